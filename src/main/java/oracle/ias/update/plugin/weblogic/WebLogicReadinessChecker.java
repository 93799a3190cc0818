/*
 * Checks whether a WebLogic database schema is ready for upgrade by running a set of schema tests
 * against the WLDF, core and RDBMS security store tables. runReadinessChecks walks the WLDF and
 * core tables first, then the security tables. For each table found in the schema's table list it
 * runs view, grant, missing-column, unexpected-column and datatype tests, and each test run
 * through runTest advances a ProgressManager by a fixed share. Expected column names and datatypes
 * are chosen from constants by database type string and numeric schema version. Any failing test
 * or failed table lookup turns the overall status into FAILURE.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plugin.ReadinessMessageWriter;
import oracle.ias.update.plugin.SchemaReadinessQueries;
import oracle.ias.update.plugin.SchemaReadinessQueries.SchemaTests;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.UpgradePlugin.TestResult;

/**
 * Holds no shared state between instances except the static lookup tables, which the static
 * initializer fills once at class load. Each instance checks one schema of one database type and
 * version.
 */
class WebLogicReadinessChecker implements WebLogicPluginConstants {
  /**
   * Denominator for progress reporting: each call to runTest reports 1/TOTAL_TESTS of the whole
   * run.
   */
  private static final int TOTAL_TESTS = 109;
  /**
   * Same length as WLS_RDBMS_SECURITY_STORE_TABLES, and filled in the static block with each name
   * plus a trailing underscore.
   */
  public static final String[] WLS_RDBMS_SECURITY_STORE_EBR_TABLES = new String[WLS_RDBMS_SECURITY_STORE_TABLES.length];
  /**
   * Keyed by the exact database type strings that dbType is compared with. Each value maps a base
   * security table name to its "column:datatype" entries.
   */
  public static final Hashtable<String, Map<String, String[]>> WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP = new Hashtable<>(5);
  /**
   * Maps each base security table name to its expected column names. Indexes line up with
   * WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS.
   */
  public static final HashMap<String, String[]> WLS_RDBMS_SECURITY_STORE_COLUMNS_MAP = new HashMap<>(
      WLS_RDBMS_SECURITY_STORE_TABLES.length);
  /**
   * Filled in the static block with the underscore-suffixed name as key and the base table name as
   * value. getNonEBRTableName uses it to find the view for a security table.
   */
  public static final HashMap<String, String> WLS_RDBMS_SECURITY_STORE_EBR_TABLE_TO_VIEW_MAP = new HashMap<>(
      WLS_RDBMS_SECURITY_STORE_TABLES.length);
  /**
   * Rows stay null until initColumnTypesV2 runs. Row i belongs to
   * WLS_RDBMS_SECURITY_STORE_TABLES[i].
   */
  public static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_DB2_COLUMN_TYPES_V2 = new String[WLS_RDBMS_SECURITY_STORE_TABLES.length][];
  public static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_SQLSERVER_COLUMN_TYPES_V2 = new String[WLS_RDBMS_SECURITY_STORE_TABLES.length][];
  public static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_MYSQL_COLUMN_TYPES_V2 = new String[WLS_RDBMS_SECURITY_STORE_TABLES.length][];
  public static final String[][] WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2 = new String[WLS_RDBMS_SECURITY_STORE_TABLES.length][];

