/*
 * Runs the WebLogic plugin's full upgrade on a MariaDB database with the MySQL scripts found under
 * the stubs folder, then checks the log, the registry row and the resulting table columns. Each
 * test recreates the database and strips the schema user's privileges, so the grants the upgrade
 * issues are part of what is checked. The cases are: a successful run followed by one that finds
 * the schema already upgraded; a broken and then a missing script; grants made on a connection
 * with no default database; and a runtime schema that fails before the registry is touched.
 */
package oracle.ias.update.plugin.weblogic;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.weblogic.PluginTestSupport.LogCapture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.DBA_PASSWORD;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.DBA_USER;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.SCHEMA_PASSWORD;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.SCHEMA_USER;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.execute;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plan;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plugin;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.url;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Upgrade of a MySQL-type schema on MariaDB with the MySQL scripts under stubs/. */
class WebLogicPluginUpgradeTest {
    private static final String DB = "wls_t_upgrade";
    /**
     * Script folder, relative both to the stubs folder and to the temporary home into which one
     * test copies it.
     */
    private static final String SCRIPTS = "oracle_common/common/sql/wlsservices/";

    private Connection dba;

    @BeforeEach
    void createDatabase() throws SQLException {
        dba = PluginTestSupport.recreate(DB);
        // the schema user starts with no privileges: the upgrade grants them
        execute(dba, "REVOKE ALL PRIVILEGES, GRANT OPTION FROM '" + SCHEMA_USER + "'@'localhost', '" + SCHEMA_USER + "'@'%'");
    }

    @AfterEach
    void closeDatabase() throws SQLException {
        dba.close();
    }

