// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.service.upgrade;

public interface IUpgradeService {

    UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName);
}
