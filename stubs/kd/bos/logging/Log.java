// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {

    private final Logger logger;

    Log(Class<?> clazz) {
        logger = Logger.getLogger(clazz.getName());
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void error(Throwable e) {
        logger.log(Level.SEVERE, e.getMessage(), e);
    }
}
