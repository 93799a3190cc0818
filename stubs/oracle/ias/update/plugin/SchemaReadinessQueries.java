// Stand-in for the upgrade host's schema readiness tests, written from the plugin's calls: each test
// reads the schema through JDBC metadata on the plugin's connections and reports through the
// message writer. Names and types compare ignoring case; a column test given no expected list has
// nothing to compare and passes.
package oracle.ias.update.plugin;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plugin.UpgradePlugin.TestResult;

public class SchemaReadinessQueries {
    public enum SchemaTests {
        TEST_REQUIRED_TABLES, TEST_REQUIRED_VIEWS, TEST_DBA_TABLE_GRANTS, TEST_MISSING_TABLE_COLUMNS,
        TEST_UNEXPECTED_TABLE_COLUMNS, TEST_COLUMN_DATATYPES_V2
    }

    private final UpgradePlugin plugin;
    private final ReadinessMessageWriter writer;

    SchemaReadinessQueries(UpgradePlugin plugin, ReadinessMessageWriter writer) {
        this.plugin = plugin;
        this.writer = writer;
    }

    /**
     * @return the tables of the tag's schema, column TABLE_NAME
     */
    public ResultSet queryTableNames(String tag) throws SQLException {
        return queryTables(tag, "%", "TABLE");
    }

    /**
     * @return the columns of the table, columns COLUMN_NAME and TYPE_NAME
     */
    public ResultSet runStandardQuery(SchemaTests test, String tag, String table) throws UpgradeException {
        try {
            return queryColumns(tag, table);
        } catch (SQLException e) {
            throw new UpgradeException(e.getMessage(), e);
        }
    }

    /**
     * TEST_REQUIRED_VIEWS: each name is a view of the schema; TEST_DBA_TABLE_GRANTS: the DBA can
     * select from each table.
     */
    public TestResult runTest(SchemaTests test, String tag, String[] names) throws UpgradeException {
        writer.writeStartMessage(test, String.join(", ", names));
        List<String> problems = new ArrayList<String>();
        try {
            for (String name : names) {
                if (test == SchemaTests.TEST_REQUIRED_VIEWS) {
                    try (ResultSet views = queryTables(tag, name, "VIEW")) {
                        if (!views.next()) {
                            problems.add("missing view " + name);
                        }
                    }
                } else {
                    try (Statement stmt = plugin.getDBAConnection(tag).createStatement()) {
                        stmt.executeQuery("SELECT * FROM " + name + " WHERE 1 = 0").close();
                    }
                }
            }
        } catch (SQLException e) {
            problems.add(e.getMessage());
        }
        return complete(test, problems);
    }

    /**
     * TEST_MISSING_TABLE_COLUMNS: every expected column is there; TEST_UNEXPECTED_TABLE_COLUMNS: no
     * column beyond the expected ones; TEST_COLUMN_DATATYPES_V2: each "COLUMN:TYPE" entry matches the
     * column's type name. With no expected list there is nothing to compare, and the test passes.
     */
    public TestResult runTest(SchemaTests test, String tag, String table, String[] expected) throws UpgradeException {
        writer.writeStartMessage(test, table);
        List<String> problems = new ArrayList<String>();
        if (expected == null || expected.length == 0) {
            return complete(test, problems);
        }
        List<String> expectedList = Arrays.asList(expected);
        Map<String, String> actualTypes = new HashMap<String, String>();
        try (ResultSet columns = queryColumns(tag, table)) {
            while (columns.next()) {
                actualTypes.put(columns.getString("COLUMN_NAME").toUpperCase(), columns.getString("TYPE_NAME"));
            }
        } catch (SQLException e) {
            problems.add(e.getMessage());
        }
        if (problems.isEmpty()) {
            if (test == SchemaTests.TEST_MISSING_TABLE_COLUMNS) {
                for (String column : expectedList) {
                    if (!actualTypes.containsKey(column.toUpperCase())) {
                        problems.add("missing column " + column);
                    }
                }
            } else if (test == SchemaTests.TEST_UNEXPECTED_TABLE_COLUMNS) {
                for (String column : actualTypes.keySet()) {
                    if (expectedList.stream().noneMatch(column::equalsIgnoreCase)) {
                        problems.add("unexpected column " + column);
                    }
                }
            } else {
                for (String entry : expectedList) {
                    String column = entry.substring(0, entry.indexOf(':'));
                    String type = entry.substring(entry.indexOf(':') + 1);
                    String actualType = actualTypes.get(column.toUpperCase());
                    if (!type.equalsIgnoreCase(actualType)) {
                        problems.add("column " + column + " is " + actualType + ", expected " + type);
                    }
                }
            }
        }
        return complete(test, problems);
    }

    private ResultSet queryTables(String tag, String namePattern, String type) throws SQLException {
        Connection connection = plugin.getSchemaConnection(tag);
        return connection.getMetaData().getTables(connection.getCatalog(), connection.getSchema(), namePattern,
                                                  new String[] { type });
    }

    private ResultSet queryColumns(String tag, String table) throws SQLException {
        Connection connection = plugin.getSchemaConnection(tag);
        return connection.getMetaData().getColumns(connection.getCatalog(), connection.getSchema(), table, "%");
    }

    private TestResult complete(SchemaTests test, List<String> problems) {
        for (String problem : problems) {
            writer.writeExceptionMessage(test, problem);
        }
        TestResult result = problems.isEmpty() ? TestResult.PASS : TestResult.FAIL;
        writer.writeCompletionMessage(test, result);
        return result;
    }
}
