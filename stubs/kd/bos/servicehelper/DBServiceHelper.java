// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.servicehelper;

import java.util.concurrent.atomic.AtomicLong;

public class DBServiceHelper {

    /** 以启动时刻为起点递增，每次调用得到新的 id */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);

    public static long genGlobalLongId() {
        return SEQ.incrementAndGet();
    }

    public static String genStringId() {
        return Long.toString(genGlobalLongId(), 36);
    }
}
