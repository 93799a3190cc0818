/*
 * Checks WebLogicReadinessChecker's rules for DB2, EBR and MySQL without a database: a Mockito
 * mock of SchemaReadinessQueries supplies table lists, column result sets and PASS results. Each
 * check builds a new checker for a database type and a numeric schema version and runs its
 * readiness checks. The tests then assert the returned status, or verify which query tests were
 * requested and with which expected columns and types. The class implements
 * WebLogicPluginConstants so that the expected arrays can be named without qualification.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plugin.ReadinessMessageWriter;
import oracle.ias.update.plugin.SchemaReadinessQueries;
import oracle.ias.update.plugin.SchemaReadinessQueries.SchemaTests;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.UpgradePlugin.TestResult;

import org.junit.jupiter.api.Test;

import static oracle.ias.update.plugin.weblogic.PluginTestSupport.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/** The checker's rules for the database types that cannot run here, through a test double of its queries. */
class WebLogicReadinessCheckerTest implements WebLogicPluginConstants {
    /**
     * Column labels for the result sets that rows builds: a single column of table names, or pairs
     * of column name and type.
     */
    private static final String[] TABLE_NAME = { "TABLE_NAME" };
    private static final String[] COLUMN_TYPE = { "COLUMN_NAME", "TYPE_NAME" };

    private final SchemaReadinessQueries queries = mock(SchemaReadinessQueries.class);

    // The schema holds the tables; every test that the queries run passes
    private void schemaHolds(String... tables) throws Exception {
        // thenAnswer builds a new result set on each call, so a test that runs several checks
        // gives each one an unread cursor.
        when(queries.queryTableNames("WLS")).thenAnswer(invocation -> {
            String[][] names = new String[tables.length][];
            for (int i = 0; i < tables.length; i++) {
                names[i] = new String[] { tables[i] };
            }
            return rows(TABLE_NAME, names);
        });
        // Both runTest forms are stubbed, the one taking a String array and the one with an extra
        // table argument, so neither returns Mockito's default null.
        when(queries.runTest(any(), anyString(), any(String[].class))).thenReturn(TestResult.PASS);
        when(queries.runTest(any(), anyString(), anyString(), any())).thenReturn(TestResult.PASS);
    }

    private PluginStatus check(String dbType, long schemaVersion) throws UpgradeException {
        // A no-op progress callback and a mock message writer; only the returned status is used.
        return new WebLogicReadinessChecker(queries, dbType, schemaVersion, increment -> { },
                                            mock(ReadinessMessageWriter.class)).runReadinessChecks();
    }

    /**
     * Seven scheduler columns, with the types of START_TIME and INTERVAL as given.
     */
    private static ResultSet timers(String startTimeType, String intervalType) throws SQLException {
        return rows(COLUMN_TYPE, new String[] { "TIMER_ID", "VARCHAR" }, new String[] { "LISTENER", "BLOB" },
                    new String[] { "START_TIME", startTimeType }, new String[] { "INTERVAL", intervalType },
                    new String[] { "TIMER_MANAGER_NAME", "VARCHAR" }, new String[] { "DOMAIN_NAME", "VARCHAR" },
                    new String[] { "CLUSTER_NAME", "VARCHAR" });
    }

    @Test
    void db2SchedulerTablePassesOnEitherTypeSetAndFailsOnNeitherOrAnUnreadableTable() throws Exception {
        schemaHolds("WEBLOGIC_TIMERS");
        ResultSet regular = timers("BIGINT", "BIGINT");
        ResultSet alternate = timers("DOUBLE", "DOUBLE");
        ResultSet neither = timers("BIGINT", "DOUBLE");
        ResultSet unreadable = mock(ResultSet.class);
        when(unreadable.next()).thenThrow(new SQLException("connection reset"));
        // Consecutive calls get these four in order, one per check below. The BIGINT pair passes
        // and the DOUBLE pair passes, while the mixed pair fails. A result set whose next throws
        // yields FAILURE rather than an exception.
        when(queries.runStandardQuery(SchemaTests.TEST_COLUMN_DATATYPES_V2, "WLS", "WEBLOGIC_TIMERS"))
            .thenReturn(regular, alternate, neither, unreadable);
        assertEquals(PluginStatus.SUCCESS, check("DB2", 0));
        assertEquals(PluginStatus.SUCCESS, check("DB2", 0));
        assertEquals(PluginStatus.FAILURE, check("DB2", 0));
        assertEquals(PluginStatus.FAILURE, check("DB2", 0));
    }

