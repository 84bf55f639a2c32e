/*
 * Runs after an upgrade's SQL step and migrates each mail setting row whose fepinfos is not 'DONE'
 * into per-organization rows. For each such row, updateData collects the distinct enterprise-info
 * ids from its items, looks up the organizations linked to each id, and gives every organization
 * its own setting. The first organization of the first item keeps the original row, and each other
 * organization gets a full copy. updateSQL then assigns the organization, control strategy, master
 * id and status and fills the _u, usereg and _l side tables. A row is marked 'DONE' only after all
 * its work succeeds, so a failed run leaves it for the next run.
 */
package kd.imc.bdm.mservice.upgrade;

import java.util.Iterator;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.bos.servicehelper.DBServiceHelper;

public class BdmMailBaseDataUpgradeImpl implements IUpgradeService {

    private static final Log LOGGER = LogFactory.getLog(BdmMailBaseDataUpgradeImpl.class);

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        UpgradeResult upgradeResult = new UpgradeResult();
        upgradeResult.setEl("warning");

        try {
            upgradeResult.setLog("Start Mail Base Data Migration");
            this.updateData();
            upgradeResult.setSuccess(true);
            upgradeResult.setLog("Mail Base Data Migration Success");

        } catch (Throwable throwable) {
            upgradeResult.setErrorInfo(throwable.getMessage());
            upgradeResult.setSuccess(false);
            upgradeResult.setLog("Mail Base Data Migration Fail");
            LOGGER.error(throwable);
        }

