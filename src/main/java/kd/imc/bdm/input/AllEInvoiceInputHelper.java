/*
 * Serves three requests, each keyed by the "taxNo" field of a JSON parameter, and returns or
 * throws a result for that tax number. checkLogin builds a login-check request, picks an account,
 * posts it through AllEleServiceHelper and returns the response as a JSON string.
 * getInputEleAccount returns the tax number's default receiving account and turns a MsgException
 * into a KDException. getAwsTenantConfig wraps the tax number's AWS config in a success response.
 * Each method first requires a non-null parameter with a non-empty tax number, and otherwise fails
 * with code "9999" or throws.
 */
package kd.imc.bdm.input;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.imc.bdm.common.constant.allele.AllEleInterfaceTypeEnum;
import kd.imc.bdm.common.dto.allele.AllEleLoginRequestDTO;
import kd.imc.bdm.common.dto.allele.AllEleLoginResponseDTO;
import kd.imc.bdm.common.dto.allele.AllEleResponseDTO;
import kd.imc.bdm.common.dto.aws.AwsConfigDTO;
import kd.imc.bdm.common.helper.AllEleAuthHelper;
import kd.imc.bdm.common.helper.AllEleServiceHelper;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;

public class AllEInvoiceInputHelper {


    /**
     * Returns either a "9999" error response or the response from doPost, serialized with
     * fastjson.
     */
    public String checkLogin(JSONObject param) {
        if(param != null && !StringUtils.isEmpty(param.getString("taxNo"))){
            AllEleLoginRequestDTO eleIssue = new AllEleLoginRequestDTO();

            eleIssue.setRequest_path(AllEleInterfaceTypeEnum.LOGIN_CHECK.getRequestPath());
            eleIssue.setLongLinkName("");
            // 是否校验授权，默认校验；checkAuth传0时不校验
            Boolean checkAuth = !"0".equals(param.getString("checkAuth"));
            eleIssue.setCheckAuth(checkAuth);
            // 操作类型，固定为2
            eleIssue.setOperationType("2");

            // An account in the parameter takes precedence, and the lookup runs only when it is
            // blank.
            String account = param.getString("account");
            if(StringUtils.isBlank(account)){
                account = AllEleAuthHelper.getEleAccount(param.getString("taxNo"), false);
                if(StringUtils.isBlank(account)){
                    // When no account is found, this returns a "9999" error naming the tax number
                    // and never calls the service.
                    return JSONObject.toJSONString(new AllEleResponseDTO<AllEleLoginResponseDTO>("9999", String.format(ResManager.loadKDString("税号:[%s]未查询到默认的收票数电账号，请前往基础资料-企业管理-数电配置进行相关配置", "AllEInvoiceInputHelper_1", "imc-bdm-mservice", new Object[0]), param.getString("taxNo"))));
                }
            }
            eleIssue.setAccount(account);
            // The tax number is passed alongside the request so that doPost can route the call for
            // that taxpayer.
            AllEleResponseDTO<AllEleLoginResponseDTO> result = AllEleServiceHelper.doPost(param.getString("taxNo"), eleIssue, AllEleLoginResponseDTO.class);
            return JSONObject.toJSONString(result);
        }
        return JSONObject.toJSONString(new AllEleResponseDTO<AllEleLoginResponseDTO>("9999", ResManager.loadKDString("税号不能为空", "AllEInvoiceInputHelper_0", "imc-bdm-mservice", new Object[0])));
    }


    /**
     * Unlike the other two methods, this one signals every failure by throwing a KDException with
     * the FAIL code instead of returning error JSON.
     */
    public String getInputEleAccount(JSONObject param) {
        if(param != null && !StringUtils.isEmpty(param.getString("taxNo"))){

            try {
                // 返回税号默认的收票数电账号
                return AllEleAuthHelper.getEleAccount(param.getString("taxNo"), false);
            } catch (MsgException e) {
                throw new KDException(new ErrorCode(ErrorType.FAIL.getCode(), e.getMessage()));
            }
        }
        throw new KDException(new ErrorCode(ErrorType.FAIL.getCode(), ResManager.loadKDString("获取进项数电账号参数和税号不能为空", "AllEInvoiceInputHelper_2", "imc-bdm-mservice", new Object[0])));
    }

    /**
     * 获取aws中租户信息
     */
    public String getAwsTenantConfig(JSONObject param){
        // A MsgException yields the FAIL code, and any other exception yields "9999"; both carry
        // the exception message.
        if(param != null && !StringUtils.isEmpty(param.getString("taxNo"))) {
            AwsConfigDTO awsConfig;
            try {
                awsConfig = AllEleServiceHelper.getAwsConfig(param.getString("taxNo"));
            }catch (MsgException e) {
                return JSONObject.toJSONString(new AllEleResponseDTO<AwsConfigDTO>(ErrorType.FAIL.getCode(), e.getMessage()));
            }catch (Exception e){
                return JSONObject.toJSONString(new AllEleResponseDTO<AwsConfigDTO>("9999", e.getMessage()));
            }
            // On success the DTO carries true, "0000" and the config as its payload.
            AllEleResponseDTO<AwsConfigDTO> responseDTO = new AllEleResponseDTO<>(Boolean.TRUE, "0000",
                    ResManager.loadKDString("操作成功", "AllEInvoiceInputHelper_4", "imc-bdm-mservice", new Object[0]), awsConfig);
            return JSONObject.toJSONString(responseDTO);
        }
        return JSONObject.toJSONString(new AllEleResponseDTO<AwsConfigDTO>("9999", ResManager.loadKDString("获取税号租户token参数和税号不能为空", "AllEInvoiceInputHelper_3", "imc-bdm-mservice", new Object[0])));
    }
}
