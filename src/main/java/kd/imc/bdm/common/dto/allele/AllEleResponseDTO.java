/*
 * Immutable outcome of an invoice-cloud call: a success flag, the error code and description from
 * the answer, and a typed data payload. The two-argument constructor is the failure form, with
 * success false and data null. doPost uses it when the call itself throws.
 */
package kd.imc.bdm.common.dto.allele;

public class AllEleResponseDTO<T> {

    private final boolean success;
    private final String errcode;
    private final String description;
    private final T data;

    public AllEleResponseDTO(String errcode, String description) {
        this(false, errcode, description, null);
    }

    public AllEleResponseDTO(boolean success, String errcode, String description, T data) {
        this.success = success;
        this.errcode = errcode;
        this.description = description;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }
}