    /**
     * Returns "VERSION STATUS" of the schema user's registry row, e.g. "12.2.1.0.0 VALID", or null
     * when that owner has no row.
     */
    private String registryStatus() throws SQLException {
        try (PreparedStatement stmt = dba.prepareStatement("SELECT VERSION, STATUS FROM SCHEMA_VERSION_REGISTRY WHERE OWNER = ?")) {
            stmt.setString(1, SCHEMA_USER);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next() ? rs.getString(1) + " " + rs.getString(2) : null;
            }
        }
    }

    private List<String> columns(String table) throws SQLException {
        List<String> columns = new ArrayList<String>();
        // MariaDB reports a database as a JDBC catalog, so DB is passed as the catalog; the
        // pattern % asks for every column of the table.
        try (ResultSet rs = dba.getMetaData().getColumns(DB, null, table, "%")) {
            while (rs.next()) {
                columns.add(rs.getString("COLUMN_NAME"));
            }
        }
        return columns;
    }

    /**
     * The capture gets the plugin before upgrade starts, since the run begins at once and
     * log.progress is asserted afterwards.
     */
    private static PluginStatus upgrade(Properties plan, LogCapture log) {
        WebLogicPlugin plugin = plugin(plan);
        log.plugin = plugin;
        return plugin.upgrade();
    }

    @Test
    void aSchemaIsGrantedUpgradedAndRecordedValidThenFoundAlreadyUpgraded() throws Exception {
        // Tables shaped as before the upgrade: WLS_HVST lacks WLDFMODULE, PARTITION_ID and
        // PARTITION_NAME, and WEBLOGIC_TIMERS lacks USER_KEY, all of which the asserts below
        // expect afterwards.
        execute(dba, "CREATE TABLE WLS_HVST (RECORDID BIGINT, TIMESTAMP BIGINT, DOMAIN VARCHAR(100), SERVER VARCHAR(100),"
                     + " TYPE VARCHAR(100), NAME VARCHAR(250), ATTRNAME VARCHAR(250), ATTRTYPE INT, ATTRVALUE VARCHAR(4000))",
                "CREATE TABLE WEBLOGIC_TIMERS (TIMER_ID VARCHAR(100), LISTENER LONGBLOB, START_TIME BIGINT,"
                     + " SCHEDULE_INTERVAL BIGINT, TIMER_MANAGER_NAME VARCHAR(100), DOMAIN_NAME VARCHAR(100),"
                     + " CLUSTER_NAME VARCHAR(100))");
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.SUCCESS, upgrade(plan(DB), log), log.messages.toString());

            assertTrue(log.contains("GRANT ALL ON " + DB + ".* TO '" + SCHEMA_USER + "'@'%'"));
            String scripts = String.join("\n", log.messages);
            // Starting at -1 means each script's log line must appear after the one before. A
            // missing line gives indexOf -1, which is not above -1 or any later position, so the
            // loop fails on it.
            int previous = -1;
            for (String script : new String[] { "wls_hvst_ddl", "wls_events_ddl", "crewlstbs", "jsr352-mysql" }) {
                int at = scripts.indexOf("Obtaining the location for " + script + " script for database type MySQL.");
                assertTrue(at > previous, script);
                previous = at;
            }
            assertTrue(log.contains("WebLogic Server upgrade script stubs/" + SCRIPTS + "batch/mysql/jsr352-mysql.ddl complete"));
            assertTrue(log.contains("Oracle WebLogic Server schema upgrade is complete."));
            for (String message : log.messages) {
                // A message made only of capitals and underscores is a resource key that was
                // logged without being looked up.
                assertFalse(message.matches("[A-Z_]+"), "a key without its text: " + message);
            }
            // From the second value on, each progress value must be no less than the one before it
            // and at most 100.
            for (int i = 1; i < log.progress.size(); i++) {
                assertTrue(log.progress.get(i) >= log.progress.get(i - 1) && log.progress.get(i) <= 100, log.progress.toString());
            }
        }
        assertEquals("12.2.1.0.0 VALID", registryStatus());
        assertTrue(columns("WLS_HVST").containsAll(List.of("WLDFMODULE", "PARTITION_ID", "PARTITION_NAME")));
        assertTrue(columns("WEBLOGIC_TIMERS").contains("USER_KEY"));
        // WLS_EVENTS and ACTIVE did not exist before the run, so these column counts pin the
        // tables that the scripts create.
        assertEquals(22, columns("WLS_EVENTS").size());
        assertEquals(5, columns("ACTIVE").size());

        try (LogCapture log = new LogCapture()) {
            // A second run on the now VALID 12.2.1.0.0 row must execute no script.
            assertEquals(PluginStatus.ALREADY_UPGRADED, upgrade(plan(DB), log));
            assertFalse(log.contains("Executing WebLogic Server upgrade script"));
        }
    }

    @Test
    void aFailingOrMissingScriptFailsTheUpgradeAndLeavesTheRowInvalid(@TempDir Path home) throws Exception {
        // Files.walk lists a directory before its contents, so each folder is created before files
        // are copied into it; relativize against stubs places the tree under the temporary home.
        try (Stream<Path> files = Files.walk(Paths.get("stubs", "oracle_common"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = home.resolve(Paths.get("stubs").relativize(file));
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        // An unterminated CREATE TABLE makes crewlstbs fail; the batch script, which a good run
        // logs after crewlstbs, must then not run.
        Files.writeString(home.resolve(SCRIPTS + "mysql/crewlstbs.sql"), "CREATE TABLE ACTIVE (;\n");
        Properties plan = plan(DB);
        // The copied scripts sit at home/oracle_common, next to the wlserver path given as
        // oracleHome.
        plan.setProperty("oracleHome", home.resolve("wlserver").toString());
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, upgrade(plan, log));
            assertTrue(log.contains("Oracle WebLogic Server schema upgrade is invalid."));
            assertFalse(log.contains("Executing WebLogic Server upgrade script " + home.resolve(SCRIPTS + "batch")));
        }
        assertEquals("12.2.1.0.0 INVALID", registryStatus());

        dba.close();
        // A fresh database drops the INVALID row, so the missing-script case starts with no
        // registry yet still ends INVALID.
        dba = PluginTestSupport.recreate(DB);
        Files.delete(home.resolve(SCRIPTS + "mysql/crewlstbs.sql"));
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, upgrade(plan, log));
            assertTrue(log.contains("An error occurred upgrading WebLogic Server schema"));
        }
        assertEquals("12.2.1.0.0 INVALID", registryStatus());
    }

    @Test
    void theGrantsNeedNoDefaultDatabase() throws Exception {
        // url("") gives a connection with no default database; the grants made on it must still
        // let the schema user log into DB.
        try (Connection server = DriverManager.getConnection(url(""), DBA_USER, DBA_PASSWORD)) {
            SchemaPrivilegesVerifierFactory.createVerifier(DB, SCHEMA_USER, "MySQL", server, server,
                                                           SchemaPrivilegesVerifierTest.LOGGER, null).updatePrivileges();
        }
        DriverManager.getConnection(url(DB), SCHEMA_USER, SCHEMA_PASSWORD).close();
    }

    @Test
    void aRuntimeSchemaFailsBeforeAnyRegistryChange() throws Exception {
        // Created at localhost and %, the same two hosts the setup revokes for the base user.
        String runtimeUser = SCHEMA_USER + "_RUNTIME";
        execute(dba, "CREATE USER IF NOT EXISTS '" + runtimeUser + "'@'localhost' IDENTIFIED BY '" + SCHEMA_PASSWORD + "'",
                "CREATE USER IF NOT EXISTS '" + runtimeUser + "'@'%' IDENTIFIED BY '" + SCHEMA_PASSWORD + "'");
        Properties plan = plan(DB);
        plan.setProperty("WLS.schemaUser", runtimeUser);
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, upgrade(plan, log));
        }
        // No SCHEMA_VERSION_REGISTRY table exists afterwards, so the failure came before any
        // registry change.
        try (ResultSet tables = dba.getMetaData().getTables(DB, null, "SCHEMA_VERSION_REGISTRY", null)) {
            assertFalse(tables.next());
        }
    }
}
