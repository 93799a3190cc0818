/*
 * Grants DB2 DBADM authority on the database to the schema owner through the DBA connection. The
 * SQL text is logged at INFO level before it runs.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.plugin.UpgradePlugin;

/**
 * Verifies DB2 schema privileges
 */
class DB2SchemaPrivilegesVerifier implements SchemaPrivilegesVerifier, WebLogicPluginConstants {

    /**
     * The owner name is appended right after the trailing space, so owner WLS gives "GRANT DBADM
     * ON DATABASE TO USER WLS".
     */
    static final String GRANT_DBADM_STATEMENT = "GRANT DBADM ON DATABASE TO USER ";
    private Connection dbaConnection;
    private UpgradeLogger logger;
    private String schemaOwner;

    DB2SchemaPrivilegesVerifier(String schema, String owner, Connection dbConn, Connection dbaConn, UpgradeLogger logger) {
        this.dbaConnection = dbaConn;
        this.schemaOwner = owner;
        this.logger = logger;
    }

    public String getDatabaseType() {
        return "DB2";
    }

    public UpgradePlugin.PluginStatus checkPrivileges() throws SQLException {
        return UpgradePlugin.PluginStatus.FAILURE;
    }

    public void updatePrivileges() throws SQLException {
        Statement stmt = null;
        try {
            // The statement is taken from the DBA connection and is closed in the finally block
            // even when the grant throws.
            stmt = dbaConnection.createStatement();
            executeStatement(stmt, GRANT_DBADM_STATEMENT + schemaOwner);
        } finally {
            if ((stmt != null) && !(stmt.isClosed())) {
                stmt.close();
            }
        }
    }
    
    /**
     * The SQL is logged before it executes, so a grant that fails still appears in the log.
     */
    private void executeStatement(Statement stmt, String sql) throws SQLException {
        logger.log(ODLLevel.INFO, sql);
        stmt.execute(sql);
    }
}
