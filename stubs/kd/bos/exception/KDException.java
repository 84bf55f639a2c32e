// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.exception;

public class KDException extends RuntimeException {

    public KDException(ErrorCode errorCode) {
        super(errorCode.getMessage());
    }
}