  static {
    // The names are copied first so the loop below can append the suffix without changing the
    // source array.
    System.arraycopy(WLS_RDBMS_SECURITY_STORE_TABLES, 0, WLS_RDBMS_SECURITY_STORE_EBR_TABLES, 0,
                     WLS_RDBMS_SECURITY_STORE_TABLES.length);
    for (int i = 0; i < WLS_RDBMS_SECURITY_STORE_EBR_TABLES.length; ++i) {
      // For a table named T this stores "T_", and the map entry below points "T_" back to T.
      WLS_RDBMS_SECURITY_STORE_EBR_TABLES[i] = WLS_RDBMS_SECURITY_STORE_EBR_TABLES[i] + "_";
      //  Map of EBR table name to the name of its view.
      WLS_RDBMS_SECURITY_STORE_EBR_TABLE_TO_VIEW_MAP.put(WLS_RDBMS_SECURITY_STORE_EBR_TABLES[i],
                                                         WLS_RDBMS_SECURITY_STORE_TABLES[i]);
    }

    // Must run before the createTableColumnsMap calls below. They read the V2 arrays by row, and
    // before this call those rows are still null.
    initColumnTypesV2();

    //  Expected column types of the security store tables, per database type.
    WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.put(
        "DB2", createTableColumnsMap(WLS_RDBMS_SECURITY_STORE_TABLES_DB2_COLUMN_TYPES_V2));

    // The key must match dbType exactly, including case and spaces, or the datatype test for
    // security tables is skipped.
    WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.put(
        "Microsoft SQL Server", createTableColumnsMap(WLS_RDBMS_SECURITY_STORE_TABLES_SQLSERVER_COLUMN_TYPES_V2));

    WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.put(
        "MySQL", createTableColumnsMap(WLS_RDBMS_SECURITY_STORE_TABLES_MYSQL_COLUMN_TYPES_V2));

    // EBR uses the Oracle column types in the "column:datatype" V2 form, as the other databases do.
    WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.put(
        "EBR", createTableColumnsMap(WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2));
    // Oracle and EBR share one map built from the same V2 array, so a change to the Oracle types
    // affects both.
    WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.put(
        "Oracle", createTableColumnsMap(WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2));

    // Relies on the names array and the columns array having the same order and length.
    for (int i = 0; i < WLS_RDBMS_SECURITY_STORE_TABLES.length; ++i) {
      WLS_RDBMS_SECURITY_STORE_COLUMNS_MAP.put(WLS_RDBMS_SECURITY_STORE_TABLES[i],
                                               WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS[i]);
    }
  }

  /**
   * Fills the four V2 arrays declared above, one per database type.
   */
  private static void initColumnTypesV2() {
    copyColumnTypesV2(WLS_RDBMS_SECURITY_STORE_TABLES_DB2_COLUMN_TYPES,
                      WLS_RDBMS_SECURITY_STORE_TABLES_DB2_COLUMN_TYPES_V2);
    copyColumnTypesV2(WLS_RDBMS_SECURITY_STORE_TABLES_SQLSERVER_COLUMN_TYPES,
                      WLS_RDBMS_SECURITY_STORE_TABLES_SQLSERVER_COLUMN_TYPES_V2);
    copyColumnTypesV2(WLS_RDBMS_SECURITY_STORE_TABLES_MYSQL_COLUMN_TYPES,
                      WLS_RDBMS_SECURITY_STORE_TABLES_MYSQL_COLUMN_TYPES_V2);
    copyColumnTypesV2(WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES,
                      WLS_RDBMS_SECURITY_STORE_TABLES_ORACLE_COLUMN_TYPES_V2);
  }

  /**
   * Pairs row i of the given table with the i-th security table name. The table must have at least
   * as many rows as there are security tables, or an ArrayIndexOutOfBoundsException is thrown.
   */
  private static HashMap<String, String[]> createTableColumnsMap(final String[][] columnsTable) {
    HashMap<String, String[]> map = new HashMap<>(WLS_RDBMS_SECURITY_STORE_TABLES.length);
    for (int i = 0; i < WLS_RDBMS_SECURITY_STORE_TABLES.length; ++i) {
      map.put(WLS_RDBMS_SECURITY_STORE_TABLES[i], columnsTable[i]);
    }
    return map;
  }

  //  Builds "column:datatype" entries from the column names and their types.
  private static void copyColumnTypesV2(String[][] columnTypes, String[][] columnTypesV2) {
    for (int i = 0; i < columnTypesV2.length; ++i) {
      // The row length comes from the column-name list, not from the types list. Each types row
      // must therefore have at least as many entries as its table has column names.
      columnTypesV2[i] = new String[WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS[i].length];
      for (int j = 0; j < columnTypesV2[i].length; ++j) {
        // For example, a column X with type Y in the types table becomes the entry "X:Y".
        columnTypesV2[i][j] = WLS_RDBMS_SECURITY_STORE_TABLES_COLUMNS[i][j] + ":" + columnTypes[i][j];
      }
    }
  }

  /**
   * Receives the share of overall progress made by each test, as a fraction.
   */
  interface ProgressManager {
    void incrementProgress(float progress);
  }

