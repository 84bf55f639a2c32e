/*
 * Error codes for failures raised inside this module; FAIL ("0001") is the code doPost reports
 * when the call itself fails.
 */
package kd.imc.bdm.common.message.constant;

public enum ErrorType {

    FAIL("0001");

    private final String code;

    ErrorType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
