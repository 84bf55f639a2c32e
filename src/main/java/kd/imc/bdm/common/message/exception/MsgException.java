/*
 * Unchecked exception that carries only a message, thrown for example when a tax number has no
 * invoice-cloud configuration.
 */
package kd.imc.bdm.common.message.exception;

public class MsgException extends RuntimeException {

    public MsgException(String message) {
        super(message);
    }
}