  /**
   * Compared numerically against thresholds such as 121200, 121300 and 122100 to choose which
   * expected columns and types apply.
   */
  private final long schemaVersion;
  /**
   * Matched case-sensitively against "Oracle", "EBR", "MySQL", "Microsoft SQL Server" and "DB2".
   * It is dereferenced with equals, so it must not be null.
   */
  private final String dbType;
  private final SchemaReadinessQueries queries;
  private final ProgressManager progressManager;
  private final ReadinessMessageWriter messageWriter;
  // Set when the table list cannot be read; readiness then fails, although the tables went unchecked
  private boolean tableLookupFailed;

  public WebLogicReadinessChecker(SchemaReadinessQueries schemaQueries, String dbType, long schemaVersion,
                                  ProgressManager progressManager, ReadinessMessageWriter readinessMessageWriter) {
    queries = schemaQueries;
    this.dbType = dbType;
    this.schemaVersion = schemaVersion;
    this.progressManager = progressManager;
    messageWriter = readinessMessageWriter;
  }

  /**
   * Run the readiness checks for WLDF (Weblogic Diagnostics Framework), and security.
   *
   * @throws UpgradeException if there is an error running the checks.
   */
  public PluginStatus runReadinessChecks() throws UpgradeException {
    // Both phases always run, so the report lists every failure and not only the first.
    PluginStatus status = PluginStatus.SUCCESS;
    if (runWLDFReadinessChecks() == TestResult.FAIL) {
      status = PluginStatus.FAILURE;
    }
    // The security checks are called before tableLookupFailed is read. The flag therefore covers
    // lookup errors from both the WLDF phase and the security phase.
    if (runSecurityReadinessChecks() == TestResult.FAIL || tableLookupFailed) {
      status = PluginStatus.FAILURE;
    }
    return status;
  }

  /**
   * Re-reads the whole WLS table list on every call, so each checked table costs one query. A PASS
   * completion message is written only when the name is found. A SQLException writes a FAIL,
   * records it in tableLookupFailed and returns false.
   */
  private boolean tableExists(final String tableName) throws UpgradeException {
    boolean exists = false;
    ResultSet resultSet = null;
    SchemaTests testLabel = SchemaTests.TEST_REQUIRED_TABLES;
    messageWriter.writeStartMessage(testLabel, tableName);

    try {
      resultSet = queries.queryTableNames("WLS");
      while (resultSet.next()) {
        String foundTable = resultSet.getString("TABLE_NAME");
        // The match is trimmed and case-insensitive, so " wls_events " in the result set matches
        // "WLS_EVENTS".
        if (foundTable != null && foundTable.trim().equalsIgnoreCase(tableName)) {
          exists = true;
          messageWriter.writeCompletionMessage(testLabel, TestResult.PASS);
          break;
        }
      }
    }
    catch (SQLException e) {
      messageWriter.writeExceptionMessage(e.getLocalizedMessage());
      messageWriter.writeCompletionMessage(testLabel, TestResult.FAIL);
      // The caller only sees false, which looks the same as a missing table. The flag is what
      // makes runReadinessChecks report FAILURE.
      tableLookupFailed = true;
    }
    finally {
      // Closing happens whether or not the lookup succeeded. A failure to close is rethrown as an
      // UpgradeException, which the caller does not catch.
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      }
      catch (SQLException sqlex) {
        throw new UpgradeException(sqlex.getMessage(), sqlex);
      }
    }

