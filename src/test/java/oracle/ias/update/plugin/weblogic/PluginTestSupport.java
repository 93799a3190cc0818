package oracle.ias.update.plugin.weblogic;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.UpgradePlugin;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Test settings and fixtures: each MariaDB test class works on a database of its own on the
 * server that scripts/mariadb.sh starts (system properties db.host, db.port, db.schemaUser,
 * db.schemaPassword, db.dbaUser, db.dbaPassword point elsewhere).
 */
class PluginTestSupport {
    /**
     * Each setting can be overridden by the system property of the same name. The defaults fit the
     * server the script starts.
     */
    static final String HOST = System.getProperty("db.host", "localhost");
    static final String PORT = System.getProperty("db.port", "3306");
    static final String SCHEMA_USER = System.getProperty("db.schemaUser", "wls");
    static final String SCHEMA_PASSWORD = System.getProperty("db.schemaPassword", "welcome1");
    static final String DBA_USER = System.getProperty("db.dbaUser", "wlsdba");
    static final String DBA_PASSWORD = System.getProperty("db.dbaPassword", "welcome1");

    /**
     * An empty database name gives a URL naming only the server. recreate uses it because the
     * database may not exist yet.
     */
    static String url(String database) {
        return "jdbc:mysql://" + HOST + ":" + PORT + "/" + database;
    }

    /** Drops and creates the database, and answers a DBA connection to it. */
    static Connection recreate(String database) throws SQLException {
        try (Connection server = DriverManager.getConnection(url(""), DBA_USER, DBA_PASSWORD);
             Statement stmt = server.createStatement()) {
            // The name is joined into the SQL unquoted, so it must be a plain identifier.
            stmt.execute("DROP DATABASE IF EXISTS " + database);
            stmt.execute("CREATE DATABASE " + database);
        }
        // The caller owns this connection and must close it.
        return DriverManager.getConnection(url(database), DBA_USER, DBA_PASSWORD);
    }

    /** The example's plan, on the given MariaDB database. */
    static Properties plan(String database) {
        Properties plan = new Properties();
        // Component-specific keys carry the component name as a prefix, as in WLS.connectString.
        plan.setProperty("component", "WLS");
        plan.setProperty("oracleHome", "stubs/wlserver");
        plan.setProperty("domainDir", "examples/domain");
        plan.setProperty("WLS.newVersion", "12.2.1.0.0");
        plan.setProperty("WLS.databaseType", "MySQL");
        plan.setProperty("WLS.connectString", url(database));
        plan.setProperty("WLS.schemaUser", SCHEMA_USER);
        plan.setProperty("WLS.schemaPassword", SCHEMA_PASSWORD);
        plan.setProperty("WLS.dbaUser", DBA_USER);
        plan.setProperty("WLS.dbaPassword", DBA_PASSWORD);
        return plan;
    }

    static WebLogicPlugin plugin(Properties plan) {
        return new WebLogicPlugin(new PlanStep(plan));
    }

    /** Runs readiness, keeping the lines it prints and the plugin's progress at each of them. */
    static PluginStatus readiness(WebLogicPlugin plugin, List<String> lines, List<Integer> progress) throws UpgradeException {
        PrintStream out = System.out;
        // System.out is process-wide. Only println(String) is captured; any other print form goes
        // to a buffer that is thrown away.
        System.setOut(new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                lines.add(line);
                // Progress is read at the moment each line is printed, so both lists keep the same
                // length and order.
                progress.add(plugin.getProgressPercent());
            }
        });
        try {
            return plugin.readiness();
        } finally {
            // Restored in finally, so a readiness that throws does not leave output redirected.
            System.setOut(out);
        }
    }

    static void execute(Connection connection, String... statements) throws SQLException {
        try (Statement stmt = connection.createStatement()) {
            for (String sql : statements) {
                stmt.execute(sql);
            }
        }
    }

    /** A result set over the rows, read by the header's column names. */
    static ResultSet rows(String[] header, String[]... rows) throws SQLException {
        ResultSet resultSet = mock(ResultSet.class);
        // The cursor sits in a one-element array so the answers can change it. It starts at -1, so
        // the first next() moves to row 0, and with two rows next() answers true, true, false.
        int[] row = { -1 };
        when(resultSet.next()).thenAnswer(invocation -> ++row[0] < rows.length);
        when(resultSet.getString(anyString())).thenAnswer(
            invocation -> rows[row[0]][Arrays.asList(header).indexOf(invocation.getArgument(0))]);
        return resultSet;
    }

    /**
     * Collects the text of every record logged while it is open, as the host prints it, and the
     * plugin's progress at each record.
     */
    static class LogCapture extends Handler implements AutoCloseable {
        final List<String> messages = new ArrayList<String>();
        final List<Integer> progress = new ArrayList<Integer>();
        UpgradePlugin plugin;

        LogCapture() {
            // Capture starts at construction on the root logger. Only records that reach the root
            // handlers are seen, so use it in try-with-resources.
            Logger.getLogger("").addHandler(this);
        }

        @Override
        public void publish(LogRecord record) {
            // formatMessage fills the bundle text and parameters without the level, which matches
            // the host's message part.
            messages.add(new SimpleFormatter().formatMessage(record));
            // Progress is kept only once plugin is set, so progress can be shorter than messages.
            if (plugin != null) {
                progress.add(plugin.getProgressPercent());
            }
        }

        boolean contains(String text) {
            return messages.stream().anyMatch(message -> message.contains(text));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
            Logger.getLogger("").removeHandler(this);
        }
    }
}
