/*
 * Supplies the SQL Server SQL for the base class. fn_my_permissions(NULL, 'database') lists the
 * caller's permissions on the current database in PERMISSION_NAME, and these are matched against
 * SQLSERVER_REQUIRED_PERMISSIONS. Missing ones are granted with "GRANT perm TO owner".
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;

import oracle.ias.update.UpgradeLogger;

/**
 * Verifies MS SQL Server privileges
 */
class SQLServerSchemaPrivilegesVerifier extends SchemaPrivilegesVerifierAdapter {

    static final String SCHEMA_OWNER_VAR = "%schemaOwner%";
    static final String PRIVILEGE_VAR = "%priv%";
    static final String PERMISSION_COLUMN_NAME = "PERMISSION_NAME";
    /**
     * The function reports the permissions of the session that runs it, so the result depends on
     * running on the schema connection.
     */
    static final String PERMISSIONS_QUERY = "SELECT " + PERMISSION_COLUMN_NAME + " FROM fn_my_permissions(NULL, 'database')";
    static final String GRANT_PRIV_TEMPLATE = "GRANT " + PRIVILEGE_VAR + " TO " + SCHEMA_OWNER_VAR;

    SQLServerSchemaPrivilegesVerifier(String schemaName, Connection dbConn, Connection dbaConnection, UpgradeLogger logger) {
        super(SQLSERVER_REQUIRED_PERMISSIONS, schemaName, dbConn, dbaConnection, logger);
    }

    @Override
    public String getDatabaseType() {
        return "Microsoft SQL Server";
    }

    @Override
    protected String getGrantStatement(String privilege, String ownerName) {
        // For example, privilege CREATE TABLE and owner WLS give "GRANT CREATE TABLE TO WLS".
        return GRANT_PRIV_TEMPLATE.replace(PRIVILEGE_VAR, privilege).replace(SCHEMA_OWNER_VAR, ownerName);
    }

    @Override
    protected String getPermissionsColumnName() {
        return PERMISSION_COLUMN_NAME;
    }

    @Override
    protected String getPermissionsQuery() {
        return PERMISSIONS_QUERY;
    }
}
