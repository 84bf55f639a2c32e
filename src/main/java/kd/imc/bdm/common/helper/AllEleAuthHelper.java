/*
 * Looks up a tax number's default digital-invoice account in t_bdm_allele_account.
 */
package kd.imc.bdm.common.helper;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

public class AllEleAuthHelper {

    /**
     * 税号默认的数电账号
     *
     * @param isIssue true 开票账号，false 收票账号
     * @return 没有默认账号时为 null
     */
    public static String getEleAccount(String taxNo, boolean isIssue) {
        // isIssue picks ftype "1" (issuing) or "2" (receiving), and only rows with fisdefault "1"
        // count. If several rows match, the first one the database returns is used; for example,
        // receiving for T1 in the test data gives recv1.
        DataSet dataSet = DB.queryDataSet("getEleAccount", new DBRoute("taxc"),
                "select faccount from t_bdm_allele_account where ftaxno = ? and ftype = ? and fisdefault = '1'",
                new Object[]{taxNo, isIssue ? "1" : "2"});
        try {
            return dataSet.hasNext() ? dataSet.next().getString("faccount") : null;
        } finally {
            // Closed in finally, so the data set is also closed on the null path and when reading
            // the row throws.
            dataSet.close();
        }
    }
}