        return upgradeResult;
    }

    private void updateData() {
        // Rows that an earlier run already marked 'DONE' are excluded, which lets the migration be
        // rerun.
        DataSet mailSettingDataSet = DB.queryDataSet("queryMailSetting", new DBRoute("taxc"), "select fid, fnumber, fname from t_bdm_mail_setting where fepinfos != 'DONE'");
        try {
            for (Row mailSettingRow : mailSettingDataSet) {
                long mailSettingId = mailSettingRow.getLong("fid");
                String name = mailSettingRow.getString("fname");
                // The setting numbered "YZYXSZ01_s" is marked done first and bound to org id
                // 100000 with strategy "5", and its items are never read.
                if ("YZYXSZ01_s".equals(mailSettingRow.getString("fnumber"))) {
                    DB.execute(new DBRoute("taxc"), "update t_bdm_mail_setting set fepinfos = 'DONE' where fid = " + mailSettingId);
                    this.updateSQL(100000, "5", mailSettingId, name);
                    continue;
                }

                // DISTINCT means several items sharing one enterprise-info id cause only one pass
                // over its organizations.
                DataSet itemDataSet = DB.queryDataSet("queryMailSettingItems", new DBRoute("taxc"), "select distinct fepinfo from t_bdm_mail_items where fid = " + mailSettingId);
                try {
                    Iterator<Row> itemIterator = itemDataSet.iterator();
                    int itemIndex = 0;
                    while (itemIterator.hasNext()) {
                        Row itemRow = itemIterator.next();
                        long epInfoId = itemRow.getLong("fepinfo");
                        // An id of 0 is skipped before itemIndex is incremented; for items [0, 12,
                        // 15], id 12 gets itemIndex 0 and can reuse the original row.
                        if (epInfoId == 0) {
                            continue;
                        }
                        // When no organization matches, nothing is created for this item, but
                        // itemIndex still advances below.
                        DataSet orgDataSet = DB.queryDataSet("queryBdmOrg", new DBRoute("taxc"), "select fid from t_bdm_org where fepinfo = " + epInfoId);
                        try {
                            Iterator<Row> orgIterator = orgDataSet.iterator();
                            int orgIndex = 0;
                            while (orgIterator.hasNext()) {
                                Row orgRow = orgIterator.next();
                                Long orgId = orgRow.getLong("fid");
                                LOGGER.info(String.format("Copy data org:[%s]", orgId));
                                // 首个组织沿用原记录，其余组织复制一份新记录
                                if (orgIndex == 0 && itemIndex == 0) {
                                    LOGGER.info("update 0 start");
                                    this.updateSQL(orgId, "7", mailSettingId, name);
                                    LOGGER.info("update 0 end");
                                } else {
                                    LOGGER.info(String.format("Copy data start j:[%s],i:[%s]", itemIndex, orgIndex));
                                    // The copy needs a fresh global id because it is inserted as a
                                    // new row rather than updating the original.
                                    long newMailSettingId = DBServiceHelper.genGlobalLongId();
                                    String number = mailSettingRow.getString("fnumber") + itemIndex + orgIndex;
                                    // The copy takes every column from the original except fid and
                                    // fnumber, and it is stored with fepinfos 'DONE' so later runs
                                    // skip it. When the original has already been updated for the
                                    // first organization, the copy inherits those fields until
                                    // updateSQL overwrites them.
                                    String sql = "INSERT INTO t_bdm_mail_setting (fid, fnumber, fname, fsendinvoiceoption, fusername, fpassword, fserveraddress, fport, fssl, fmailtempoption, fmailtitle, fmailbody, fmailbody_tag, fseparator, fnowfilename, fcreater, fcreatedate, fepinfos, fclientname, fstatus, fmaillinkformat, fattachementsend, fmultimailbody, fmultifields, fmodernauth, fmultimailbody_tag, fmultimailtitle, fcreateorgid, fsourcedataid, fbitindex, fsourcebitindex, fsrccreateorgid, fmodifierid, fenable, fcreatetime, fmodifytime, fmasterid, forgid, fctrlstrategy, fuseorg, ffilter, ffilter_tag, fsendemail) " +
                                            "select " + newMailSettingId + ", '" + number + "' , fname, fsendinvoiceoption, fusername, fpassword, fserveraddress, fport, fssl, fmailtempoption, fmailtitle, fmailbody, fmailbody_tag, fseparator, fnowfilename, fcreater, fcreatedate, 'DONE', fclientname, fstatus, fmaillinkformat, fattachementsend, fmultimailbody, fmultifields, fmodernauth, fmultimailbody_tag, fmultimailtitle, fcreateorgid, fsourcedataid, fbitindex, fsourcebitindex, fsrccreateorgid, fmodifierid, fenable, fcreatetime, fmodifytime, fmasterid, forgid, fctrlstrategy, fuseorg, ffilter, ffilter_tag, fsendemail from t_bdm_mail_setting " +
                                            "where fid = " + mailSettingId;

                                    try {
                                        LOGGER.info(String.format("Copy data save start j:[%s],i:[%s]", itemIndex, orgIndex));
                                        DB.execute(new DBRoute("taxc"), sql);
                                        LOGGER.info(String.format("Copy data success, pkValue:[%s], orgId:[%s], epInfo:[%s]", newMailSettingId, orgId, epInfoId));
                                        updateSQL(orgId, "7", newMailSettingId, name);
                                    } catch (Exception e) {
                                        LOGGER.info(String.format("Copy data fail, pkValue:[%s], orgId:[%s], epInfo:[%s]", newMailSettingId, orgId, epInfoId));
                                        throw e;
                                    }

                                }
                                orgIndex++;
                            }
                        } finally {
                            if (orgDataSet != null) {
                                orgDataSet.close();
                            }
                        }
                        itemIndex++;
                    }
                } finally {
                    if (itemDataSet != null) {
                        itemDataSet.close();
                    }
                }
                // The row is marked only after all of its items and organizations have been
                // processed without an exception.
                DB.execute(new DBRoute("taxc"), "update t_bdm_mail_setting set fepinfos = 'DONE' where fid = " + mailSettingId);
            }
        } finally {
            if (mailSettingDataSet != null) {
                mailSettingDataSet.close();
            }
        }
    }

    /**
     * Makes objectId its own master, with fmasterid equal to fid, and sets status "C". Each of the
     * three side-table steps has its own catch, so a failed insert there is only logged and never
     * stops the migration.
     */
    private void updateSQL(long orgId, String strategy, long objectId, String name) {
        LOGGER.info(String.format("Main table start orgId[%s], objectId[%s]", orgId, objectId));
        DB.execute(
                new DBRoute("taxc"),
                "UPDATE t_bdm_mail_setting SET fcreateorgid = ?, fctrlstrategy = ?, fmasterid = ?, fstatus = ? WHERE fid = ?;",
                new Object[]{orgId, strategy, objectId, "C", objectId}
        );
        LOGGER.info("Main table end");

        try {
            LOGGER.info(String.format("U table start orgId[%s], objectId[%s]", orgId, objectId));
            DB.execute(
                    new DBRoute("taxc"),
                    "INSERT INTO t_bdm_mail_setting_u (fdataid, fuseorgid) VALUES (?, ?);",
                    new Object[]{objectId, orgId}
            );
            LOGGER.info("U table end");
        } catch (Exception e) {
            LOGGER.info("insert error: t_bdm_mail_setting_u");
        }


        try {
            LOGGER.info(String.format("USE table start orgId[%s], objectId[%s]", orgId, objectId));
            // The organization is recorded as the use, create and admin org, with fisassign '0'
            // and assign org 0.
            DB.execute(
                    new DBRoute("taxc"),
                    "INSERT INTO t_bdm_mail_settingusereg (fuseorgid, fdataid, fcreateorgid, fadminorgid, fctrlstrategy, fisassign, fassignorgid) VALUES (?, ?, ?, ?, ?, ?, ?);",
                    new Object[]{orgId, objectId, orgId, orgId, strategy, '0', 0}
            );
            LOGGER.info("USE table end");
        } catch (Exception e) {
            LOGGER.info("insert error: t_bdm_mail_setting_usereg");
        }


        // The zh_CN name row is inserted only when this count is zero, so a row whose name already
        // exists is not given a second one.
        String SQL_l = String.format("SELECT count(1) AS count FROM t_bdm_mail_setting_l WHERE fid = %s AND flocaleid = 'zh_CN';", objectId);
        LOGGER.info(String.format("L table start orgId[%s], objectId[%s]", orgId, objectId));
        try {
            DataSet dataSet = DB.queryDataSet("getLanguageData", new DBRoute("taxc"), SQL_l);
            try {
                LOGGER.info(String.format("DB build success orgId[%s], objectId[%s], DB[%s]", orgId, objectId, dataSet));
                // The count query returns one row, and next() reads that row's count.
                if (dataSet == null || dataSet.next().getLong("count") == 0) {
                    try {
                        LOGGER.info(String.format("L table insert start orgId[%s], objectId[%s]", orgId, objectId));
                        DB.execute(
                                new DBRoute("taxc"),
                                "INSERT INTO t_bdm_mail_setting_l (fpkid, fid, flocaleid, fname) VALUES (?, ?, ?, ?);",
                                new Object[]{
                                        DBServiceHelper.genStringId(),
                                        objectId, "zh_CN", name
                                }
                        );
                        LOGGER.info("L table end");
                    } catch (Exception e) {
                        LOGGER.info("insert error: t_bdm_mail_setting_l");
                    }
                }
            } finally {
                if (dataSet != null) {
                    dataSet.close();
                }
            }

        } catch (Exception e) {
            // Errors from the count query are logged here and not rethrown, so a failure on the
            // name table never aborts the migration.
            LOGGER.info(String.format("table_l error: objectId[%s], error:[%s]", objectId, e.getMessage()));
        }


    }
}
