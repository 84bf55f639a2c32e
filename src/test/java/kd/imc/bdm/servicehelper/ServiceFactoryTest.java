/*
 * Tests ServiceFactory lookups and the mail base-data upgrade against the database reached through
 * DB. The upgrade test clears the mail tables, seeds a setting numbered YZYXSZ01_s and a setting M
 * with three items, then runs the upgrade twice to check that the second run changes nothing. It
 * then adds a setting whose number is too long to copy and expects the upgrade to fail and leave
 * that row unmarked.
 */
package kd.imc.bdm.servicehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.service.upgrade.IUpgradeService;
import kd.imc.bdm.input.AllEInvoiceInputHelper;

public class ServiceFactoryTest {

    private static final DBRoute ROUTE = new DBRoute("taxc");

    @Test
    public void lookupHandsOutOneInstance() {
        // Lookup by simple class name and lookup by class must both return the very same instance.
        assertSame(ServiceFactory.getService("AllEInvoiceInputHelper"), ServiceFactory.getService(AllEInvoiceInputHelper.class));
    }

    @Test
    public void unknownServiceIsRefused() {
        try {
            ServiceFactory.getService("NoSuchService");
        } catch (RuntimeException e) {
            // The expected message is the service name followed by a fixed text.
            assertEquals("NoSuchService对应的服务实现未找到", e.getMessage());
            return;
        }
        // Reached only when the lookup did not throw.
        throw new AssertionError("no error");
    }

    @Test
    public void mailUpgradeMovesSettingsToOrgs() {
        for (String table : new String[]{"t_bdm_mail_setting", "t_bdm_mail_items", "t_bdm_org", "t_bdm_mail_setting_u", "t_bdm_mail_settingusereg", "t_bdm_mail_setting_l"}) {
            DB.execute(ROUTE, "delete from " + table);
        }
        DB.execute(ROUTE, "insert into t_bdm_mail_setting (fid, fnumber, fname) values (1, 'YZYXSZ01_s', 'p'), (2, 'M', 'm')");
        DB.execute(ROUTE, "insert into t_bdm_mail_items values (2, 21, 500), (2, 22, 0), (2, 23, 600)");
        DB.execute(ROUTE, "insert into t_bdm_org values (11, 500), (12, 500), (13, 600)");
        IUpgradeService upgrade = (IUpgradeService) ServiceFactory.getService("BdmMailBaseDataUpgradeImpl");

        // The same assertions after a second run show that settings already marked DONE are not
        // copied again.
        for (int run = 0; run < 2; run++) {
            assertTrue(upgrade.afterExecuteSqlWithResult("1", "1", "taxc", "x.sql").isSuccess());
            // After each run: M keeps organization 11, and the copies M01 and M10 go to
            // organizations 12 and 13, all with control strategy 7. The _s setting gets
            // organization 100000 and strategy 5. All four are marked DONE.
            assertEquals("M:11:7:DONE,M01:12:7:DONE,M10:13:7:DONE,YZYXSZ01_s:100000:5:DONE",
                    value("select string_agg(fnumber || ':' || fcreateorgid || ':' || fctrlstrategy || ':' || fepinfos, ',' order by fnumber) from t_bdm_mail_setting"));
            // Each of the four settings must have a use-organization row for its own creating
            // organization, one _u row, and one _l row whose name matches the setting's name.
            assertEquals("4,4,4", value("select (select count(*) from t_bdm_mail_settingusereg u join t_bdm_mail_setting s on s.fid = u.fdataid and s.fcreateorgid = u.fuseorgid)"
                    + " || ',' || (select count(*) from t_bdm_mail_setting_u) || ',' || (select count(*) from t_bdm_mail_setting_l l join t_bdm_mail_setting s on s.fid = l.fid and s.fname = l.fname)"));
        }
        // 复制失败（编码超长）时升级报失败，原记录不标记 DONE
        DB.execute(ROUTE, "insert into t_bdm_mail_setting (fid, fnumber, fname) values (3, '" + String.format("%049d", 3) + "', 'l')");
        DB.execute(ROUTE, "insert into t_bdm_mail_items values (3, 31, 500)");
        // The run fails as a whole even though the earlier settings stay DONE.
        assertFalse(upgrade.afterExecuteSqlWithResult("1", "1", "taxc", "x.sql").isSuccess());
        // A single space in fepinfos is the unmarked value that must remain when the copy fails.
        assertEquals(" ", value("select fepinfos from t_bdm_mail_setting where fid = 3"));
    }

    private static String value(String sql) {
        // Wraps the expression as a scalar subquery aliased v and reads only the first row, so
        // each expression must yield exactly one value.
        return DB.queryDataSet("test", ROUTE, "select (" + sql + ") as v").next().getString("v");
    }
}
