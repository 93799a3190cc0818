package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.plugin.UpgradePlugin;

/**
 * Verifies MySQL Server schema privileges
 */
class MySQLSchemaPrivilegesVerifier implements SchemaPrivilegesVerifier, WebLogicPluginConstants {

    private Connection dbaConnection;
    private UpgradeLogger logger;
    // We need both the schema (database) name and the user that owns the schema 
    private String schemaName;
    private Connection schemaConnection;
    private String schemaUser;
    
    /**
     * MySQL grants name a database and a user separately, so both are kept. The schema connection
     * is stored but the grants run only on the DBA connection.
     */
    MySQLSchemaPrivilegesVerifier(String schema, String schemaOwner, Connection schemaConn, Connection dbaConn, UpgradeLogger logger) {
        this.schemaName = schema;
        this.schemaUser = schemaOwner;
        this.schemaConnection = schemaConn;
        this.dbaConnection = dbaConn;
        this.logger = logger;
    }

    public String getDatabaseType() {
        return "MySQL";
    }

    /**
     * This always reports FAILURE, so the grant sequence in updatePrivileges is always reached
     * when callers act on the check.
     */
    public UpgradePlugin.PluginStatus checkPrivileges() throws SQLException {
        return UpgradePlugin.PluginStatus.FAILURE;
    }

    public void updatePrivileges() throws SQLException {
        Statement stmt = null;
        try {
            stmt = dbaConnection.createStatement();
            // The grants cover both the "localhost" and "%" host forms, because MySQL treats
            // user@host pairs as separate accounts. The database is always named in the "schema.*"
            // form: a bare name means a table of the connection's default database.
            executeStatement(stmt, "GRANT ALL ON " + schemaName + ".* TO '" + schemaUser + "'@'localhost'");
            executeStatement(stmt, "GRANT PROCESS ON *.*  TO '" + schemaUser + "'@'localhost'");
            executeStatement(stmt, "GRANT PROCESS ON *.*  TO '" + schemaUser + "'@'%'");
            executeStatement(stmt, "GRANT ALL ON " + schemaName + ".* TO '" + schemaUser + "'@'localhost'");
            executeStatement(stmt, "GRANT ALL ON " + schemaName + ".* TO '" + schemaUser + "'@'%'");
            // This reloads the grant tables so the new privileges take effect at once. It must
            // stay last.
            executeStatement(stmt, "FLUSH PRIVILEGES");
        } finally {
            if ((stmt != null) && !(stmt.isClosed())) {
                stmt.close();
            }
        }
    }

    private void executeStatement(Statement stmt, String sql) throws SQLException {
        logger.log(ODLLevel.INFO, sql);
        stmt.execute(sql);
    }

}
