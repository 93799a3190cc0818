/*
 * Base for verifiers that compare a fixed list of required privilege names with those the schema
 * user reports. getActualPermissions marks every required name false, runs the subclass query on
 * the schema connection, and sets to true each name found in the subclass column; names not on the
 * list are ignored. checkPrivileges fails when any entry stays false and logs the missing names.
 * updatePrivileges reads the map again and runs the subclass grant for each false entry on one DBA
 * statement. Subclasses supply only the query, the column name and the grant SQL.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.plugin.UpgradePlugin;

/**
 * Base class for all schema privileges verifiers
 */
abstract class SchemaPrivilegesVerifierAdapter implements SchemaPrivilegesVerifier, WebLogicPluginConstants {
    
    private Connection schemaConnection;
    private String[] requiredPermissions;
    private UpgradeLogger upgradeLogger;
    private Connection dbaConnection;
    private String schemaName;

    public SchemaPrivilegesVerifierAdapter(String[] permissions, 
                                           String schema, 
                                           Connection schemaConn, 
                                           Connection dbaConn,
                                           UpgradeLogger logger) {
        this.schemaName = schema;
        this.requiredPermissions = permissions;
        this.schemaConnection = schemaConn;
        this.dbaConnection = dbaConn;
        this.upgradeLogger = logger;
    }

    public UpgradePlugin.PluginStatus checkPrivileges() throws SQLException {
        return checkActualPermissions();
    }

    public void updatePrivileges() throws SQLException {
        UpgradeLogger logger = getLogger();
        logger.log(ODLLevel.INFO, "UPDATING_PRIVILEGES_MSG", new Object[]{getSchemaName()});
        Connection dbaConn = getDbaConnection();
        Statement stmt = null;
        try {
            stmt = dbaConn.createStatement();
            
            // The map is read again at update time, so a privilege granted since the check is
            // logged as already set rather than granted again.
            Map<String, Boolean> currentPermissions = getActualPermissions();
            Iterator<Map.Entry<String, Boolean>> entriesIterator = currentPermissions.entrySet().iterator();
            while (entriesIterator.hasNext()) {
                Map.Entry<String, Boolean> entry = entriesIterator.next();
                String privilege = entry.getKey();
                Boolean enabled = entry.getValue();
                // If the privilege is not set, set it
                if (!enabled) {
                    // The grantee is the schema name; no separate owner is passed.
                    String updatePrivilegeStatement = getGrantStatement(privilege, schemaName);
                    logger.log(ODLLevel.INFO, "EXECUTING_SQL_MSG", new Object[] {updatePrivilegeStatement});
                    // A grant that throws ends the loop, so privileges later in the map are not
                    // attempted; the statement is still closed in finally.
                    stmt.execute(updatePrivilegeStatement);
                } else {
                    logger.log(ODLLevel.INFO, "PRIVILEGE_ALREADY_SET_MSG", new Object[]{privilege, schemaName});
                }
            }
        } finally {
            if ((stmt != null) && !(stmt.isClosed())) {
                stmt.close();
            }
        }
    }

    protected abstract String getGrantStatement(String privilege, String ownerName);

    protected abstract String getPermissionsQuery();

    protected abstract String getPermissionsColumnName();

    protected UpgradePlugin.PluginStatus checkActualPermissions() throws SQLException {
        // Starts at SUCCESS, so an empty required list passes without running any grant logic.
        UpgradePlugin.PluginStatus status = UpgradePlugin.PluginStatus.SUCCESS;
        Map<String, Boolean> actualPermissions = getActualPermissions();
        ArrayList<String> missingPerms = new ArrayList<String>();
        Iterator<Map.Entry<String, Boolean>> entriesIterator = actualPermissions.entrySet().iterator();

        while (entriesIterator.hasNext()) {
            Map.Entry<String, Boolean> entry = entriesIterator.next();
            if (!entry.getValue()) {
                status = UpgradePlugin.PluginStatus.FAILURE;
                missingPerms.add(entry.getKey());
            }
        }
        if (status == UpgradePlugin.PluginStatus.FAILURE) {
            // The missing names are printed with the list's toString, for example "[CREATE VIEW,
            // CREATE TABLE]", in HashMap iteration order rather than the order of the required
            // array.
            getLogger().log(ODLLevel.WARNING, "INSUFFICIENT_USER_PRIVILEGES", missingPerms.toString());
        }
        return status;
    }

    protected Map<String, Boolean> getActualPermissions() throws SQLException {
        Set<String> requiredPermissions = getRequiredPermissions();
        // The keys come from a set, so duplicate names in the required array collapse into one
        // entry.
        Map<String, Boolean> actualPermissions = new HashMap<>(requiredPermissions.size());
        for (String expectedPermission : requiredPermissions) {
            actualPermissions.put(expectedPermission, false);
        }
        try (Statement statement = getSchemaConnection().createStatement();
             ResultSet resultSet = statement.executeQuery(getPermissionsQuery())) {
            while (resultSet.next()) {
                // The match is exact, case-sensitive string equality, so a returned value that
                // differs in case or spacing leaves the required entry false.
                String privilege = resultSet.getString(getPermissionsColumnName());
                boolean hasPrivilege = actualPermissions.containsKey(privilege);
                if (hasPrivilege) {
                    actualPermissions.put(privilege, hasPrivilege);
                }
            }
        }
        return actualPermissions;
    }

    protected Set<String> getRequiredPermissions() {
        // A new set is built on each call from the array given to the constructor.
        HashSet<String> permissions = new HashSet<String>(requiredPermissions.length);
        permissions.addAll(Arrays.asList(requiredPermissions));
        return permissions;
    }

    protected Connection getDbaConnection() {
        return dbaConnection;
    }

    protected Connection getSchemaConnection() {
        return schemaConnection;
    }

    protected UpgradeLogger getLogger() {
        return upgradeLogger;
    }

    protected String getSchemaName() {
        return schemaName;
    }
}
