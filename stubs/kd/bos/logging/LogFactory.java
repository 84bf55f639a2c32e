// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.logging;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log(clazz);
    }
}
