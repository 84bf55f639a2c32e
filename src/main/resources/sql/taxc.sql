-- 邮箱设置（含复制语句所列的全部字段）
CREATE TABLE IF NOT EXISTS t_bdm_mail_setting (fid bigint PRIMARY KEY, fnumber varchar(50) NOT NULL DEFAULT ' ', fname varchar NOT NULL DEFAULT ' ',
	fepinfos varchar NOT NULL DEFAULT ' ', fstatus char(1) NOT NULL DEFAULT ' ', fctrlstrategy char(1) NOT NULL DEFAULT ' ',
	fcreateorgid bigint NOT NULL DEFAULT 0, fmasterid bigint NOT NULL DEFAULT 0, fsendinvoiceoption varchar, fusername varchar,
	fpassword varchar, fserveraddress varchar, fport varchar, fssl char(1), fmailtempoption varchar, fmailtitle varchar, fmailbody text,
	fmailbody_tag text, fseparator varchar, fnowfilename varchar, fcreater bigint, fcreatedate timestamp, fclientname varchar,
	fmaillinkformat varchar, fattachementsend varchar, fmultimailbody text, fmultifields varchar, fmodernauth char(1),
	fmultimailbody_tag text, fmultimailtitle varchar, fsourcedataid bigint, fbitindex int, fsourcebitindex int, fsrccreateorgid bigint,
	fmodifierid bigint, fenable char(1), fcreatetime timestamp, fmodifytime timestamp, forgid bigint, fuseorg bigint, ffilter text,
	ffilter_tag text, fsendemail varchar);
-- 早先建的表补上编码长度
ALTER TABLE t_bdm_mail_setting ALTER COLUMN fnumber TYPE varchar(50);
-- 邮箱设置分录：所属企业
CREATE TABLE IF NOT EXISTS t_bdm_mail_items (fid bigint NOT NULL DEFAULT 0, fentryid bigint PRIMARY KEY, fepinfo bigint NOT NULL DEFAULT 0);
-- 组织与所属企业
CREATE TABLE IF NOT EXISTS t_bdm_org (fid bigint PRIMARY KEY, fepinfo bigint NOT NULL DEFAULT 0);
-- 邮箱设置的使用组织、分配记录与多语言
CREATE TABLE IF NOT EXISTS t_bdm_mail_setting_u (fdataid bigint, fuseorgid bigint, PRIMARY KEY (fdataid, fuseorgid));
CREATE TABLE IF NOT EXISTS t_bdm_mail_settingusereg (fuseorgid bigint, fdataid bigint, fcreateorgid bigint, fadminorgid bigint,
	fctrlstrategy char(1), fisassign char(1), fassignorgid bigint, PRIMARY KEY (fdataid, fuseorgid));
CREATE TABLE IF NOT EXISTS t_bdm_mail_setting_l (fpkid varchar PRIMARY KEY, fid bigint NOT NULL DEFAULT 0, flocaleid varchar NOT NULL DEFAULT ' ', fname varchar);
-- 数电账号配置：ftype 1 开票、2 收票；fisdefault 1 为默认账号
CREATE TABLE IF NOT EXISTS t_bdm_allele_account (ftaxno varchar NOT NULL DEFAULT ' ', faccount varchar NOT NULL DEFAULT ' ',
	ftype char(1) NOT NULL DEFAULT ' ', fisdefault char(1) NOT NULL DEFAULT '0');
-- 税号在发票云的租户配置
CREATE TABLE IF NOT EXISTS t_bdm_aws_config (ftaxno varchar PRIMARY KEY, furl varchar NOT NULL DEFAULT ' ', ftenantno varchar NOT NULL DEFAULT ' ', ftoken varchar NOT NULL DEFAULT ' ');