    return exists;
  }

  /**
   * For every security table that exists, it runs every test without stopping early. The overall
   * result is FAIL if any single test failed.
   */
  private TestResult runSecurityReadinessChecks() throws UpgradeException {
    TestResult result = TestResult.PASS;

    // The table list follows the EBR rule: underscore-suffixed names for EBR schemas from 121300
    // on, base names otherwise.
    String[] tables = getSecurityTables();

    for (String table : tables) {
      if (tableExists(table)) {
        String[] tableNames = new String[]{table};
        if (runRequiredViewsTest(table) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        if (runTest(SchemaTests.TEST_DBA_TABLE_GRANTS, tableNames) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        // Looked up by the exact name being checked. The same expected list feeds both the
        // missing-column and the unexpected-column test.
        final String[] tableColumns = WLS_RDBMS_SECURITY_STORE_COLUMNS_MAP.get(table);
        if (runTest(SchemaTests.TEST_MISSING_TABLE_COLUMNS, table, tableColumns) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        if (runTest(SchemaTests.TEST_UNEXPECTED_TABLE_COLUMNS, table, tableColumns) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }

        // Holds null for database types without an entry in the static map, and then no datatype
        // test runs for that table.
        Map<String, String[]> dbColumnTypesMap = WLS_RDBMS_SECURITY_STORE_DB_TYPE_TO_TABLE_COLUMN_TYPES_MAP.get(dbType);

        // check the column datatypes when they are known for this database type
        if (dbColumnTypesMap != null) {
          final String[] columnTypes = dbColumnTypesMap.get(table);
          if (runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, table, columnTypes) == TestResult.FAIL) {
            result = TestResult.FAIL;
          }
        }
      }
    }

    return result;
  }

  /**
   * Run the readiness checks on the WLDF tables.
   *
   * @throws UpgradeException if there is an error running the checks.
   */
  private TestResult runWLDFReadinessChecks() throws UpgradeException {
    TestResult result = TestResult.PASS;

    // The same version rule as getSecurityTables selects EBR or non-EBR table names.
    String[] wldfTableNames = getWLDFAndCoreTableNames();
    for (String table : wldfTableNames) {
      if (tableExists(table)) {
        String[] requiredTables = new String[]{table};

        if (runRequiredViewsTest(table) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        if (runTest(SchemaTests.TEST_DBA_TABLE_GRANTS, requiredTables) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }

        if (runRequiredColumnsTest(table) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        if (runUnexpectedColumnsTest(table) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
        // The timers table has its own datatype path, because DB2 accepts two alternative type
        // sets for it.
        if ("WEBLOGIC_TIMERS".equals(table)) {
          if (runColumnDataTypesTestForSchedulerTable() == TestResult.FAIL) {
            result = TestResult.FAIL;
          }
        }
        else if (runColumnDataTypesTest(table) == TestResult.FAIL) {
          result = TestResult.FAIL;
        }
      }
    }

    return result;
  }

  /**
   * Only EBR schemas at 121300 or later have views. Every other case passes at once, without a
   * query or a progress step.
   */
  private TestResult runRequiredViewsTest(final String tableName) throws UpgradeException {
    if (dbType.equals("EBR") && schemaVersion >= 121300) {
      // The view is checked under its base name, for example "WLS_EVENTS" for the table
      // "WLS_EVENTS_".
      String[] tables = new String[]{getNonEBRTableName(tableName)};
      return runTest(SchemaTests.TEST_REQUIRED_VIEWS, tables);
    }

    return TestResult.PASS;
  }

  /**
   * The four WLDF and core names are mapped directly, and security table names go through the
   * static map. Any other name yields null.
   */
  private String getNonEBRTableName(final String tableName) {
    switch (tableName) {
      case "WLS_EVENTS_":
        return "WLS_EVENTS";
      case "WLS_HVST_":
        return "WLS_HVST";
      case "WEBLOGIC_TIMERS_":
        return "WEBLOGIC_TIMERS";
      case "ACTIVE_":
        return "ACTIVE";
      default:
        return WLS_RDBMS_SECURITY_STORE_EBR_TABLE_TO_VIEW_MAP.get(tableName);
    }
  }

  private String[] getWLDFAndCoreTableNames() {
    String[] tableNames = NON_EBR_TABLE_NAMES;
    if (dbType.equals("EBR") && schemaVersion >= 121300) {
      tableNames = EBR_TABLE_NAMES;
    }

    return tableNames;
  }

  /**
   * Uses the same expected column list as runRequiredColumnsTest, so both tests change together
   * when that list changes.
   */
  private TestResult runUnexpectedColumnsTest(final String tableName) throws UpgradeException {
    final String[] expectedResults = getTableExpectedColumnNames(tableName);
    return runTest(SchemaTests.TEST_UNEXPECTED_TABLE_COLUMNS, tableName, expectedResults);
  }

  private TestResult runRequiredColumnsTest(final String tableName) throws UpgradeException {
    final String[] expectedResults = getTableExpectedColumnNames(tableName);
    return runTest(SchemaTests.TEST_MISSING_TABLE_COLUMNS, tableName, expectedResults);
  }

  /**
   * When the database type or table is not recognized, getTableExpectedDataTypes returns an empty
   * array, and that empty array is what gets tested.
   */
  private TestResult runColumnDataTypesTest(final String tableName) throws UpgradeException {
    final String[] expectedDataTypes = getTableExpectedDataTypes(tableName);
    return runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, tableName, expectedDataTypes);
  }

  private TestResult runColumnDataTypesTestForSchedulerTable() throws UpgradeException {
    // DB2 is sent to a path that accepts either of two type sets. Every other database type uses
    // the single expected list.
    if (dbType.equals("DB2")) {
      return runColumnDataTypesTestForDB2SchedulerTable();
    }
    final String[] expectedDataTypes = getTableExpectedDataTypes("WEBLOGIC_TIMERS");
    return runTest(SchemaTests.TEST_COLUMN_DATATYPES_V2, "WEBLOGIC_TIMERS", expectedDataTypes);
  }

  /**
   * Unlike the other tests, this one reads the column metadata and compares it here rather than in
   * SchemaReadinessQueries. It writes its own start, exception and completion messages.
   */
  private TestResult runColumnDataTypesTestForDB2SchedulerTable() throws UpgradeException {
    final SchemaTests testLabel = SchemaTests.TEST_COLUMN_DATATYPES_V2;
    messageWriter.writeStartMessage(testLabel, "WEBLOGIC_TIMERS");

    // To get meta data about a table, we use a simple query
    final ResultSet rset = queries.runStandardQuery(testLabel, "WLS", "WEBLOGIC_TIMERS");
    // Maps column name to type name. If a column name repeats in the result, the later row wins.
    final Map<String, String> datatypes = new HashMap<>();
    // try-with-resources closes the result set on both the success and the exception path.
    try (rset) {
      while (rset.next()) {
        datatypes.put(rset.getString("COLUMN_NAME"), rset.getString("TYPE_NAME"));
      }
    }
    catch (SQLException e) {
      messageWriter.writeExceptionMessage(testLabel, e.getMessage());
      messageWriter.writeCompletionMessage(testLabel, "WEBLOGIC_TIMERS", TestResult.FAIL);
      return TestResult.FAIL;
    }
    //  The table passes if it matches either the regular or the alternate datatypes.
    String[] columnNames = SCHEDULER_TABLE_1036_EXPECTED_COLUMN_NAMES;
    String[] expectedDataTypes = DB2_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
    String[] expectedDataTypesAlternate = DB2_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES_ALTERNATE;
    // From 121300 on, DB2 uses its own column-name list together with the 1213 type sets.
    if (schemaVersion >= 121300) {
      columnNames = SCHEDULER_TABLE_DB2_1213_EXPECTED_COLUMN_NAMES;
      expectedDataTypes = DB2_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
      expectedDataTypesAlternate = DB2_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES_ALTERNATE;
    }

    // Each type array must have at least as many entries as the chosen column-name array.
    Map<String, String> expectedColumnNameAndDataTypes = new HashMap<>(columnNames.length);
    Map<String, String> expectedColumnNameAndDataTypesAlternate = new HashMap<>(columnNames.length);
    for (int i = 0; i < columnNames.length; ++i) {
      expectedColumnNameAndDataTypes.put(columnNames[i], expectedDataTypes[i]);
      expectedColumnNameAndDataTypesAlternate.put(columnNames[i], expectedDataTypesAlternate[i]);
    }

    ArrayList<String> errors = new ArrayList<>();
    ArrayList<String> errorsAlternate = new ArrayList<>();
    // Only columns present in the table are compared. Expected columns that the table lacks are
    // left in the maps and not reported here.
    for (Map.Entry<String, String> dbMetaData : datatypes.entrySet()) {
      String columnName = dbMetaData.getKey();
      String dataType = dbMetaData.getValue();

      // remove is used so that a column name can be matched only once against each expected map.
      String expectedDataType = expectedColumnNameAndDataTypes.remove(columnName);
      if (expectedDataType == null || !expectedDataType.equalsIgnoreCase(dataType)) {
        // A column is recorded when it is unexpected or has a different type, compared
        // case-insensitively. It is recorded as "column:type".
        errors.add(columnName + ":" + dataType);
      }

      String expectedDataTypeAlternate = expectedColumnNameAndDataTypesAlternate.remove(columnName);
      if (expectedDataTypeAlternate == null || !expectedDataTypeAlternate.equalsIgnoreCase(dataType)) {
        errorsAlternate.add(columnName + ":" + dataType);
      }
    }

    // The test fails only when both sets disagree. A full match with either set is a PASS.
    if (!errors.isEmpty() && !errorsAlternate.isEmpty()) {
      ArrayList<String> toReport = errors;
      // Reports the list with fewer mismatches, and the regular list on a tie. For example, with 3
      // regular and 1 alternate mismatch, only the single alternate entry is written.
      if (errorsAlternate.size() < errors.size()) {
        toReport = errorsAlternate;
      }
      for (String mismatchDataType : toReport) {
        messageWriter.writeExceptionMessage(testLabel, mismatchDataType);
      }
      messageWriter.writeCompletionMessage(testLabel, "WEBLOGIC_TIMERS", TestResult.FAIL);
      return TestResult.FAIL;
    }
    else {
      messageWriter.writeCompletionMessage(testLabel, "WEBLOGIC_TIMERS", TestResult.PASS);
    }
    return TestResult.PASS;
  }

  /**
   * Oracle and EBR share the Oracle constants. An unknown database type or table name returns an
   * empty array.
   */
  private String[] getTableExpectedDataTypes(final String tableName) throws UpgradeException {
    String[] expectedDataTypes = {};
    switch (dbType) {
      case "Oracle":
      case "EBR":
        if (tableName.equals("WLS_HVST")) {
          if (schemaVersion < 121200) {
            expectedDataTypes = ORACLE_1036_HVST_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = ORACLE_1212_HVST_COLUMN_DATA_TYPES;
          }
        }
        else if (tableName.equals("WLS_EVENTS")) {
          expectedDataTypes = ORACLE_EVENTS_COLUMN_TYPE_NAMES;
        }
        else if (tableName.equals("ACTIVE")) {
          expectedDataTypes = ORACLE_LEASING_TABLE_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("WEBLOGIC_TIMERS")) {
          if (schemaVersion < 121300) {
            expectedDataTypes = ORACLE_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = ORACLE_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
        }
        break;
      case "MySQL":
        if (tableName.equals("WLS_HVST")) {
          if (schemaVersion < 121200) {
            expectedDataTypes = MYSQL_1036_HVST_COLUMN_DATA_TYPES;
          }
          else if (schemaVersion >= 121200 && schemaVersion <= 121300) {
            expectedDataTypes = MYSQL_1213_HVST_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = MYSQL_1221_HVST_COLUMN_DATA_TYPES;
          }
        }
        else if (tableName.equals("WLS_EVENTS")) {
          expectedDataTypes = MYSQL_EVENTS_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("ACTIVE")) {
          expectedDataTypes = MYSQL_LEASING_TABLE_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("WEBLOGIC_TIMERS")) {
          if (schemaVersion < 121300) {
            expectedDataTypes = MYSQL_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = MYSQL_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
        }
        break;
      case "Microsoft SQL Server":
        if (tableName.equals("WLS_HVST")) {
          if (schemaVersion < 121200) {
            expectedDataTypes = SQLSERVER_1036_HVST_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = SQLSERVER_1212_HVST_COLUMN_DATA_TYPES;
          }
        }
        else if (tableName.equals("WLS_EVENTS")) {
          expectedDataTypes = SQLSERVER_EVENTS_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("ACTIVE")) {
          expectedDataTypes = SQLSERVER_LEASING_TABLE_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("WEBLOGIC_TIMERS")) {
          if (schemaVersion < 121300) {
            expectedDataTypes = SQLSERVER_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = SQLSERVER_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
        }
        break;
      case "DB2":
        if (tableName.equals("WLS_HVST")) {
          if (schemaVersion < 121200) {
            expectedDataTypes = DB2_1036_HVST_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = DB2_1212_HVST_COLUMN_DATA_TYPES;
          }
        }
        else if (tableName.equals("WLS_EVENTS")) {
          expectedDataTypes = DB2_EVENTS_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("ACTIVE")) {
          expectedDataTypes = DB2_LEASING_TABLE_COLUMN_DATA_TYPES;
        }
        else if (tableName.equals("WEBLOGIC_TIMERS")) {
          if (schemaVersion < 121300) {
            expectedDataTypes = DB2_1036_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
          else {
            expectedDataTypes = DB2_1213_SCHEDULER_TABLE_COLUMN_DATA_TYPES;
          }
        }
        break;
      default:
        break;
    }

    return expectedDataTypes;
  }

  /**
   * Table names match case-insensitively. Unknown tables get an empty array.
   */
  private String[] getTableExpectedColumnNames(final String tableName) throws UpgradeException {
    String[] expectedColumnNames = {};
    if (tableName.equalsIgnoreCase("WLS_HVST")) {
      // MySQL schemas from 12.1.2 up to (not including) 12.2.1 use their own column list.
      if (dbType.equals("MySQL") && schemaVersion >= 121200 && schemaVersion < 122100) {
        expectedColumnNames = WLS_HVST_MYSQL_1213_EXPECTED_COLUMN_NAMES;
      }
      else if (schemaVersion < 121200) {
        expectedColumnNames = WLS_HVST_1036_EXPECTED_COLUMN_NAMES;
      }
      else if (schemaVersion < 122100) {
        //  12.1.2 and 12.1.3 HVST are the same.
        expectedColumnNames = WLS_HVST_1212_EXPECTED_COLUMN_NAMES;
      }
      else {
        expectedColumnNames = WLS_HVST_1221_EXPECTED_COLUMN_NAMES;
      }
    }
    else if (tableName.equalsIgnoreCase("WLS_EVENTS")) {
      expectedColumnNames = WLS_EVENTS_EXPECTED_COLUMN_NAMES;
    }
    else if (tableName.equalsIgnoreCase("ACTIVE")) {
      expectedColumnNames = LEASING_TABLE_EXPECTED_COLUMN_NAMES;
    }
    else if (tableName.equalsIgnoreCase("WEBLOGIC_TIMERS")) {
      // MySQL has its own timers column lists for both version ranges, ahead of the shared and DB2
      // lists.
      if (dbType.equals("MySQL")) {
        if (schemaVersion < 121300) {
          expectedColumnNames = SCHEDULER_TABLE_MYSQL_1036_EXPECTED_COLUMN_NAMES;
        }
        else {
          expectedColumnNames = SCHEDULER_TABLE_MYSQL_1213_EXPECTED_COLUMN_NAMES;
        }
      }
      else {
        if (schemaVersion < 121300) {
          expectedColumnNames = SCHEDULER_TABLE_1036_EXPECTED_COLUMN_NAMES;
        }
        else if(dbType.equals("DB2")) {
          expectedColumnNames = SCHEDULER_TABLE_DB2_1213_EXPECTED_COLUMN_NAMES;
        }
        else {
          expectedColumnNames = SCHEDULER_TABLE_1213_EXPECTED_COLUMN_NAMES;
        }
      }
    }

    return expectedColumnNames;
  }

  /**
   * Used for tests that take a list of table names instead of one object name.
   */
  private TestResult runTest(final SchemaTests testLabel,
                             final String[] expectedResults) throws UpgradeException {
    return runTest(testLabel, null, expectedResults);
  }

  /**
   * Every readiness test run through here advances progress by exactly one step.
   */
  private TestResult runTest(final SchemaTests testLabel, final String objectName,
                             final String[] expectedResults) throws UpgradeException {
    TestResult testResult = null;

    // A null object name selects the query overload that takes no object name. This is the path
    // for table-list tests such as grants and views.
    if (objectName == null) {
      testResult = queries.runTest(testLabel, "WLS", expectedResults);
    }
    else {
      testResult = queries.runTest(testLabel, "WLS", objectName, expectedResults);
    }

    //  Report this test's share of the total number of tests.
    progressManager.incrementProgress(1 / (float) TOTAL_TESTS);

    return testResult;
  }

  /**
   * EBR schemas at 121300 or later are checked under the underscore-suffixed names. Every other
   * schema uses the base names.
   */
  private String[] getSecurityTables() {
    String[] tableNames = WLS_RDBMS_SECURITY_STORE_TABLES;
    if (dbType.equals("EBR") && schemaVersion >= 121300) {
      tableNames = WLS_RDBMS_SECURITY_STORE_EBR_TABLES;
    }
    return tableNames;
  }
}
