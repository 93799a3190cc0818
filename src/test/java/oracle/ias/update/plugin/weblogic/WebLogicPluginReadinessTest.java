/*
 * Runs readiness against a live MariaDB database that is dropped and recreated before each test,
 * with all rights on it given to the schema user. Tables are created through the DBA connection
 * from the layouts below, altered by string replacement to plant one fault per table.
 * PluginTestSupport.readiness records each printed line with the plugin's progress at that moment,
 * so the tests assert both on the report lines and on how progress grows. A registry entry, when
 * written, sets which version's layout is expected.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.version.SchemaVersion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.SCHEMA_USER;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.execute;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plan;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plugin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Readiness checks of a live schema on MariaDB. */
class WebLogicPluginReadinessTest {
    private static final String DB = "wls_t_readiness";
    /**
     * Tables in the 10.3.6 layout; the tests change them with replace to add, drop or retype one
     * column.
     */
    private static final String HVST_1036 = "CREATE TABLE WLS_HVST (RECORDID BIGINT, TIMESTAMP BIGINT, DOMAIN VARCHAR(100),"
        + " SERVER VARCHAR(100), TYPE VARCHAR(100), NAME VARCHAR(250), ATTRNAME VARCHAR(250), ATTRTYPE INT,"
        + " ATTRVALUE VARCHAR(4000))";
    private static final String EVENTS = "CREATE TABLE WLS_EVENTS (RECORDID BIGINT, TIMESTAMP BIGINT,"
        + " CONTEXTID VARCHAR(128), TXID VARCHAR(100), USERID VARCHAR(100), TYPE VARCHAR(100), DOMAIN VARCHAR(100),"
        + " SERVER VARCHAR(100), SCOPE VARCHAR(100), MODULE VARCHAR(100), MONITOR VARCHAR(100), FILENAME VARCHAR(250),"
        + " LINENUM INT UNSIGNED, CLASSNAME VARCHAR(250), METHODNAME VARCHAR(250), METHODDSC VARCHAR(4000),"
        + " ARGUMENTS MEDIUMTEXT, RETVAL VARCHAR(4000), PAYLOAD MEDIUMBLOB, CTXPAYLOAD VARCHAR(4000),"
        + " DYES BIGINT UNSIGNED, THREADNAME VARCHAR(128))";
    private static final String ACTIVE = "CREATE TABLE ACTIVE (SERVER VARCHAR(150), INSTANCE VARCHAR(100),"
        + " DOMAINNAME VARCHAR(50), CLUSTERNAME VARCHAR(50), TIMEOUT DATETIME)";
    private static final String TIMERS_1036 = "CREATE TABLE WEBLOGIC_TIMERS (TIMER_ID VARCHAR(100), LISTENER LONGBLOB,"
        + " START_TIME BIGINT, SCHEDULE_INTERVAL BIGINT, TIMER_MANAGER_NAME VARCHAR(100), DOMAIN_NAME VARCHAR(100),"
        + " CLUSTER_NAME VARCHAR(100))";

    /**
     * Opened fresh by createDatabase for each test and closed after it.
     */
    private Connection dba;
    /**
     * Parallel lists: progress holds the plugin's percentage at the moment each entry of lines was
     * printed.
     */
    private final List<String> lines = new ArrayList<String>();
    private final List<Integer> progress = new ArrayList<Integer>();

    @BeforeEach
    void createDatabase() throws SQLException {
        // Rights go to both 'localhost' and '%' so the schema user can connect whichever host the
        // server sees it coming from.
        dba = PluginTestSupport.recreate(DB);
        execute(dba, "GRANT ALL ON " + DB + ".* TO '" + SCHEMA_USER + "'@'localhost'",
                "GRANT ALL ON " + DB + ".* TO '" + SCHEMA_USER + "'@'%'");
    }

    @AfterEach
    void closeDatabase() throws SQLException {
        dba.close();
    }

    /**
     * Creates the registry table in namespace NS1 and adds the WLS entry with the given version
     * and status; without it the tests expect the 10.3.6 layout.
     */
    private void register(String version, String status) throws SQLException {
        SchemaVersion registry = new SchemaVersion(dba);
        registry.createRegistryTable();
        registry.setMRCNamespace("NS1");
        registry.createRegistryEntry("WLS", "WebLogic Services", "NS1", "WLS", "WLS", SCHEMA_USER, version, status, true);
    }

    // Runs readiness, keeping the lines it prints and the progress reported at each of them
    private PluginStatus readiness() throws UpgradeException {
        // The finally block also asserts progress ends at 100 when readiness fails or throws.
        WebLogicPlugin plugin = plugin(plan(DB));
        try {
            return PluginTestSupport.readiness(plugin, lines, progress);
        } finally {
            assertEquals(100, plugin.getProgressPercent());
        }
    }

    private boolean printed(String line) {
        return lines.contains(line);
    }

