// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.db;

/** 替身中所有路由指向同一个库，见 DB */
public class DBRoute {

    public DBRoute(String routeKey) {
    }
}
