/*
 * Runs upgrade and readiness for the Oracle and EBR types against in-memory H2 databases. Each
 * test writes one-line SQL scripts into a temporary Oracle home, each creating a table named after
 * itself, and then checks that every table exists, which proves the script ran and on which
 * connection. The schema database is given a USER_SYS_PRIVS table holding the privileges the
 * verifier asks for, and the EBR tests add DBA_USERS and ALL_EDITIONS rows so the edition checks
 * pass. LogCapture records the log text, which is also passed as the failure message of each
 * status assertion.
 */
package oracle.ias.update.plugin.weblogic;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.weblogic.PluginTestSupport.LogCapture;
import oracle.ias.version.SchemaVersion;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.execute;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plugin;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.readiness;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Upgrade and readiness of the Oracle and EBR types, whose servers cannot run here: an H2 database
 * stands in for the schema and for the security stores, and each script in a temporary Oracle home
 * creates a table named after itself.
 */
class WebLogicPluginOracleUpgradeTest implements WebLogicPluginConstants {
    /**
     * Written under the temporary home itself, beside the wlserver directory that the plan names
     * as oracleHome.
     */
    private static final String SCRIPTS = "oracle_common/common/sql/wlsservices/";

    @TempDir
    Path home;

    /**
     * The table in each script is the evidence it ran: assertTable later looks it up on the
     * connection the script should have used.
     */
    private void script(String path, String table) throws IOException {
        Path file = home.resolve(SCRIPTS + path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, "-- creates " + table + "\nCREATE TABLE " + table + " (ID INT);\n");
    }