    @Test
    void aSchemaInThe1036LayoutPassesAndProgressRises() throws Exception {
        // The four tables in the 10.3.6 layout, with no registry.
        execute(dba, HVST_1036, EVENTS, ACTIVE, TIMERS_1036);
        assertEquals(PluginStatus.SUCCESS, readiness(), lines.toString());
        for (String table : Arrays.asList("WLS_HVST", "WLS_EVENTS", "ACTIVE", "WEBLOGIC_TIMERS")) {
            assertTrue(printed("Readiness TEST_DBA_TABLE_GRANTS " + table + ": PASS"), table);
            assertTrue(printed("Readiness TEST_MISSING_TABLE_COLUMNS " + table + ": PASS"), table);
            assertTrue(printed("Readiness TEST_UNEXPECTED_TABLE_COLUMNS " + table + ": PASS"), table);
            assertTrue(printed("Readiness TEST_COLUMN_DATATYPES_V2 " + table + ": PASS"), table);
        }
        // The last printed line shows progress above 20 but below 100, so 100 is only reached
        // after the final report.
        int last = progress.get(progress.size() - 1);
        assertTrue(last > 20 && last < 100, progress.toString());
        // Progress never falls between two printed lines.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1), progress.toString());
        }
    }

    @Test
    void aChangedTypeAMissingOrAnExtraColumnFailsAndTheOtherTablesAreStillChecked() throws Exception {
        // One fault per table in three tables; the untouched WEBLOGIC_TIMERS shows that one
        // failure does not stop the checks of the others.
        execute(dba, HVST_1036.replace("ATTRTYPE INT", "ATTRTYPE VARCHAR(10)"),
                EVENTS.replace(", THREADNAME VARCHAR(128)", ""),
                ACTIVE.replace("TIMEOUT DATETIME", "TIMEOUT DATETIME, EXTRA INT"), TIMERS_1036);
        assertEquals(PluginStatus.FAILURE, readiness());
        assertTrue(printed("Readiness TEST_COLUMN_DATATYPES_V2 WLS_HVST: column ATTRTYPE is VARCHAR, expected INT"),
                   lines.toString());
        assertTrue(printed("Readiness TEST_MISSING_TABLE_COLUMNS WLS_EVENTS: missing column THREADNAME"));
        assertTrue(printed("Readiness TEST_UNEXPECTED_TABLE_COLUMNS ACTIVE: unexpected column EXTRA"));
        assertTrue(printed("Readiness TEST_COLUMN_DATATYPES_V2 WEBLOGIC_TIMERS: PASS"));
    }

    @Test
    void theRegistryVersionChoosesTheLayout() throws Exception {
        // At 12.1.3.0.0, WLS_HVST also has SCOPE and WLDFMODULE and WEBLOGIC_TIMERS has USER_KEY.
        register("12.1.3.0.0", "VALID");
        execute(dba, "CREATE TABLE WLS_HVST (RECORDID BIGINT, TIMESTAMP BIGINT, DOMAIN VARCHAR(100),"
                     + " SERVER VARCHAR(100), TYPE VARCHAR(100), NAME VARCHAR(250), SCOPE VARCHAR(100),"
                     + " ATTRNAME VARCHAR(250), ATTRTYPE INT, ATTRVALUE VARCHAR(4000), WLDFMODULE VARCHAR(250))",
                EVENTS, ACTIVE, TIMERS_1036.replace("CLUSTER_NAME VARCHAR(100)", "CLUSTER_NAME VARCHAR(100), USER_KEY VARCHAR(100)"));
        assertEquals(PluginStatus.SUCCESS, readiness(), lines.toString());

        // The 10.3.6 tables under the 12.1.3 registry fail on exactly those missing columns.
        execute(dba, "DROP TABLE WLS_HVST", "DROP TABLE WEBLOGIC_TIMERS", HVST_1036, TIMERS_1036);
        lines.clear();
        assertEquals(PluginStatus.FAILURE, readiness());
        assertTrue(printed("Readiness TEST_MISSING_TABLE_COLUMNS WLS_HVST: missing column SCOPE"), lines.toString());
        assertTrue(printed("Readiness TEST_MISSING_TABLE_COLUMNS WEBLOGIC_TIMERS: missing column USER_KEY"));
    }

    @Test
    void aSchemaTheUserCannotReadFails() throws Exception {
        // The tables are created before the revoke, so they exist but the schema user cannot see
        // them.
        execute(dba, HVST_1036, "REVOKE ALL ON " + DB + ".* FROM '" + SCHEMA_USER + "'@'localhost', '" + SCHEMA_USER + "'@'%'");
        assertEquals(PluginStatus.FAILURE, readiness());
        assertTrue(printed("Readiness TEST_REQUIRED_TABLES WLS_HVST: FAIL"), lines.toString());
    }

    @Test
    void readinessRunsNoCheckWhenExamineFails() throws Exception {
        // A registry entry with status INVALID makes examine fail, and readiness then prints
        // nothing.
        register("12.1.3.0.0", "INVALID");
        execute(dba, HVST_1036);
        assertEquals(PluginStatus.FAILURE, readiness());
        assertEquals(new ArrayList<String>(), lines);
    }
}
