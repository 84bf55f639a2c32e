/*
 * Integration tests for AllEInvoiceInputHelper, run against a local HTTP server that answers the
 * login check and the database reached through DB. seed starts the server on a free port. It then
 * resets the rows whose tax numbers start with T and inserts accounts plus a cloud configuration
 * pointing at that server, so every test relies on it running first. T1 has default accounts and a
 * configuration; T2 has neither a default receiving account nor a configuration.
 */
package kd.imc.bdm.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import invoicecloud.InvoiceCloudServer;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.servicehelper.ServiceFactory;

public class AllEInvoiceInputHelperTest {

    private static final AllEInvoiceInputHelper HELPER = ServiceFactory.getService(AllEInvoiceInputHelper.class);
    private static HttpServer cloud;

    @BeforeClass
    public static void seed() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back below to build the
        // configuration URL.
        cloud = InvoiceCloudServer.start(0);
        DBRoute route = new DBRoute("taxc");
        // Deleting before inserting lets the class run again on the same database without
        // duplicate rows.
        DB.execute(route, "delete from t_bdm_allele_account where ftaxno like 'T%'");
        DB.execute(route, "delete from t_bdm_aws_config where ftaxno like 'T%'");
        // T1 gets issue1 and recv1, which the tests expect as its receiving default. T2's only
        // row, recv2, is the one checkLoginWithoutDefaultAccount treats as not being a default.
        DB.execute(route, "insert into t_bdm_allele_account values ('T1', 'issue1', '1', '1'), ('T1', 'recv1', '2', '1'), ('T2', 'recv2', '2', '0')");
        // Only T1 gets a configuration, with its URL pointing at the local server, so
        // configuration lookups for T2 fail.
        DB.execute(route, "insert into t_bdm_aws_config values (?, ?, 'n1', 'k1')", new Object[]{"T1", "http://localhost:" + cloud.getAddress().getPort() + "/"});
    }

    @AfterClass
    public static void stop() {
        cloud.stop(0);
    }

    private static JSONObject json(String text) {
        return JSONObject.parseObject(text);
    }

    @Test
    public void checkLoginAsksCloudWithDefaultReceivingAccount() {
        // Expects checkLogin to send T1's default receiving account, recv1; the local server
        // echoes it back as data.account with errcode 0000.
        JSONObject result = json(HELPER.checkLogin(json("{taxNo: 'T1'}")));
        assertEquals("0000", result.getString("errcode"));
        assertEquals("recv1", result.getJSONObject("data").getString("account"));
    }

    @Test
    public void checkLoginWithoutDefaultAccount() {
        JSONObject result = json(HELPER.checkLogin(json("{taxNo: 'T2'}")));
        // A missing default account must give 9999, which differs from the 0001 that doPost uses
        // for failed calls.
        assertEquals("9999", result.getString("errcode"));
        assertTrue(result.getString("description").contains("未查询到默认的收票数电账号"));
    }

    @Test
    public void inputEleAccountIsTheReceivingOne() {
        assertEquals("recv1", HELPER.getInputEleAccount(json("{taxNo: 'T1'}")));
    }

    @Test
    public void awsTenantConfig() {
        JSONObject result = json(HELPER.getAwsTenantConfig(json("{taxNo: 'T1'}")));
        assertEquals("0000", result.getString("errcode"));
        assertEquals("k1", result.getJSONObject("data").getString("token"));
        // T2 has no configuration row, so the lookup must fail with ErrorType.FAIL's code.
        assertEquals(ErrorType.FAIL.getCode(), json(HELPER.getAwsTenantConfig(json("{taxNo: 'T2'}"))).getString("errcode"));
    }
}
