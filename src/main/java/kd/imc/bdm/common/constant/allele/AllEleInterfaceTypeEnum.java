/*
 * Maps each digital-invoice interface type to its request path; only the login status check is
 * defined.
 */
package kd.imc.bdm.common.constant.allele;

/**
 * 数电接口类型
 */
public enum AllEleInterfaceTypeEnum {

    LOGIN_CHECK("/allele/login/check");

    private final String requestPath;

    AllEleInterfaceTypeEnum(String requestPath) {
        this.requestPath = requestPath;
    }

    public String getRequestPath() {
        return requestPath;
    }
}