    /**
     * Every database is in-memory H2 with DB_CLOSE_DELAY=-1, which keeps it alive after its last
     * connection closes, so the plugin's connections and the test's see the same tables; schema
     * and DBA user are both WLS.
     */
    private Properties plan(String dbType, String database) {
        Properties plan = PluginTestSupport.plan(database);
        plan.setProperty("oracleHome", home.resolve("wlserver").toString());
        plan.setProperty("domainDir", "src/test/resources/domains/security1036");
        plan.setProperty("WLS.databaseType", dbType);
        plan.setProperty("WLS.connectString", "jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
        plan.setProperty("WLS.schemaUser", "WLS");
        plan.setProperty("WLS.schemaPassword", "wlspw");
        plan.setProperty("WLS.dbaUser", "WLS");
        plan.setProperty("WLS.dbaPassword", "wlspw");
        return plan;
    }

    // The schema's database, holding the privileges granted to the schema user
    private static Connection schema(String database, String[] privileges) throws SQLException {
        // USER_SYS_PRIVS stands in for the dictionary view that the privilege check reads; filling
        // it with every required privilege lets that check pass.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1", "WLS", "wlspw");
        execute(connection, "CREATE TABLE USER_SYS_PRIVS (PRIVILEGE VARCHAR(40))");
        for (String privilege : privileges) {
            insert(connection, "INSERT INTO USER_SYS_PRIVS VALUES (?)", privilege);
        }
        return connection;
    }

    private static void insert(Connection connection, String sql, String... values) throws SQLException {
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                stmt.setString(i + 1, values[i]);
            }
            stmt.executeUpdate();
        }
    }

    /**
     * H2 keeps unquoted identifiers in upper case and getTables matches the name exactly, hence
     * the upper-casing.
     */
    private static void assertTable(Connection connection, String table) throws SQLException {
        try (ResultSet tables = connection.getMetaData().getTables(null, null, table.toUpperCase(), null)) {
            assertTrue(tables.next(), table);
        }
    }

    @Test
    void oracleRunsItsScriptsAndUpgradesEachSecurityStoreOfA1036Domain() throws Exception {
        // Scripts live under diagnostics, sql and batch; the batch ones follow
        // JBATCH_ORACLE_DDL_EXECUTION_ORDER, one file per name.
        script("diagnostics/oracle/wls_hvst_ddl.sql", "wls_hvst_ddl");
        script("diagnostics/oracle/wls_events_ddl.sql", "wls_events_ddl");
        script("sql/crejstbs.sql", "crejstbs");
        for (String jbatch : JBATCH_ORACLE_DDL_EXECUTION_ORDER) {
            script("batch/oracle/" + jbatch + ".sql", jbatch);
        }
        // The security store script is separate from the schema scripts and must create its table
        // in each store, not in the schema database.
        script("security/oracle/rdbms_security_store_oracle_upgrade.sql", "store_upgraded");
        // realmA and realmB, with their own users, stand for the two security stores of the
        // security1036 domain; the test holds them open while the plugin runs and then checks
        // both.
        try (Connection realmA = DriverManager.getConnection("jdbc:h2:mem:realmA;DB_CLOSE_DELAY=-1", "SECA", "secretA");
             Connection realmB = DriverManager.getConnection("jdbc:h2:mem:realmB;DB_CLOSE_DELAY=-1", "SECB", "secretB");
             Connection db = schema("wls_oracle", ORACLE_REQUIRED_PERMISSIONS)) {
            WebLogicPlugin plugin = plugin(plan("Oracle", "wls_oracle"));
            assertTrue(plugin.isUpgradeRequired());
            try (LogCapture log = new LogCapture()) {
                assertEquals(PluginStatus.SUCCESS, plugin.upgrade(), log.messages.toString());
                // The store script is logged as executing only once, although both stores receive
                // its table.
                assertEquals(1, log.messages.stream().filter(message -> message.startsWith("Executing")
                                                             && message.endsWith("rdbms_security_store_oracle_upgrade.sql")).count());
            }
            assertTable(realmA, "store_upgraded");
            assertTable(realmB, "store_upgraded");
            // The diagnostics and jms scripts and every batch script must have run on the schema
            // database.
            for (String table : new String[] { "wls_hvst_ddl", "wls_events_ddl", "crejstbs" }) {
                assertTable(db, table);
            }
            for (String jbatch : JBATCH_ORACLE_DDL_EXECUTION_ORDER) {
                assertTable(db, jbatch);
            }
        }
    }

    @Test
    void ebrRunsItsScriptsWithTheEditionName() throws Exception {
        // Each EBR script names its table with &1, which the plugin fills with the edition, so E1
        // gives tables such as core_ebr_upgrade_ddl_E1.
        script("diagnostics/oracle_ebr/wldf_ebr_upgrade_ddl.sql", "wldf_ebr_upgrade_ddl_&1");
        script("oracle_ebr/core_ebr_upgrade_ddl.sql", "core_ebr_upgrade_ddl_&1");
        for (String jbatch : JBATCH_ORACLE_DDL_EXECUTION_ORDER) {
            script("batch/oracle_ebr/" + jbatch + ".sql", jbatch + "_&1");
        }
        Properties plan = plan("EBR", "wls_ebr");
        // The edition the EBR checks and scripts use; it must match the ALL_EDITIONS row below.
        plan.setProperty("WLS.edition", "E1");
        try (Connection db = schema("wls_ebr", ORACLE_EBR_REQUIRED_PERMISSIONS)) {
            // DBA_USERS and ALL_EDITIONS stand in for the views the EBR check queries: editions
            // enabled for WLS and edition E1 usable, so nothing needs granting.
            execute(db, "CREATE TABLE DBA_USERS (USERNAME VARCHAR(30), EDITIONS_ENABLED VARCHAR(3))",
                    "CREATE TABLE ALL_EDITIONS (EDITION_NAME VARCHAR(30), USABLE VARCHAR(3))");
            insert(db, "INSERT INTO DBA_USERS VALUES (?, ?)", "WLS", "YES");
            insert(db, "INSERT INTO ALL_EDITIONS VALUES (?, ?)", "E1", "YES");
            try (LogCapture log = new LogCapture()) {
                assertEquals(PluginStatus.SUCCESS, plugin(plan).upgrade(), log.messages.toString());
            }
            assertTable(db, "wldf_ebr_upgrade_ddl_E1");
            assertTable(db, "core_ebr_upgrade_ddl_E1");
            for (String jbatch : JBATCH_ORACLE_DDL_EXECUTION_ORDER) {
                assertTable(db, jbatch + "_E1");
            }
        }
    }

    @Test
    void ebrFrom1213ChecksTheUnderscoreTablesAndNeedsTheirViews() throws Exception {
        // Registers WLS at 12.1.3.0.0, where EBR keeps data in underscore tables behind views of
        // the same name without it.
        try (Connection db = schema("wls_ebr_ready", ORACLE_EBR_REQUIRED_PERMISSIONS)) {
            SchemaVersion registry = new SchemaVersion(db);
            registry.createRegistryTable();
            registry.setMRCNamespace("NS1");
            registry.createRegistryEntry("WLS", "WebLogic Services", "NS1", "WLS", "WLS", "WLS", "12.1.3.0.0", "VALID", true);
            execute(db, "CREATE TABLE WLS_HVST_ (RECORDID BIGINT, NAME VARCHAR(250))", "CREATE VIEW WLS_HVST AS SELECT * FROM WLS_HVST_",
                    "CREATE TABLE BEAPC_ (DOMN VARCHAR(50))", "CREATE VIEW BEAPC AS SELECT * FROM BEAPC_");
            List<String> lines = new ArrayList<String>();
            // Readiness checks the views by their names and the grants and columns on the
            // underscore tables.
            assertEquals(PluginStatus.SUCCESS, readiness(plugin(plan("EBR", "wls_ebr_ready")), lines, new ArrayList<Integer>()), lines.toString());
            for (String line : new String[] { "TEST_REQUIRED_VIEWS WLS_HVST: PASS", "TEST_REQUIRED_VIEWS BEAPC: PASS",
                                              "TEST_DBA_TABLE_GRANTS WLS_HVST_: PASS", "TEST_UNEXPECTED_TABLE_COLUMNS BEAPC_: PASS" }) {
                assertTrue(lines.contains("Readiness " + line), line);
            }
            // No grant check runs on the view itself.
            assertFalse(lines.contains("Readiness TEST_DBA_TABLE_GRANTS WLS_HVST: started"));

            // With the BEAPC view dropped, the required view check fails and so does readiness.
            execute(db, "DROP VIEW BEAPC");
            lines.clear();
            assertEquals(PluginStatus.FAILURE, readiness(plugin(plan("EBR", "wls_ebr_ready")), lines, new ArrayList<Integer>()));
            assertTrue(lines.contains("Readiness TEST_REQUIRED_VIEWS BEAPC: missing view BEAPC"), lines.toString());
        }
    }
}
