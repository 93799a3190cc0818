package oracle.ias.update.plugin.weblogic;

import java.sql.SQLException;

import oracle.ias.update.plugin.UpgradePlugin;

/**
 * Interface for DB-specific system privileges verification and upgrade process
 */
interface SchemaPrivilegesVerifier {

    String getDatabaseType();

    /**
     * Verifies query and metadata privileges for the specified schema.
     * 
     * @return PluginStatus.FAILURE or PluginStatus.SUCCESS
     * @throws SQLException if an exception occurs with the underlying SQL connection 
     */
    UpgradePlugin.PluginStatus checkPrivileges() throws SQLException;

    /**
     * Grants whatever the check would report as missing. Implementations run the grants on the DBA
     * connection.
     */
    void updatePrivileges() throws SQLException;
}
