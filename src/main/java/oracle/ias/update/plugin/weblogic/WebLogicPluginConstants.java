/*
 * Holds the fixed strings and string arrays that the package uses to find schema SQL scripts, to
 * name status values and message keys, to list database privileges, and to describe the tables,
 * columns and column types expected on DB2, MySQL, Oracle and SQL Server. There are no methods;
 * every field is a constant set when the interface initializes. All the folder paths build on one
 * root, WLS_SCRIPTS_LOCATION, using the running platform's separator. Several arrays line up by
 * index: the security-store table list with its column-name table and its four column-type tables,
 * and the non-EBR table names with the EBR ones.
 */
package oracle.ias.update.plugin.weblogic;

import java.io.File;

/**
 * Fields of an interface are implicitly public, static and final, so the static final modifiers
 * below add nothing. The interface has no access modifier, so only types in this package can see
 * these names. Fields holding String literals are compile-time constants and get copied into the
 * classes that read them, so editing one means recompiling those classes. The path fields built
 * with File.separatorChar are not constant expressions and are read at run time.
 */
interface WebLogicPluginConstants {
   /**
    * Both tag constants hold WLS but are separate fields, so one can change without the other.
    */
   static final String COMPONENT_NAME_TAG = "WLS";
   static final String SCHEMA_NAME_TAG = "WLS";
   static final String WLS_RUNTIME_COMPONENT_ID = "WLS_RUNTIME";
   /**
    * A dotted five-part version kept as plain text; nothing here parses it, so any ordering
    * against another version is left to the reader of this field.
    */
   static final String DEFAULT_UPGRADE_TO_VERSION = "12.2.1.0.0";
   /**
    * Script bases carry neither folder nor extension; for example WLS_HVST_DDL_BASE plus
    * DEFAULT_SCRIPT_EXT gives wls_hvst_ddl.sql.
    */
   static final String WLS_HVST_DDL_BASE = "wls_hvst_ddl";
   static final String WLS_EVENTS_DDL_BASE = "wls_events_ddl";
   /**
    * The DB2 bases have a different form from the _ddl bases beside them; DB2_SCRIPT_BASE plus
    * DB2_SCRIPT_EXT gives wldf_tables.db2.
    */
   static final String DB2_SCRIPT_BASE = "wldf_tables";
   static final String WLDF_EBR_SCRIPT_BASE = "wldf_ebr_upgrade_ddl";
   static final String CORE_DB2_SCRIPT_BASE = "core_tables";
   static final String CORE_MYSQL_SCRIPT_BASE = "crewlstbs";
   static final String SCHEDULER_SCRIPT_BASE = "crejstbs";
   static final String CORE_EBR_SCRIPT_BASE = "core_ebr_upgrade_ddl";
   /**
    * The batch bases for DB2, MySQL and SQL Server carry the database name inside the base itself,
    * for example jsr352-db2.
    */
   static final String JBATCH_DB2_SCRIPT_BASE = "jsr352-db2";
   static final String JBATCH_MYSQL_SCRIPT_BASE = "jsr352-mysql";
   /**
    * The plain Oracle and EBR Oracle batch bases are equal strings, so the base alone cannot tell
    * the two script sets apart. Among the constants here, JBATCH_ORACLE_RELPATH (oracle) and
    * JBATCH_ORACLE_EBR_RELPATH (oracle_ebr) are the values that differ.
    */
   static final String JBATCH_ORACLE_SCRIPT_BASE = "jbatch";
   static final String JBATCH_ORACLE_EBR_SCRIPT_BASE = "jbatch";
   static final String JBATCH_SQL_SERVER_SCRIPT_BASE = "jsr352-ms-sqlserver";
   /**
    * There are six Oracle batch DDL bases; JBATCH_ORACLE_DDL_EXECUTION_ORDER below lists the same
    * six names in this same sequence.
    */
   static final String JBATCH_ORACLE_JOB_INSTANCE_DATA_SCRIPT_BASE = "job_instance_data_ddl";
   static final String JBATCH_ORACLE_EXECUTION_INSTANCE_DATA_SCRIPT_BASE = "execution_instance_data_ddl";
   static final String JBATCH_ORACLE_STEP_INSTANCE_DATA_SCRIPT_BASE = "step_execution_instance_data_ddl";
   static final String JBATCH_ORACLE_JOB_STATUS_SCRIPT_BASE = "job_status_ddl";
   static final String JBATCH_ORACLE_STEP_STATUS_SCRIPT_BASE = "step_status_ddl";
   static final String JBATCH_ORACLE_CHECKPOINT_DATA_SCRIPT_BASE = "checkpoint_data_ddl";
   /**
    * The array repeats the six literals above instead of referring to those constants, so a change
    * to one of their values needs the same edit here. An array field is final only as a reference:
    * its elements can still be reassigned, and every reader shares this one array, so it must not
    * be changed in place.
    */
   static final String[] JBATCH_ORACLE_DDL_EXECUTION_ORDER = new String[]{"job_instance_data_ddl", "execution_instance_data_ddl", "step_execution_instance_data_ddl", "job_status_ddl", "step_status_ddl", "checkpoint_data_ddl"};
   /**
    * The statuses are plain uppercase strings rather than an enum, so nothing at compile time
    * checks that a status value is one of these three.
    */
   static final String VALID_STATUS = "VALID";
   static final String INVALID_STATUS = "INVALID";
   static final String LOADED_STATUS = "LOADED";
   /**
    * This holds a bare directory name with no separator, unlike the script locations below, which
    * begin with one.
    */
   static final String JRF_HOME = "oracle_common";
   /**
    * The path starts with a separator and has none at the end, so it reads as a suffix for some
    * base directory. With / as the separator it is /common/sql/wlsservices, and with \ it is
    * \common\sql\wlsservices. It is built at class initialization from File.separatorChar, so it
    * follows the JVM that runs the code.
    */
   static final String WLS_SCRIPTS_LOCATION = File.separatorChar + "common" + File.separatorChar + "sql" + File.separatorChar + "wlsservices";
   /**
    * Unlike the root, this path ends with a separator, so a folder name can follow directly. With
    * / and ORACLE_RELPATH it becomes /common/sql/wlsservices/diagnostics/oracle.
    */
   static final String WLDF_SCRIPTS_LOCATION = WLS_SCRIPTS_LOCATION + File.separatorChar + "diagnostics" + File.separatorChar;
   /**
    * This adds no subfolder, only a trailing separator, giving /common/sql/wlsservices/ with /.
    * With CORE_ORACLE_RELPATH appended it becomes /common/sql/wlsservices/sql.
    */
   static final String CORE_SCRIPTS_LOCATION = WLS_SCRIPTS_LOCATION + File.separatorChar;
   /**
    * The batch path follows the same pattern, giving /common/sql/wlsservices/batch/ with /, ready
    * for a folder name such as JBATCH_MYSQL_RELPATH.
    */
   static final String JBATCH_SCRIPTS_LOCATION = WLS_SCRIPTS_LOCATION + File.separatorChar + "batch" + File.separatorChar;
   /**
    * Unlike the locations above, this names a file rather than a folder. With / it is
    * /common/sql/wlsservices/security/oracle/rdbms_security_store_oracle_upgrade.sql, with no
    * trailing separator.
    */
   static final String RDBMS_SECURITY_STORE_ORACLE_UPGRADE_SCRIPT = WLS_SCRIPTS_LOCATION + File.separatorChar + "security" + File.separatorChar + "oracle" + File.separatorChar + "rdbms_security_store_oracle_upgrade.sql";
   /**
    * Both extensions include the leading dot, so they join a base name by plain concatenation.
    */
   static final String DEFAULT_SCRIPT_EXT = ".sql";
   static final String DB2_SCRIPT_EXT = ".db2";
   /**
    * These are unprefixed folder names, one per database. The CORE_ set below differs for SQL
    * Server (MSSQL instead of sqlserver) and for Oracle (sql instead of oracle), so the two sets
    * are not interchangeable.
    */
   static final String DB2_RELPATH = "db2";
   static final String MSSQL_RELPATH = "sqlserver";
   static final String MYSQL_RELPATH = "mysql";
   static final String ORACLE_RELPATH = "oracle";
   static final String ORACLE_EBR_RELPATH = "oracle_ebr";
   static final String CORE_DB2_RELPATH = "db2";
   /**
    * MSSQL is uppercase, unlike the lowercase folder names elsewhere; on a case-sensitive file
    * system the case is significant.
    */
   static final String CORE_MSSQL_RELPATH = "MSSQL";
   static final String CORE_MYSQL_RELPATH = "mysql";
   static final String CORE_ORACLE_RELPATH = "sql";
   static final String CORE_ORACLE_EBR_RELPATH = "oracle_ebr";
   /**
    * The batch folder names equal the unprefixed ones above value for value, but they are separate
    * fields and can drift apart.
    */
   static final String JBATCH_DB2_RELPATH = "db2";
   static final String JBATCH_MSSQL_RELPATH = "sqlserver";
   static final String JBATCH_MYSQL_RELPATH = "mysql";
   static final String JBATCH_ORACLE_RELPATH = "oracle";
   static final String JBATCH_ORACLE_EBR_RELPATH = "oracle_ebr";
   /**
    * These are message lookup keys, not display text. Most values equal their field names, but
    * some differ: INVALID_STATUS_KEY holds WLSINFRA_INVALID_STATUS and WLS_COMPONENT_NAME_KEY
    * holds WLS_COMP_NAME, so search by value when tracing where a key is used.
    */
   static final String INVALID_STATUS_KEY = "WLSINFRA_INVALID_STATUS";
   static final String WLSINFRA_ALREADY_UPGRADED_KEY = "WLSINFRA_ALREADY_UPGRADED";
   static final String EXAMINE_ERROR_KEY = "EXAMINE_ERROR";
   static final String UPGRADING_WLS_SCHEMA_KEY = "UPGRADING_WLS_SCHEMA";
   static final String WLSINFRA_UPGRADE_VALID_KEY = "WLSINFRA_UPGRADE_VALID";
   static final String WLSINFRA_NOT_VALID_KEY = "WLSINFRA_NOT_VALID";
   static final String WLSINFRA_UPGRADED_KEY = "WLSINFRA_UPGRADED";
   static final String GET_SCRIPT_PATH_KEY = "GET_SCRIPT_PATH";
   static final String START_SCRIPT_EXEC_KEY = "START_SCRIPT_EXEC";
   static final String FINISH_SCRIPT_EXEC_KEY = "FINISH_SCRIPT_EXEC";
   static final String WLS_UPGRADE_ERROR_KEY = "WLS_UPGRADE_ERROR";
   static final String NULL_SCHEMA_VERSION_KEY = "NULL_SCHEMA_VERSION";
   static final String COMPONENT_STATUS_ERROR_KEY = "COMPONENT_STATUS_ERROR";
   /**
    * From here on, several key fields drop the _KEY suffix while still holding keys of the same
    * uppercase form.
    */
   static final String VERSION_LOOKUP_ERROR = "VERSION_LOOKUP_ERROR";
   static final String NO_REGISTRY_TABLE = "NO_REGISTRY_TABLE";
   static final String USING_UPRADE_VERSION = "USING_UPRADE_VERSION";
   static final String GET_MRCNAME_EXCEPTION_MSG = "GET_MRCNAME_EXCEPTION_MSG";
   static final String INSUFFICIENT_USER_PRIVILEGES = "INSUFFICIENT_USER_PRIVILEGES";
   static final String EDITION_NOT_USABLE = "EDITION_NOT_USABLE";
   static final String EDITIONS_NOT_ENABLED_FOR_USER = "EDITIONS_NOT_ENABLED_FOR_USER";
   static final String PRIVILEGE_ALREADY_SET_MSG = "PRIVILEGE_ALREADY_SET_MSG";
   static final String EXECUTING_SQL_MSG = "EXECUTING_SQL_MSG";
   static final String UPDATING_PRIVILEGES_MSG = "UPDATING_PRIVILEGES_MSG";
   static final String GENERATING_MRC_NAMESPACE_MSG = "GENERATING_MRC_NAMESPACE_MSG";
   static final String WLS_COMPONENT_NAME_KEY = "WLS_COMP_NAME";
   /**
    * These are Oracle system privilege names, written with spaces as they appear in a GRANT
    * statement.
    */
   static final String ORACLE_CREATE_TYPE_PERM = "CREATE TYPE";
   static final String ORACLE_CREATE_VIEW_PERM = "CREATE VIEW";
   static final String ORACLE_CREATE_SEQUENCE_PERM = "CREATE SEQUENCE";
   static final String ORACLE_CREATE_ANY_INDEX_PERM = "CREATE ANY INDEX";
   static final String ORACLE_CREATE_PROCEDURE_PERM = "CREATE PROCEDURE";
   static final String ORACLE_CREATE_ANY_TRIGGER_PERM = "CREATE ANY TRIGGER";
   static final String ORACLE_CREATE_TABLE_PERM = "CREATE TABLE";
   /**
    * The list holds six Oracle privileges in a different order from the fields above; CREATE VIEW
    * appears only in the EBR list below. The array repeats the literals rather than referencing
    * the fields.
    */
   static final String[] ORACLE_REQUIRED_PERMISSIONS = new String[]{"CREATE TYPE", "CREATE TABLE", "CREATE ANY TRIGGER", "CREATE PROCEDURE", "CREATE ANY INDEX", "CREATE SEQUENCE"};
   /**
    * The list has seven entries: the six of ORACLE_REQUIRED_PERMISSIONS in the same order, then
    * CREATE VIEW.
    */
   static final String[] ORACLE_EBR_REQUIRED_PERMISSIONS = new String[]{"CREATE TYPE", "CREATE TABLE", "CREATE ANY TRIGGER", "CREATE PROCEDURE", "CREATE ANY INDEX", "CREATE SEQUENCE", "CREATE VIEW"};
   static final String SQLSERVER_CONNECT_PERM = "CONNECT";
   static final String SQLSERVER_CREATE_FUNCTION_PERM = "CREATE FUNCTION";
   static final String SQLSERVER_CREATE_PROCEDURE_PERM = "CREATE PROCEDURE";
   static final String SQLSERVER_CREATE_VIEW_PERM = "CREATE VIEW";
   static final String SQLSERVER_CREATE_TABLE_PERM = "CREATE TABLE";
   /**
    * The list holds five SQL Server permissions with CONNECT last; like the Oracle lists, it
    * copies the literals of the fields above.
    */
   static final String[] SQLSERVER_REQUIRED_PERMISSIONS = new String[]{"CREATE TABLE", "CREATE VIEW", "CREATE PROCEDURE", "CREATE FUNCTION", "CONNECT"};
   static final String WLS_EVENTS = "WLS_EVENTS";
   /**
    * Each EBR table form is the plain name with one trailing underscore, as with WLS_EVENTS and
    * WLS_EVENTS_; the other three pairs follow the same rule.
    */
   static final String WLS_EVENTS_EBR = "WLS_EVENTS_";
   static final String WLS_HVST = "WLS_HVST";
   static final String WLS_HVST_EBR = "WLS_HVST_";
   /**
    * The leasing table's value is ACTIVE, which does not repeat the field's own name.
    */
   static final String LEASING_TABLE = "ACTIVE";
   static final String LEASING_EBR_TABLE = "ACTIVE_";
   static final String SCHEDULER_TABLE = "WEBLOGIC_TIMERS";
   static final String SCHEDULER_EBR_TABLE = "WEBLOGIC_TIMERS_";
   /**
    * Both arrays list the four tables in the same order (HVST, EVENTS, leasing, scheduler), so
    * index i names one table in its two forms. For example, index 2 gives ACTIVE here and ACTIVE_
    * in EBR_TABLE_NAMES.
    */
   static final String[] NON_EBR_TABLE_NAMES = new String[]{"WLS_HVST", "WLS_EVENTS", "ACTIVE", "WEBLOGIC_TIMERS"};
   static final String[] EBR_TABLE_NAMES = new String[]{"WLS_HVST_", "WLS_EVENTS_", "ACTIVE_", "WEBLOGIC_TIMERS_"};
   /**
    * Column names appear in table order, without types. The HVST lists grow with the suffix: 1036
    * has nine columns, 1212 adds WLDFMODULE as a tenth, and 1221 adds PARTITION_ID and
    * PARTITION_NAME for twelve.
    */
   static final String[] WLS_HVST_1036_EXPECTED_COLUMN_NAMES = new String[]{"RECORDID", "TIMESTAMP", "DOMAIN", "SERVER", "TYPE", "NAME", "ATTRNAME", "ATTRTYPE", "ATTRVALUE"};
   static final String[] WLS_HVST_1212_EXPECTED_COLUMN_NAMES = new String[]{"RECORDID", "TIMESTAMP", "DOMAIN", "SERVER", "TYPE", "NAME", "ATTRNAME", "ATTRTYPE", "ATTRVALUE", "WLDFMODULE"};
   static final String[] WLS_HVST_1221_EXPECTED_COLUMN_NAMES = new String[]{"RECORDID", "TIMESTAMP", "DOMAIN", "SERVER", "TYPE", "NAME", "ATTRNAME", "ATTRTYPE", "ATTRVALUE", "WLDFMODULE", "PARTITION_ID", "PARTITION_NAME"};
   /**
    * The MySQL 1213 list has eleven columns and puts SCOPE seventh, between NAME and ATTRNAME, so
    * pairing it by index with the other HVST lists goes out of step after position six.
    */
   static final String[] WLS_HVST_MYSQL_1213_EXPECTED_COLUMN_NAMES = new String[]{"RECORDID", "TIMESTAMP", "DOMAIN", "SERVER", "TYPE", "NAME", "SCOPE", "ATTRNAME", "ATTRTYPE", "ATTRVALUE", "WLDFMODULE"};
   /**
    * The 22 event columns have no version split. The Oracle, MySQL, DB2 and SQL Server event type
    * lists further down each have 22 entries in this same column order.
    */
   static final String[] WLS_EVENTS_EXPECTED_COLUMN_NAMES = new String[]{"RECORDID", "TIMESTAMP", "CONTEXTID", "TXID", "USERID", "TYPE", "DOMAIN", "SERVER", "SCOPE", "MODULE", "MONITOR", "FILENAME", "LINENUM", "CLASSNAME", "METHODNAME", "METHODDSC", "ARGUMENTS", "RETVAL", "PAYLOAD", "CTXPAYLOAD", "DYES", "THREADNAME"};
   /**
    * The five leasing columns have a single list; the four leasing type lists below follow this
    * order.
    */
   static final String[] LEASING_TABLE_EXPECTED_COLUMN_NAMES = new String[]{"SERVER", "INSTANCE", "DOMAINNAME", "CLUSTERNAME", "TIMEOUT"};
   /**
    * The scheduler list for 1036 has seven columns, and the 1213 list adds USER_KEY as the eighth.
    */
   static final String[] SCHEDULER_TABLE_1036_EXPECTED_COLUMN_NAMES = new String[]{"TIMER_ID", "LISTENER", "START_TIME", "INTERVAL", "TIMER_MANAGER_NAME", "DOMAIN_NAME", "CLUSTER_NAME"};
   static final String[] SCHEDULER_TABLE_1213_EXPECTED_COLUMN_NAMES = new String[]{"TIMER_ID", "LISTENER", "START_TIME", "INTERVAL", "TIMER_MANAGER_NAME", "DOMAIN_NAME", "CLUSTER_NAME", "USER_KEY"};
   /**
    * MySQL names the fourth column SCHEDULE_INTERVAL instead of INTERVAL; otherwise these lists
    * match the general lists with the same suffix.
    */
   static final String[] SCHEDULER_TABLE_MYSQL_1036_EXPECTED_COLUMN_NAMES = new String[]{"TIMER_ID", "LISTENER", "START_TIME", "SCHEDULE_INTERVAL", "TIMER_MANAGER_NAME", "DOMAIN_NAME", "CLUSTER_NAME"};
   static final String[] SCHEDULER_TABLE_MYSQL_1213_EXPECTED_COLUMN_NAMES = new String[]{"TIMER_ID", "LISTENER", "START_TIME", "SCHEDULE_INTERVAL", "TIMER_MANAGER_NAME", "DOMAIN_NAME", "CLUSTER_NAME", "USER_KEY"};
   /**
    * The DB2 1213 list has ten columns: the 1213 list plus PK and IDX. This file has no
    * DB2-specific 1036 name list.
    */
   static final String[] SCHEDULER_TABLE_DB2_1213_EXPECTED_COLUMN_NAMES = new String[]{"TIMER_ID", "LISTENER", "START_TIME", "INTERVAL", "TIMER_MANAGER_NAME", "DOMAIN_NAME", "CLUSTER_NAME", "USER_KEY", "PK", "IDX"};
   /**
    * Each entry is COLUMN:TYPE with a colon between the two parts, in the order of the matching
    * name list; ORACLE_1212 adds WLDFMODULE:VARCHAR2 after the nine 1036 entries. Types are bare
    * names with no length, for example VARCHAR2 rather than VARCHAR2 with a size.
    */
   static final String[] ORACLE_1036_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:NUMBER", "TIMESTAMP:NUMBER", "DOMAIN:VARCHAR2", "SERVER:VARCHAR2", "TYPE:VARCHAR2", "NAME:VARCHAR2", "ATTRNAME:VARCHAR2", "ATTRTYPE:NUMBER", "ATTRVALUE:VARCHAR2"};
   static final String[] ORACLE_1212_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:NUMBER", "TIMESTAMP:NUMBER", "DOMAIN:VARCHAR2", "SERVER:VARCHAR2", "TYPE:VARCHAR2", "NAME:VARCHAR2", "ATTRNAME:VARCHAR2", "ATTRTYPE:NUMBER", "ATTRVALUE:VARCHAR2", "WLDFMODULE:VARCHAR2"};
   /**
    * Oracle types ARGUMENTS as CLOB and PAYLOAD as BLOB at positions 17 and 19. The other
    * databases' event lists put their own large-object types at those same positions.
    */
   static final String[] ORACLE_EVENTS_COLUMN_TYPE_NAMES = new String[]{"RECORDID:NUMBER", "TIMESTAMP:NUMBER", "CONTEXTID:VARCHAR2", "TXID:VARCHAR2", "USERID:VARCHAR2", "TYPE:VARCHAR2", "DOMAIN:VARCHAR2", "SERVER:VARCHAR2", "SCOPE:VARCHAR2", "MODULE:VARCHAR2", "MONITOR:VARCHAR2", "FILENAME:VARCHAR2", "LINENUM:NUMBER", "CLASSNAME:VARCHAR2", "METHODNAME:VARCHAR2", "METHODDSC:VARCHAR2", "ARGUMENTS:CLOB", "RETVAL:VARCHAR2", "PAYLOAD:BLOB", "CTXPAYLOAD:VARCHAR2", "DYES:NUMBER", "THREADNAME:VARCHAR2"};
   /**
    * MySQL uses BIGINT for the record id and timestamp and INT for ATTRTYPE, where Oracle uses
    * NUMBER and DB2 uses DECIMAL.
    */
   static final String[] MYSQL_1036_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:BIGINT", "TIMESTAMP:BIGINT", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "TYPE:VARCHAR", "NAME:VARCHAR", "ATTRNAME:VARCHAR", "ATTRTYPE:INT", "ATTRVALUE:VARCHAR"};
   /**
    * The list has eleven entries with SCOPE:VARCHAR seventh, matching
    * WLS_HVST_MYSQL_1213_EXPECTED_COLUMN_NAMES position for position.
    */
   static final String[] MYSQL_1213_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:BIGINT", "TIMESTAMP:BIGINT", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "TYPE:VARCHAR", "NAME:VARCHAR", "SCOPE:VARCHAR", "ATTRNAME:VARCHAR", "ATTRTYPE:INT", "ATTRVALUE:VARCHAR", "WLDFMODULE:VARCHAR"};
   /**
    * The list has ten entries ending in WLDFMODULE, with no SCOPE and no partition columns, so its
    * columns line up with WLS_HVST_1212_EXPECTED_COLUMN_NAMES rather than with the 1221 name list.
    */
   static final String[] MYSQL_1221_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:BIGINT", "TIMESTAMP:BIGINT", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "TYPE:VARCHAR", "NAME:VARCHAR", "ATTRNAME:VARCHAR", "ATTRTYPE:INT", "ATTRVALUE:VARCHAR", "WLDFMODULE:VARCHAR"};
   /**
    * Some MySQL type parts are two words, INT UNSIGNED and BIGINT UNSIGNED, so the text after the
    * colon is not always a single token.
    */
   static final String[] MYSQL_EVENTS_COLUMN_DATA_TYPES = new String[]{"RECORDID:BIGINT", "TIMESTAMP:BIGINT", "CONTEXTID:VARCHAR", "TXID:VARCHAR", "USERID:VARCHAR", "TYPE:VARCHAR", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "SCOPE:VARCHAR", "MODULE:VARCHAR", "MONITOR:VARCHAR", "FILENAME:VARCHAR", "LINENUM:INT UNSIGNED", "CLASSNAME:VARCHAR", "METHODNAME:VARCHAR", "METHODDSC:VARCHAR", "ARGUMENTS:MEDIUMTEXT", "RETVAL:VARCHAR", "PAYLOAD:MEDIUMBLOB", "CTXPAYLOAD:VARCHAR", "DYES:BIGINT UNSIGNED", "THREADNAME:VARCHAR"};
   static final String[] DB2_1036_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:DECIMAL", "TIMESTAMP:DECIMAL", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "TYPE:VARCHAR", "NAME:VARCHAR", "ATTRNAME:VARCHAR", "ATTRTYPE:DECIMAL", "ATTRVALUE:VARCHAR"};
   static final String[] DB2_1212_HVST_COLUMN_DATA_TYPES = new String[]{"RECORDID:DECIMAL", "TIMESTAMP:DECIMAL", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "TYPE:VARCHAR", "NAME:VARCHAR", "ATTRNAME:VARCHAR", "ATTRTYPE:DECIMAL", "ATTRVALUE:VARCHAR", "WLDFMODULE:VARCHAR"};
   static final String[] DB2_EVENTS_COLUMN_DATA_TYPES = new String[]{"RECORDID:DECIMAL", "TIMESTAMP:DECIMAL", "CONTEXTID:VARCHAR", "TXID:VARCHAR", "USERID:VARCHAR", "TYPE:VARCHAR", "DOMAIN:VARCHAR", "SERVER:VARCHAR", "SCOPE:VARCHAR", "MODULE:VARCHAR", "MONITOR:VARCHAR", "FILENAME:VARCHAR", "LINENUM:DECIMAL", "CLASSNAME:VARCHAR", "METHODNAME:VARCHAR", "METHODDSC:VARCHAR", "ARGUMENTS:CLOB", "RETVAL:VARCHAR", "PAYLOAD:BLOB", "CTXPAYLOAD:VARCHAR", "DYES:DECIMAL", "THREADNAME:VARCHAR"};
   /**
    * SQL Server entries are lowercase. The record id type part, numeric() identity, carries
    * parentheses and a keyword after the type name.
    */
   static final String[] SQLSERVER_1036_HVST_COLUMN_DATA_TYPES = new String[]{"recordid:numeric() identity", "timestamp:numeric", "domain:varchar", "server:varchar", "type:varchar", "name:varchar", "attrname:varchar", "attrtype:numeric", "attrvalue:varchar"};
   static final String[] SQLSERVER_1212_HVST_COLUMN_DATA_TYPES = new String[]{"recordid:numeric() identity", "timestamp:numeric", "domain:varchar", "server:varchar", "type:varchar", "name:varchar", "attrname:varchar", "attrtype:numeric", "attrvalue:varchar", "wldfmodule:varchar"};
   static final String[] SQLSERVER_EVENTS_COLUMN_DATA_TYPES = new String[]{"recordid:numeric() identity", "timestamp:numeric", "contextid:varchar", "txid:varchar", "userid:varchar", "type:varchar", "domain:varchar", "server:varchar", "scope:varchar", "module:varchar", "monitor:varchar", "filename:varchar", "linenum:numeric", "classname:varchar", "methodname:varchar", "methoddsc:varchar", "arguments:nvarchar(max)", "retval:varchar", "payload:varbinary(max)", "ctxpayload:varchar", "dyes:numeric", "threadname:varchar"};
   /**
    * The leasing types follow the order of LEASING_TABLE_EXPECTED_COLUMN_NAMES. TIMEOUT differs by
    * database: DATE on Oracle, datetime on SQL Server, DATETIME on MySQL and TIMESTAMP on DB2.
    */
   static final String[] ORACLE_LEASING_TABLE_COLUMN_DATA_TYPES = new String[]{"SERVER:VARCHAR2", "INSTANCE:VARCHAR2", "DOMAINNAME:VARCHAR2", "CLUSTERNAME:VARCHAR2", "TIMEOUT:DATE"};
   static final String[] SQLSERVER_LEASING_TABLE_COLUMN_DATA_TYPES = new String[]{"server:varchar", "instance:varchar", "domainname:varchar", "clustername:varchar", "timeout:datetime"};
   static final String[] MYSQL_LEASING_TABLE_COLUMN_DATA_TYPES = new String[]{"SERVER:VARCHAR", "INSTANCE:VARCHAR", "DOMAINNAME:VARCHAR", "CLUSTERNAME:VARCHAR", "TIMEOUT:DATETIME"};
   static final String[] DB2_LEASING_TABLE_COLUMN_DATA_TYPES = new String[]{"SERVER:VARCHAR", "INSTANCE:VARCHAR", "DOMAINNAME:VARCHAR", "CLUSTERNAME:VARCHAR", "TIMEOUT:TIMESTAMP"};
   /**
    * For the Oracle scheduler, the 1213 list is the 1036 list plus USER_KEY:VARCHAR2, and LISTENER
    * is a BLOB in both.
    */
   static final String[] ORACLE_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"TIMER_ID:VARCHAR2", "LISTENER:BLOB", "START_TIME:NUMBER", "INTERVAL:NUMBER", "TIMER_MANAGER_NAME:VARCHAR2", "DOMAIN_NAME:VARCHAR2", "CLUSTER_NAME:VARCHAR2"};
   static final String[] ORACLE_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"TIMER_ID:VARCHAR2", "LISTENER:BLOB", "START_TIME:NUMBER", "INTERVAL:NUMBER", "TIMER_MANAGER_NAME:VARCHAR2", "DOMAIN_NAME:VARCHAR2", "CLUSTER_NAME:VARCHAR2", "USER_KEY:VARCHAR2"};
   /**
    * The SQL Server scheduler lists use image for LISTENER and keep the column name interval,
    * unlike MySQL's SCHEDULE_INTERVAL.
    */
   static final String[] SQLSERVER_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"timer_id:varchar", "listener:image", "start_time:numeric", "interval:numeric", "timer_manager_name:varchar", "domain_name:varchar", "cluster_name:varchar"};
   static final String[] SQLSERVER_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"timer_id:varchar", "listener:image", "start_time:numeric", "interval:numeric", "timer_manager_name:varchar", "domain_name:varchar", "cluster_name:varchar", "user_key:varchar"};
   static final String[] MYSQL_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"TIMER_ID:VARCHAR", "LISTENER:LONGBLOB", "START_TIME:BIGINT", "SCHEDULE_INTERVAL:BIGINT", "TIMER_MANAGER_NAME:VARCHAR", "DOMAIN_NAME:VARCHAR", "CLUSTER_NAME:VARCHAR"};
   static final String[] MYSQL_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"TIMER_ID:VARCHAR", "LISTENER:LONGBLOB", "START_TIME:BIGINT", "SCHEDULE_INTERVAL:BIGINT", "TIMER_MANAGER_NAME:VARCHAR", "DOMAIN_NAME:VARCHAR", "CLUSTER_NAME:VARCHAR", "USER_KEY:VARCHAR"};
   /**
    * Unlike the other type lists, these DB2 scheduler arrays hold types only, so a type is tied to
    * a column purely by position. The 1036 array has seven entries that line up with
    * SCHEDULER_TABLE_1036_EXPECTED_COLUMN_NAMES. The 1213 array has ten that line up with
    * SCHEDULER_TABLE_DB2_1213_EXPECTED_COLUMN_NAMES, where positions 9 and 10, PK and IDX, are
    * INTEGER.
    */
   static final String[] DB2_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"VARCHAR", "BLOB", "BIGINT", "BIGINT", "VARCHAR", "VARCHAR", "VARCHAR"};
   static final String[] DB2_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES = new String[]{"VARCHAR", "BLOB", "BIGINT", "BIGINT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "INTEGER", "INTEGER"};
   /**
    * The alternate lists differ from the two lists above only at positions 3 and 4, START_TIME and
    * INTERVAL, which are DOUBLE instead of BIGINT.
    */
   static final String[] DB2_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES_ALTERNATE = new String[]{"VARCHAR", "BLOB", "DOUBLE", "DOUBLE", "VARCHAR", "VARCHAR", "VARCHAR"};
   static final String[] DB2_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES_ALTERNATE = new String[]{"VARCHAR", "BLOB", "DOUBLE", "DOUBLE", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "INTEGER", "INTEGER"};
   /**
    * There are thirty-one security-store table names. Index i here matches row i of
    * WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS and of each of the four column-type tables below, so
    * adding or removing a table means editing all six arrays at the same index.
    */
   static final String[] WLS_RDBMS_SECURITY_STORE_TABLES = new String[]{"BEACSS_SCHEMA_VERSION", "BEAPC", "BEAPCM", "BEAPRMP", "BEARM", "BEASAML2_CACHE", "BEASAML2_ENDPOINT", "BEASAML2_IDPPARTNER", "BEASAML2_IDP_AUDIENCEURI", "BEASAML2_IDP_PT_EP", "BEASAML2_IDP_REDIRECTURI", "BEASAML2_SPPARTNER", "BEASAML2_SP_AUDIENCEURI", "BEASAML2_SP_PT_EP", "BEASAMLAP", "BEASAMLAP_AURI", "BEASAMLAP_ITP", "BEASAMLAP_RURI", "BEASAMLRP", "BEASAMLRP_ACP", "BEASAMLRP_AU", "BEAUPC", "BEAWCMCI", "BEAWCRE", "BEAWPCI", "BEAWRCI", "BEAXACMLAP", "BEAXACMLAP_RS", "BEAXACMLRAP", "BEAXACMLRAP_R", "BEAXACMLRAP_RS"};
   /**
    * Row i lists the columns of table i in order. Rows range from one column for
    * BEACSS_SCHEMA_VERSION to thirty-seven for BEASAML2_SPPARTNER, and every row after the first
    * begins with DOMN and REALMN.
    */
   static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS = new String[][]{{"CURRENT_VERSION"}, {"DOMN", "REALMN", "CREDN", "CTS", "PP", "MTS"}, {"DOMN", "REALMN", "CN", "CTS", "AN", "MN", "RN", "WCN", "WCI", "PN", "PP", "MTS"}, {"DOMN", "REALMN", "TYPEN", "CN", "CTS", "CA", "KAN", "KAP", "PN", "PNIU", "RN", "WCN", "WCI", "MTS"}, {"DOMN", "REALMN", "CN", "CTS", "AN", "MN", "PN", "RN", "WCN", "WCI", "MTS", "PM_CN"}, {"DOMN", "REALMN", "CACHE_NAME", "ENTRY_KEY", "CTS", "EXP_TIME", "ENTRY_VALUE", "MTS"}, {"DOMN", "REALMN", "BINDING_LOCAL", "BINDING_TYPE", "PARTNER_NAME", "SERVICE_TYPE", "CTS", "DFT_ENDPOINT", "DFT_SET", "IDX", "MTS"}, {"DOMN", "REALMN", "NAME", "CTS", "ARTPOSTFORM", "ARTUSEPOST", "C_PASSSWD", "C_PASSWDSET", "C_USERNAME", "CONFM_METHOD", "CP_COMPANY", "CP_EMAILADD", "CP_GIVENNAME", "CP_SURNAME", "CP_TELENUM", "CP_TYPE", "DESCRIPTION", "ENABLED", "ENTITYID", "ERROR_URL", "ISSUER_URI", "OG_NAME", "OG_URL", "PT_TYPE", "POSTPOSTFORM", "SIGNINGCERT", "TPLAYER_CLIENTCERT", "ARTREQSIGNED", "IDP_NM_CLASSN", "PROC_ATTR", "VIRUSER_ENABLED", "WANT_ASSERTION_SIGNED", "WANTATNREQSIGNED", "MTS"}, {"DOMN", "REALMN", "PARTNER_NAME", "URI"}, {"DOMN", "REALMN", "NAME", "SERVICE_TYPE", "BINDING_TYPE", "BINDING_LOCAL"}, {"DOMN", "REALMN", "PARTNER_NAME", "URI"}, {"DOMN", "REALMN", "NAME", "CTS", "ARTPOSTFORM", "ARTUSEPOST", "C_PASSSWD", "C_PASSWDSET", "C_USERNAME", "CONFM_METHOD", "CP_COMPANY", "CP_EMAILADD", "CP_GIVENNAME", "CP_SURNAME", "CP_TELENUM", "CP_TYPE", "DESCRIPTION", "ENABLED", "ENTITYID", "ERROR_URL", "ISSUER_URI", "OG_NAME", "OG_URL", "PT_TYPE", "POSTPOSTFORM", "SIGNINGCERT", "TPLAYER_CLIENTCERT", "ARTREQSIGNED", "GENATTRS", "ONETIMEUSE", "KEYINFO_INC", "SP_NM_CLASSN", "TIME_TOLIVE", "TIME_TOLIVEOFFSET", "WANT_ASSERTION_SIGNED", "WANT_ANTREQSIGNED", "MTS"}, {"DOMN", "REALMN", "PARTNER_NAME", "URI"}, {"DOMN", "REALMN", "NAME", "SERVICE_TYPE", "BINDING_TYPE", "BINDING_LOCAL"}, {"DOMN", "REALMN", "REGN", "CN", "CTS", "SPD", "SPE", "SARU", "SASCA", "SAP", "SAU", "SGAE", "SITU", "SIU", "SNMC", "SPARSCE", "SP", "SPSCA", "SSA", "SSI", "STU", "SVUE", "MTS"}, {"DOMN", "REALMN", "REGN", "CN", "SAURI"}, {"DOMN", "REALMN", "REGN", "CN", "SITP"}, {"DOMN", "REALMN", "REGN", "CN", "SRURI"}, {"DOMN", "REALMN", "REGN", "CN", "CTS", "SPD", "SPE", "SACU", "SAP", "SASCCA", "SAU", "SDNCC", "SGAE", "SKI", "SNMC", "SPF", "SP", "SSA", "STU", "STTL", "STTLO", "MTS"}, {"DOMN", "REALMN", "REGN", "CN", "SACP"}, {"DOMN", "REALMN", "REGN", "CN", "SAU"}, {"DOMN", "REALMN", "CREDN", "CTS", "PN", "PP", "MTS"}, {"DOMN", "REALMN", "WCN", "CTS", "WCT", "WCV", "WXF", "MTS"}, {"DOMN", "REALMN", "REGN", "CN", "CTS", "UC", "WCRIDN", "WCRSN", "WCRSDN", "WCRSKI", "MTS"}, {"DOMN", "REALMN", "WCN", "CTS", "WCT", "WCV", "WXF", "MTS"}, {"DOMN", "REALMN", "WCN", "CTS", "WCT", "WCV", "WXF", "MTS"}, {"DOMN", "REALMN", "TYPEN", "CN", "XVER", "CTS", "WCN", "WCI", "WXF", "XD", "XS", "MTS"}, {"DOMN", "REALMN", "TYPEN", "CN", "XVER", "XRS"}, {"DOMN", "REALMN", "TYPEN", "CN", "XVER", "CTS", "WCN", "WCI", "WXF", "XD", "XS", "MTS"}, {"DOMN", "REALMN", "TYPEN", "CN", "XVER", "XR"}, {"DOMN", "REALMN", "TYPEN", "CN", "XVER", "XRS"}};
   /**
    * This table has the same shape as the column table: entry [i][j] is the DB2 type of column j
    * of table i. For example, BEAPC has columns DOMN, REALMN, CREDN, CTS, PP and MTS, and its row
    * here is VARCHAR, VARCHAR, VARCHAR, TIMESTAMP, BLOB, TIMESTAMP, so CTS is TIMESTAMP and PP is
    * BLOB. Types here are bare names without a column prefix.
    */
   static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_DB2_COLUMN_TYPES = new String[][]{{"INTEGER"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "BIGINT", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "SMALLINT", "SMALLINT", "INTEGER", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "SMALLINT", "VARCHAR", "SMALLINT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "SMALLINT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "SMALLINT", "VARCHAR", "SMALLINT", "SMALLINT", "SMALLINT", "SMALLINT", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "SMALLINT", "VARCHAR", "SMALLINT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "SMALLINT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "SMALLINT", "SMALLINT", "SMALLINT", "SMALLINT", "VARCHAR", "INTEGER", "INTEGER", "SMALLINT", "SMALLINT", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "BLOB", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "BLOB", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "TIMESTAMP", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "VARCHAR", "TIMESTAMP"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}};
   /**
    * The MySQL table has the same shape. Where DB2 has TIMESTAMP this has DATETIME, and DB2
    * SMALLINT flags become BIT; for example ENABLED, column 18 of BEASAML2_IDPPARTNER, is BIT here
    * and SMALLINT on DB2.
    */
   static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_MYSQL_COLUMN_TYPES = new String[][]{{"INT"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "BIGINT", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "BIT", "BIT", "INT", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "BIT", "VARCHAR", "BIT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BIT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "BIT", "VARCHAR", "BIT", "BIT", "BIT", "BIT", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "BIT", "VARCHAR", "BIT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BIT", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "BIT", "BIT", "BIT", "BIT", "VARCHAR", "INT", "INT", "BIT", "BIT", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "BLOB", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "BLOB", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "DATETIME", "VARCHAR", "VARCHAR", "BLOB", "BLOB", "VARCHAR", "DATETIME"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}, {"VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR", "VARCHAR"}};
   /**
    * The Oracle table writes timestamps as TIMESTAMP(6), with the precision inside the string, and
    * uses NUMBER for every integer and flag column; for example EXP_TIME in BEASAML2_CACHE is
    * NUMBER.
    */
   static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES = new String[][]{{"NUMBER"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "NUMBER", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "NUMBER", "NUMBER", "NUMBER", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "NUMBER", "VARCHAR2", "NUMBER", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "NUMBER", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "BLOB", "BLOB", "NUMBER", "VARCHAR2", "NUMBER", "NUMBER", "NUMBER", "NUMBER", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "NUMBER", "VARCHAR2", "NUMBER", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "NUMBER", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "BLOB", "BLOB", "NUMBER", "NUMBER", "NUMBER", "NUMBER", "VARCHAR2", "NUMBER", "NUMBER", "NUMBER", "NUMBER", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "BLOB", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "BLOB", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "BLOB", "BLOB", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "TIMESTAMP(6)", "VARCHAR2", "VARCHAR2", "BLOB", "BLOB", "VARCHAR2", "TIMESTAMP(6)"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}, {"VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2", "VARCHAR2"}};
   /**
    * SQL Server types are lowercase, and binary columns use image where the other databases use
    * BLOB; for example PP in BEAPC is image here.
    */
   static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_SQLSERVER_COLUMN_TYPES = new String[][]{{"int"}, {"varchar", "varchar", "varchar", "datetime", "image", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "datetime", "bigint", "image", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime", "bit", "bit", "int", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "bit", "varchar", "bit", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "bit", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "image", "image", "bit", "varchar", "bit", "bit", "bit", "bit", "datetime"}, {"varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "bit", "varchar", "bit", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "bit", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "image", "image", "bit", "bit", "bit", "bit", "varchar", "int", "int", "bit", "bit", "datetime"}, {"varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "image", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "image", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "datetime", "image", "varchar", "varchar", "varchar", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "image", "datetime"}, {"varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "image", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "image", "image", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "datetime", "varchar", "varchar", "image", "image", "varchar", "datetime"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar"}, {"varchar", "varchar", "varchar", "varchar", "varchar", "varchar"}};
}
