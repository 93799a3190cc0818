// Stand-in for the upgrade host's plugin base class, written from the plugin's calls: it answers
// every host call from the plan step it is given (keys in PlanStep), opens the plan's connections,
// reads the domain and runs SQL scripts over JDBC.
package oracle.ias.update.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanSchema;
import oracle.ias.update.plan.PlanStep;

public abstract class UpgradePlugin {
    public enum PluginStatus { SUCCESS, FAILURE, ALREADY_UPGRADED }

    public enum TestResult { PASS, FAIL }

    private final PlanStep planStep;
    private final UpgradeLogger logger;
    private final ReadinessMessageWriter messageWriter = new ReadinessMessageWriter();
    private final Map<String, Connection> connections = new HashMap<String, Connection>();
    private DomainConfig domainConfig;
    private int progressPercent;

    protected UpgradePlugin(PlanStep planStep) {
        this.planStep = planStep;
        String name = getClass().getName();
        this.logger = new UpgradeLogger(name, ResourceBundle.getBundle(name + "ResourceBundle"));
    }

    public abstract boolean isUpgradeRequired() throws UpgradeException;

    public abstract DataSource getDataSourceInfo(String name, int instanceId);

    public abstract String getUpgradeFromVersion(String compName);

    public abstract PluginStatus examine();

    public abstract PluginStatus upgrade();

    public UpgradeLogger getLogger() {
        return logger;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    protected void setProgressPercent(int percent) {
        this.progressPercent = percent;
    }

    protected String getNewVersion(String component) throws UpgradeException {
        String version = planStep.getProperty(component + ".newVersion");
        if (version == null) {
            throw new UpgradeException("The plan has no " + component + ".newVersion");
        }
        return version;
    }

    protected String getComponentName() {
        return planStep.getProperty("component");
    }

    protected String getComponentOracleHome() {
        return planStep.getProperty("oracleHome");
    }

    // The oracle_common folder beside the Oracle home
    protected String getOracleCommon() {
        return new File(new File(getComponentOracleHome()).getParentFile(), "oracle_common").getPath();
    }

    protected String getDatabaseType(String tag) {
        return planStep.getProperty(tag + ".databaseType");
    }

    protected String getSchemaName(String tag) {
        return planStep.getProperty(tag + ".schemaUser");
    }

    protected String getConnectionString(String tag) {
        return planStep.getProperty(tag + ".connectString");
    }

    protected String getEdition(String tag) {
        return planStep.getProperty(tag + ".edition");
    }

    protected Object getSharedContext() {
        return planStep.getSharedContext();
    }

    protected void setSharedContext(Object context) {
        planStep.setSharedContext(context);
    }

    protected Connection getSchemaConnection(String tag) {
        return getConnection(tag, ".schemaUser", ".schemaPassword");
    }

    protected Connection getDBAConnection(String tag) {
        return getConnection(tag, ".dbaUser", ".dbaPassword");
    }

    // Each connection logs in on its first use and then stays open: the schema user may only be
    // able to log in once the upgrade has granted its privileges, and a failed login is tried again.
    private Connection getConnection(String tag, String userKey, String passwordKey) {
        Connection connection = connections.get(tag + userKey);
        if (connection == null) {
            String url = getConnectionString(tag);
            String user = planStep.getProperty(tag + userKey);
            String password = planStep.getProperty(tag + passwordKey);
            Connection[] opened = new Connection[1];
            connection = (Connection) Proxy.newProxyInstance(UpgradePlugin.class.getClassLoader(),
                new Class<?>[] { Connection.class }, (proxy, method, args) -> {
                    if (opened[0] == null) {
                        opened[0] = DriverManager.getConnection(url, user, password);
                    }
                    try {
                        return method.invoke(opened[0], args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
            connections.put(tag + userKey, connection);
        }
        return connection;
    }

    protected DomainConfig getDomainConfig() throws UpgradeException {
        if (domainConfig == null) {
            domainConfig = new DomainConfig(planStep.getProperty("domainDir"));
        }
        return domainConfig;
    }

    protected SchemaReadinessQueries getSchemaQueries() {
        return new SchemaReadinessQueries(this, messageWriter);
    }

    protected ReadinessMessageWriter getMessageWriter() {
        return messageWriter;
    }

    /**
     * Runs a SQL script on the tag's schema connection.
     * @param scriptAndParams the script's path, then the words put in place of its &1, &2, ...
     * @return true when every statement ran, false when one failed
     * @throws UpgradeException when the script cannot be read
     */
    protected boolean executeJDBCEngineScript(String tag, String scriptAndParams) throws UpgradeException {
        return runScript(getSchemaConnection(tag), scriptAndParams);
    }

    /**
     * Runs a SQL script on a connection of its own to the given database.
     */
    protected boolean executeJDBCEngineScript(PlanSchema.DbType dbType, String url, String user, String password,
                                              String script) throws UpgradeException {
        try (Connection connection = DriverManager.getConnection(url, user, password)) {
            return runScript(connection, script);
        } catch (SQLException e) {
            logger.log(ODLLevel.ERROR, "Cannot connect to " + url + ": " + e.getMessage(), e);
            return false;
        }
    }

    // A statement ends where a line ends with ";"; lines starting with "--" are skipped.
    private boolean runScript(Connection connection, String scriptAndParams) throws UpgradeException {
        String[] words = scriptAndParams.trim().split("\\s+");
        String text;
        try {
            text = Files.readString(Path.of(words[0]));
        } catch (IOException e) {
            throw new UpgradeException("Cannot read script " + words[0], e);
        }
        // From the last argument down, so that &1 does not replace the start of &10
        for (int i = words.length - 1; i > 0; i--) {
            text = text.replace("&" + i, words[i]);
        }
        StringBuilder sql = new StringBuilder();
        try (Statement stmt = connection.createStatement()) {
            for (String line : text.split("\\R")) {
                String trimmed = line.trim();
                if (trimmed.startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    stmt.execute(sql.substring(0, sql.lastIndexOf(";")));
                    sql.setLength(0);
                }
            }
            if (sql.toString().trim().length() > 0) {
                stmt.execute(sql.toString());
            }
            return true;
        } catch (SQLException e) {
            logger.log(ODLLevel.ERROR, "Script " + words[0] + " failed: " + e.getMessage(), e);
            return false;
        }
    }
}
