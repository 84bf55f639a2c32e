/*
 * Carries the body of a digital-invoice login status check request. fastjson serializes it through
 * its getters, so the JSON keys are request_path (underscore kept), longLinkName, checkAuth,
 * operationType and account. Under fastjson's default settings, fields left null are omitted from
 * the JSON.
 */
package kd.imc.bdm.common.dto.allele;

public class AllEleLoginRequestDTO {

    private String request_path;
    private String longLinkName;
    /**
     * The type is the wrapper Boolean rather than boolean, so an unset value stays null and is
     * left out instead of being sent as false.
     */
    private Boolean checkAuth;
    private String operationType;
    private String account;

    public String getRequest_path() {
        return request_path;
    }

    public void setRequest_path(String request_path) {
        this.request_path = request_path;
    }

    public String getLongLinkName() {
        return longLinkName;
    }

    public void setLongLinkName(String longLinkName) {
        this.longLinkName = longLinkName;
    }

    public Boolean getCheckAuth() {
        return checkAuth;
    }

    public void setCheckAuth(Boolean checkAuth) {
        this.checkAuth = checkAuth;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
