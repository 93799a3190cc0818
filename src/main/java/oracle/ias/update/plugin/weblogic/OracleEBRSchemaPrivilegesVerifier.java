/*
 * Extends the Oracle system-privilege check for edition-based redefinition. It checks the
 * privilege list of the ORACLE_EBR_REQUIRED_PERMISSIONS, then asks over the DBA connection whether
 * the schema user has editions enabled and whether the given edition is usable. Both queries are
 * built once in the constructor by putting the user and edition names into fixed templates.
 * updatePrivileges first runs the parent's grants, then enables editions for the user and grants
 * USE on the edition, each on a statement of its own.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.plugin.UpgradePlugin;

/**
 * Verifies Oracle Schema privileges when the schema is an Enabled for EBR (Edition Based Redefinition).
 * This verifier adds a check to see if the schema has EBR enabled, and to make sure the schema can use the edition
 * used by this upgrade.
 */
class OracleEBRSchemaPrivilegesVerifier extends OracleSchemaPrivilegesVerifier {

    static final String YES_RESULT = "YES";
    /**
     * Placeholders are swapped with String.replace, which replaces every literal occurrence; no
     * pattern syntax is involved.
     */
    static final String EDITION_PLACEHOLDER = "%edition%";
    static final String USER_PLACEHOLDER = "%user%";
    
    /**
     * Only the first row this query returns is read; an empty result counts as not enabled.
     */
    static final String EDITIONS_ENABLED_QUERY_BASE = "SELECT EDITIONS_ENABLED FROM DBA_USERS WHERE USERNAME = '" + USER_PLACEHOLDER + "'";
    static final String EDITION_USABLE_QUERY_BASE = "SELECT USABLE FROM ALL_EDITIONS WHERE EDITION_NAME = '" + EDITION_PLACEHOLDER + "'";
    static final String EDITIONS_ENABLED_COLUMN = "EDITIONS_ENABLED";
    static final String USABLE_COLUMN = "USABLE";
    private String editionName;
    private String editionUsableQuery;
    private String editionsEnabledForUserQuery;

    OracleEBRSchemaPrivilegesVerifier(String schema, Connection dbConn, Connection dbaConn, UpgradeLogger logger, String edition) {
        super(ORACLE_EBR_REQUIRED_PERMISSIONS, schema, dbConn, dbaConn, logger);
        this.editionName = edition;
        // getSchemaName already works here because the super constructor has stored the schema
        // name.
        this.editionUsableQuery = EDITION_USABLE_QUERY_BASE.replace(EDITION_PLACEHOLDER, editionName);
        this.editionsEnabledForUserQuery = EDITIONS_ENABLED_QUERY_BASE.replace(USER_PLACEHOLDER, getSchemaName());
    }

    @Override
    public String getDatabaseType() {
        return "EBR";
    }

    @Override
    public UpgradePlugin.PluginStatus checkPrivileges() throws SQLException {
        // All three checks always run, even after one fails, so each failing check writes its own
        // log entry.
        UpgradePlugin.PluginStatus privsStatus = super.checkPrivileges();
        UpgradePlugin.PluginStatus edEnabledStatus = checkEditionsEnabled();
        UpgradePlugin.PluginStatus edUsableStatus = checkEditionUsable();
        // The result is SUCCESS only when none of the three is FAILURE; for example, privileges
        // SUCCESS, editions enabled SUCCESS and edition usable FAILURE give FAILURE.
        UpgradePlugin.PluginStatus overallStatus = (privsStatus != UpgradePlugin.PluginStatus.FAILURE) && 
                                     (edEnabledStatus != UpgradePlugin.PluginStatus.FAILURE) &&
                                     (edUsableStatus != UpgradePlugin.PluginStatus.FAILURE) ? 
                                     UpgradePlugin.PluginStatus.SUCCESS : 
                                     UpgradePlugin.PluginStatus.FAILURE;
        return overallStatus;
    }

    @Override
    public void updatePrivileges() throws SQLException {
        // The steps run in order: the parent's missing grants, then ALTER USER ... ENABLE
        // EDITIONS, then GRANT USE ON EDITION. An exception in any step stops the later ones.
        super.updatePrivileges();
        // Enable editions on the schema user
        String sql = "ALTER USER " + getSchemaName() + " ENABLE EDITIONS";
        executeStatement(sql);
        sql = "GRANT USE ON EDITION " + editionName + " TO " + getSchemaName();
        executeStatement(sql);
    }

    /**
     * Each call opens and closes its own statement on the DBA connection, unlike the parent, which
     * reuses one statement for all its grants.
     */
    private void executeStatement(String sql) throws SQLException {
        Statement stmt = null;
        try {
            Connection dbaConn = getDbaConnection();
            stmt = dbaConn.createStatement();
            getLogger().log(ODLLevel.INFO, "Executing SQL: {0}", sql);
            stmt.execute(sql);
        } finally {
            if ((stmt != null) && !(stmt.isClosed())) {
                stmt.close();
            }
        }
    }

    private UpgradePlugin.PluginStatus checkEditionsEnabled() throws SQLException {
        // Starts at FAILURE, so when the query returns no row for the user the result is FAILURE
        // and no error is logged.
        UpgradePlugin.PluginStatus status = UpgradePlugin.PluginStatus.FAILURE;
        Connection dbaConn = getDbaConnection();
        try (Statement editionsStatement = dbaConn.createStatement();
             ResultSet queryResult = editionsStatement.executeQuery(editionsEnabledForUserQuery)) {
            if (queryResult.next()) {
                String enabled = queryResult.getString(EDITIONS_ENABLED_COLUMN);
                // The comparison ignores case, so "yes" and "YES" both count as enabled.
                if (enabled.equalsIgnoreCase(YES_RESULT)) {
                    status = UpgradePlugin.PluginStatus.SUCCESS;
                } else {
                    getLogger().log(ODLLevel.ERROR, "EDITIONS_NOT_ENABLED_FOR_USER", new Object[]{getSchemaName()});
                }
            }
        }
        return status;
    }

    private UpgradePlugin.PluginStatus checkEditionUsable() throws SQLException {
        // As with the editions check, an edition name that matches no row leaves FAILURE without
        // logging EDITION_NOT_USABLE.
        UpgradePlugin.PluginStatus status = UpgradePlugin.PluginStatus.FAILURE;
        Connection dbaConn = getDbaConnection();
        try (Statement editionsStatement = dbaConn.createStatement();
             ResultSet edUsableResult = editionsStatement.executeQuery(editionUsableQuery)) {
            if (edUsableResult.next()) {
                String usable = edUsableResult.getString(USABLE_COLUMN);
                if (usable.equalsIgnoreCase(YES_RESULT)) {
                    status = UpgradePlugin.PluginStatus.SUCCESS;
                } else {
                    status = UpgradePlugin.PluginStatus.FAILURE;
                    getLogger().log(ODLLevel.ERROR, "EDITION_NOT_USABLE", new Object[]{editionName, getSchemaName()});
                }
            }
        }
        return status;
    }
}
