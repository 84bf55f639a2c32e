// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.dataentity.resource;

public class ResManager {

    /** 替身只有源语言：原样返回 text */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
