/*
 * Exercises the WebLogic plugin's start-up, getUpgradeFromVersion and examine on a MariaDB
 * database that is dropped and recreated before each test. Tests seed the schema version registry
 * through SchemaVersion and rewrite its row with a plain UPDATE. They then build fresh plugins
 * from a properties plan and check the returned status or version, together with the log text that
 * LogCapture collects. A plan with a wrong DBA password stands for a failed DBA login, and the
 * schema user name decides which registry namespace is found.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.weblogic.PluginTestSupport.LogCapture;
import oracle.ias.version.SchemaVersion;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.SCHEMA_USER;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plan;
import static oracle.ias.update.plugin.weblogic.PluginTestSupport.plugin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Start, current version, examine and the MRC namespace, on MariaDB. */
class WebLogicPluginRegistryTest {
    private static final String DB = "wls_t_registry";

    private Connection dba;

    @BeforeEach
    void createDatabase() throws SQLException {
        // Each test starts from an empty database, so no registry table or row survives from the
        // test before; the returned DBA connection is closed after each test.
        dba = PluginTestSupport.recreate(DB);
    }

    @AfterEach
    void closeDatabase() throws SQLException {
        dba.close();
    }

    /**
     * Seeds the single registry row the tests rely on for component WLS; the namespace passed to
     * setMRCNamespace is the same one written into the entry.
     */
    private void register(String namespace, String owner, String version, String status) throws SQLException {
        SchemaVersion registry = new SchemaVersion(dba);
        registry.createRegistryTable();
        registry.setMRCNamespace(namespace);
        registry.createRegistryEntry("WLS", "WebLogic Services", namespace, "WLS", "WLS", owner, version, status, true);
    }

    /**
     * No WHERE clause, so every registry row changes; that is the one row register made, which
     * lets a test move it through versions and statuses without registering again.
     */
    private void setState(String version, String status) throws SQLException {
        try (PreparedStatement stmt = dba.prepareStatement("UPDATE SCHEMA_VERSION_REGISTRY SET VERSION = ?, STATUS = ?")) {
            stmt.setString(1, version);
            stmt.setString(2, status);
            stmt.executeUpdate();
        }
    }

    /**
     * The plan for this database with only the DBA password wrong, so a DBA login fails while the
     * rest of the plan stays valid.
     */
    private static Properties planWithBadDbaLogin() {
        Properties plan = plan(DB);
        plan.setProperty("WLS.dbaPassword", "not-the-password");
        return plan;
    }

    /**
     * With no registry, the plan's WLS.newVersion is used. Once the key is removed, the plugin
     * falls back to 12.2.1.0.0, and because the registry row already holds 12.2.1.0.0 VALID,
     * examine reports ALREADY_UPGRADED.
     */
    @Test
    void startTakesTheVersionFromThePlanOrFallsBackToTheDefault() throws SQLException {
        Properties plan = plan(DB);
        plan.setProperty("WLS.newVersion", "12.2.1.3.0");
        try (LogCapture log = new LogCapture()) {
            plugin(plan);
            assertTrue(log.contains("Using version 12.2.1.3.0 for upgrade"), log.messages.toString());
        }

        register("NS1", SCHEMA_USER, "12.2.1.0.0", "VALID");
        plan.remove("WLS.newVersion");
        try (LogCapture log = new LogCapture()) {
            WebLogicPlugin plugin = plugin(plan);
            assertTrue(log.contains("Caught exception getting new version, using default version 12.2.1.0.0 for upgrade"));
            assertEquals(PluginStatus.ALREADY_UPGRADED, plugin.examine());
        }
    }

    @Test
    void upgradeFromVersionIsTheRegistryVersionOfTheSchemaNamespace() throws SQLException {
        register("NS1", SCHEMA_USER, "12.1.3.0.0", "VALID");
        assertEquals("12.1.3.0.0", plugin(plan(DB)).getUpgradeFromVersion("WLS"));
        // A failed DBA login yields the string Unknown rather than an exception or null.
        assertEquals("Unknown", plugin(planWithBadDbaLogin()).getUpgradeFromVersion("WLS"));
    }

    /**
     * Walks one registry row through its states and expects SUCCESS for no table, for 12.1.3.0.0
     * VALID and for 12.2.1.0.0 LOADED. It expects ALREADY_UPGRADED for 12.2.1.0.0 VALID, and
     * FAILURE for INVALID, for UPGRADING and for a failed DBA login.
     */
    @Test
    void examineReportsTheRegistryState() throws SQLException {
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.SUCCESS, plugin(plan(DB)).examine());
            assertTrue(log.contains("Schema version registry table does not exist."));
        }

        register("NS1", SCHEMA_USER, "12.1.3.0.0", "VALID");
        assertEquals(PluginStatus.SUCCESS, plugin(plan(DB)).examine());
        setState("12.2.1.0.0", "LOADED");
        assertEquals(PluginStatus.SUCCESS, plugin(plan(DB)).examine());
        setState("12.2.1.0.0", "VALID");
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.ALREADY_UPGRADED, plugin(plan(DB)).examine());
            assertTrue(log.contains("Oracle WebLogic Server schema has already been upgraded."));
        }
        setState("12.1.3.0.0", "INVALID");
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, plugin(plan(DB)).examine());
            assertTrue(log.contains("Oracle WebLogic Server schema is in an invalid state."));
        }
        setState("12.1.3.0.0", "UPGRADING");
        assertEquals(PluginStatus.FAILURE, plugin(plan(DB)).examine());

        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, plugin(planWithBadDbaLogin()).examine());
            assertTrue(log.contains("An error occurred during the examine phase of the upgrade process."));
        }
    }

    @Test
    void aSchemaKeepsItsRegisteredNamespaceOrGetsAGeneratedOne() throws SQLException {
        register("NS1", SCHEMA_USER, "12.1.3.0.0", "VALID");
        try (LogCapture log = new LogCapture()) {
            assertEquals("12.1.3.0.0", plugin(plan(DB)).getUpgradeFromVersion("WLS"));

            // an auxiliary schema takes the namespace of its base schema
            Properties runtimePlan = plan(DB);
            runtimePlan.setProperty("WLS.schemaUser", SCHEMA_USER + "_RUNTIME");
            assertEquals("12.1.3.0.0", plugin(runtimePlan).getUpgradeFromVersion("WLS"));
            assertFalse(log.contains("Generating a unique MRC namespace"));
        }

        // A user with no registered entry finds no version (null) and gets a namespace generated
        // from its name; the expected log text is built with the same generator, so the test does
        // not fix its format.
        Properties otherPlan = plan(DB);
        otherPlan.setProperty("WLS.schemaUser", "other");
        try (LogCapture log = new LogCapture()) {
            assertNull(plugin(otherPlan).getUpgradeFromVersion("WLS"));
            assertTrue(log.contains("Generating a unique MRC namespace: "
                                    + WLSSchemaVersionUtil.generateUniqueWLSMrcName("other")), log.messages.toString());
        }
    }
}