    @Test
    void ebrBefore1213ChecksThePlainTablesWithoutViewsAndTheStoreTypesByColumn() throws Exception {
        // Both underscored and plain names exist; the views test must never run, and the grants
        // test must be called once with exactly {WLS_HVST}.
        schemaHolds("WLS_HVST_", "BEAPC_", "WLS_HVST", "BEAPC");
        check("EBR", 121200);
        verify(queries, never()).runTest(eq(SchemaTests.TEST_REQUIRED_VIEWS), anyString(), any(String[].class));
        verify(queries).runTest(SchemaTests.TEST_DBA_TABLE_GRANTS, "WLS", new String[] { "WLS_HVST" });
        // Entry 1 of the store type table is the one checked for BEAPC; the next assert pins its
        // first pair as DOMN:VARCHAR2.
        verify(queries).runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, "WLS", "BEAPC",
                                WebLogicReadinessChecker.WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2[1]);
        assertEquals("DOMN:VARCHAR2", WebLogicReadinessChecker.WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2[1][0]);
    }

    @Test
    void mySQLVersionBandsChooseTheExpectedLayouts() throws Exception {
        schemaHolds("WLS_HVST", "WEBLOGIC_TIMERS");
        // Each band holds the schema version, then the expected WLS_HVST names and types, then the
        // WEBLOGIC_TIMERS names and types. So 121200 keeps the 1036 scheduler layout but takes
        // 1213 for WLS_HVST, 121300 moves both to 1213, and 122100 takes 1221 for WLS_HVST only.
        Object[][] bands = {
            { 0L, WLS_HVST_1036_EXPECTED_COLUMN_NAMES, MYSQL_1036_HVST_COLUMN_DATA_TYPES,
              SCHEDULER_TABLE_MYSQL_1036_EXPECTED_COLUMN_NAMES, MYSQL_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES },
            { 121200L, WLS_HVST_MYSQL_1213_EXPECTED_COLUMN_NAMES, MYSQL_1213_HVST_COLUMN_DATA_TYPES,
              SCHEDULER_TABLE_MYSQL_1036_EXPECTED_COLUMN_NAMES, MYSQL_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES },
            { 121300L, WLS_HVST_MYSQL_1213_EXPECTED_COLUMN_NAMES, MYSQL_1213_HVST_COLUMN_DATA_TYPES,
              SCHEDULER_TABLE_MYSQL_1213_EXPECTED_COLUMN_NAMES, MYSQL_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES },
            { 122100L, WLS_HVST_1221_EXPECTED_COLUMN_NAMES, MYSQL_1221_HVST_COLUMN_DATA_TYPES,
              SCHEDULER_TABLE_MYSQL_1213_EXPECTED_COLUMN_NAMES, MYSQL_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES },
        };
        for (Object[] band : bands) {
            check("MySQL", (Long) band[0]);
            verify(queries).runTest(SchemaTests.TEST_MISSING_TABLE_COLUMNS, "WLS", "WLS_HVST", (String[]) band[1]);
            verify(queries).runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, "WLS", "WLS_HVST", (String[]) band[2]);
            verify(queries).runTest(SchemaTests.TEST_UNEXPECTED_TABLE_COLUMNS, "WLS", "WEBLOGIC_TIMERS", (String[]) band[3]);
            verify(queries).runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, "WLS", "WEBLOGIC_TIMERS", (String[]) band[4]);
            // verify defaults to exactly one call, so clearing after each band keeps earlier
            // bands' calls from counting.
            clearInvocations(queries);
        }
    }
}
