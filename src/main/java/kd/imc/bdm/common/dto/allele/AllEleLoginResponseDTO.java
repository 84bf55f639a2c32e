/*
 * Holds the data part of a login status answer; doPost fills it from the answer's data object by
 * the keys account and loginStatus.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * 数电账号登录状态校验的应答
 */
public class AllEleLoginResponseDTO {

    private String account;
    private String loginStatus;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }
}
