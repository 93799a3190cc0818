/*
 * Tests the privilege verifiers of the Oracle, EBR and DB2 types, and the factory that picks them,
 * on mocked JDBC objects instead of a server. Each test gets two mocked statements: the one behind
 * the schema connection answers the privilege queries from canned rows, and the one behind the DBA
 * connection is later checked with verify for the GRANT and ALTER statements it was given. A query
 * is stubbed by its exact SQL text, so any other query on these mocks returns Mockito's default
 * null. LogCapture gathers what the verifiers log so the tests can look for message text.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.weblogic.PluginTestSupport.LogCapture;

import org.junit.jupiter.api.Test;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/** The privilege verifiers of the database types that cannot run here, on JDBC test doubles. */
class SchemaPrivilegesVerifierTest {
    /**
     * Given to every verifier built here, with the plugin's resource bundle.
     */
    static final UpgradeLogger LOGGER =
        new UpgradeLogger("test", ResourceBundle.getBundle(WebLogicPluginResourceBundle.class.getName()));

    /**
     * The statements must be declared above the connections: instance fields initialize in textual
     * order, so reversing them would hand null to connection().
     */
    private final Statement schemaStatement = mock(Statement.class);
    private final Statement dbaStatement = mock(Statement.class);
    private final Connection schemaConnection = connection(schemaStatement);
    private final Connection dbaConnection = connection(dbaStatement);

    /**
     * Every createStatement call on the returned connection yields the same mocked statement, so
     * everything the verifier runs on one connection can be stubbed and verified on that one mock.
     */
    private static Connection connection(Statement statement) {
        Connection connection = mock(Connection.class);
        try {
            when(connection.createStatement()).thenReturn(statement);
        } catch (SQLException e) {
            // Stubbing a mock never really throws the checked SQLException that createStatement
            // declares; wrapping it lets the helper run inside field initializers.
            throw new AssertionError(e);
        }
        return connection;
    }

    // Each run of the query answers the rows anew, in a single column
    private static void answer(Statement statement, String query, String column, String... values) throws SQLException {
        // thenAnswer instead of thenReturn builds a fresh result set on each run, with its cursor
        // before the first row, so a query run by both checkPrivileges and updatePrivileges sees
        // all its rows each time.
        when(statement.executeQuery(query)).thenAnswer(invocation -> {
            // Each value becomes a one-column row: values "N" give data {{"N"}}, read back with
            // getString(column).
            String[][] data = new String[values.length][];
            for (int i = 0; i < values.length; i++) {
                data[i] = new String[] { values[i] };
            }
            return rows(new String[] { column }, data);
        });
    }

    /**
     * The Oracle and EBR expectations below name WLS as grantee while the DB2 one names WLSOWNER,
     * so those verifiers take the grantee from different arguments.
     */
    private SchemaPrivilegesVerifier verifier(String dbType, String edition) {
        return SchemaPrivilegesVerifierFactory.createVerifier("WLS", "WLSOWNER", dbType, dbaConnection, schemaConnection,
                                                              LOGGER, edition);
    }

    @Test
    void theFactoryChoosesTheVerifierOfTheDatabaseType() {
        // A non-null edition is passed for every type because the EBR verifier needs one, as the
        // last assertion shows.
        for (String dbType : new String[] { "Oracle", "EBR", "Microsoft SQL Server", "MySQL", "DB2" }) {
            assertEquals(dbType, verifier(dbType, "ORA$BASE").getDatabaseType());
        }
        // A database type the factory does not know gives null, not an exception.
        assertNull(verifier("Sybase", null));
        assertThrows(NullPointerException.class, () -> verifier("EBR", null));
    }

    @Test
    void oracleGrantsOnlyTheMissingPrivileges() throws SQLException {
        // Six privileges are held; the required set has CREATE TYPE besides these, so the check
        // fails and the log names only that one.
        answer(schemaStatement, OracleSchemaPrivilegesVerifier.PERMISSIONS_QUERY, "PRIVILEGE",
               "CREATE TABLE", "CREATE ANY TRIGGER", "CREATE PROCEDURE", "CREATE ANY INDEX", "CREATE SEQUENCE", "UNLIMITED TABLESPACE");
        SchemaPrivilegesVerifier verifier = verifier("Oracle", null);
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, verifier.checkPrivileges());
            assertTrue(log.contains("missing the following privileges: [CREATE TYPE]"));
            // The update grants only what is missing and logs each privilege it skips as already
            // set.
            verifier.updatePrivileges();
            assertTrue(log.contains("Privilege already set for user WLS: CREATE TABLE"));
        }
        verify(dbaStatement).execute("GRANT CREATE TYPE TO WLS");
        verify(dbaStatement, never()).execute("GRANT CREATE TABLE TO WLS");
    }

    @Test
    void ebrChecksTheEditionsAndGrantsTheirUse() throws SQLException {
        // Every EBR privilege is held, so the failure can come only from the edition check, where
        // EDITIONS_ENABLED is "N".
        answer(schemaStatement, OracleSchemaPrivilegesVerifier.PERMISSIONS_QUERY, "PRIVILEGE",
               WebLogicPluginConstants.ORACLE_EBR_REQUIRED_PERMISSIONS);
        answer(dbaStatement, "SELECT EDITIONS_ENABLED FROM DBA_USERS WHERE USERNAME = 'WLS'", "EDITIONS_ENABLED", "N");
        answer(dbaStatement, "SELECT USABLE FROM ALL_EDITIONS WHERE EDITION_NAME = 'ORA$BASE'", "USABLE", "YES");
        SchemaPrivilegesVerifier verifier = verifier("EBR", "ORA$BASE");
        try (LogCapture log = new LogCapture()) {
            assertEquals(PluginStatus.FAILURE, verifier.checkPrivileges());
            assertTrue(log.contains("Editions not enabled for schema owner WLS"));
        }
        // Update enables editions for the user and grants use of the given edition, and grants
        // nothing the privilege query already returned.
        verifier.updatePrivileges();
        verify(dbaStatement).execute("ALTER USER WLS ENABLE EDITIONS");
        verify(dbaStatement).execute("GRANT USE ON EDITION ORA$BASE TO WLS");
        verify(dbaStatement, never()).execute("GRANT CREATE VIEW TO WLS");
    }

    @Test
    void db2GrantsDBADMToTheSchemaOwner() throws SQLException {
        // No query is stubbed for DB2; the check fails, and the update issues a single GRANT DBADM
        // on the DBA connection while the schema statement runs nothing.
        SchemaPrivilegesVerifier verifier = verifier("DB2", null);
        assertEquals(PluginStatus.FAILURE, verifier.checkPrivileges());
        verifier.updatePrivileges();
        verify(dbaStatement).execute("GRANT DBADM ON DATABASE TO USER WLSOWNER");
        verify(schemaStatement, never()).execute(anyString());
    }
}
