/*
 * Sends requests to the invoice cloud on behalf of a tax number. getAwsConfig reads the tenant's
 * URL and token. doPost uses them to POST the request as JSON, then maps the JSON answer onto an
 * AllEleResponseDTO with a typed data part. Any exception in these steps, including missing
 * configuration, a connection error or an unparseable answer, becomes a failure response with code
 * 0001 and the exception message.
 */
package kd.imc.bdm.common.helper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.imc.bdm.common.dto.allele.AllEleResponseDTO;
import kd.imc.bdm.common.dto.aws.AwsConfigDTO;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;

public class AllEleServiceHelper {

    /**
     * 税号在发票云的租户配置；没有时抛出 MsgException
     */
    public static AwsConfigDTO getAwsConfig(String taxNo) {
        // Only the first row for the tax number is read; any further rows are ignored.
        DataSet dataSet = DB.queryDataSet("getAwsConfig", new DBRoute("taxc"),
                "select furl, ftenantno, ftoken from t_bdm_aws_config where ftaxno = ?", new Object[]{taxNo});
        try {
            if (!dataSet.hasNext()) {
                // Thrown inside the try, so the finally block still closes the data set. doPost
                // catches the exception and uses its text, which names the tax number, as the
                // failure description.
                throw new MsgException(String.format(ResManager.loadKDString("税号:[%s]未查询到发票云租户配置", "AllEleServiceHelper_0", "imc-bdm-common", new Object[0]), taxNo));
            }
            Row row = dataSet.next();
            return new AwsConfigDTO(row.getString("furl"), row.getString("ftenantno"), row.getString("ftoken"));
        } finally {
            dataSet.close();
        }
    }

    /**
     * 以税号租户的 token 把请求发往其发票云地址，应答 errcode 为 0000 时成功
     */
    public static <T> AllEleResponseDTO<T> doPost(String taxNo, Object request, Class<T> clazz) {
        try {
            AwsConfigDTO config = getAwsConfig(taxNo);
            // The configured URL is opened as is; no interface path is appended to it.
            HttpURLConnection conn = (HttpURLConnection) new URL(config.getUrl()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The tax number and the tenant token travel as headers; the tenant number from the
            // configuration is not sent.
            conn.setRequestProperty("taxNo", taxNo);
            conn.setRequestProperty("token", config.getToken());
            // The body must be written, and the stream closed, before getInputStream reads the
            // answer.
            try (OutputStream out = conn.getOutputStream()) {
                JSON.writeJSONString(out, request);
            }
            // An HTTP status of 400 or above makes getInputStream throw, which ends in the failure
            // response.
            JSONObject answer = JSON.parseObject(conn.getInputStream(), JSONObject.class);
            String errcode = answer.getString("errcode");
            // Only errcode "0000" counts as success. Any other code, including a missing one,
            // gives success false but still keeps the code, description and data. data is
            // converted to clazz, for example AllEleLoginResponseDTO, and is null when the answer
            // has no data.
            return new AllEleResponseDTO<>("0000".equals(errcode), errcode, answer.getString("description"), answer.getObject("data", clazz));
        } catch (Exception e) {
            // The description is the exception's message, which can be null.
            return new AllEleResponseDTO<>(ErrorType.FAIL.getCode(), e.getMessage());
        }
    }
}
