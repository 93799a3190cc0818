/*
 * Supplies the Oracle SQL for the base class. It reads the schema user's system privileges from
 * USER_SYS_PRIVS in the PRIVILEGE column and grants each missing one with "GRANT priv TO owner".
 * The package-level constructor uses ORACLE_REQUIRED_PERMISSIONS, and the protected one lets a
 * subclass pass its own list.
 */
package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;

import oracle.ias.update.UpgradeLogger;

/**
 * Verifies Oracle Schema privileges
 */
class OracleSchemaPrivilegesVerifier extends SchemaPrivilegesVerifierAdapter {

    static final String SCHEMA_OWNER_VAR = "%schemaOwner%";
    static final String PRIVILEGE_VAR = "%priv%";
    /**
     * For example, privilege CREATE TABLE and owner WLS give "GRANT CREATE TABLE TO WLS".
     */
    static final String GRANT_PRIV_TEMPLATE = "GRANT " + PRIVILEGE_VAR + " TO " + SCHEMA_OWNER_VAR;
    static final String PRIVILEGE_COLUMN_NAME = "PRIVILEGE";
    /**
     * USER_SYS_PRIVS lists the privileges of the connected user, so this query is meaningful only
     * on the schema connection, which is where the base class runs it.
     */
    static final String PERMISSIONS_QUERY = "SELECT " + PRIVILEGE_COLUMN_NAME + " FROM USER_SYS_PRIVS";
    
    OracleSchemaPrivilegesVerifier(String schema, Connection schemaConn, Connection dbaConn, UpgradeLogger logger) {
        this(ORACLE_REQUIRED_PERMISSIONS, schema, schemaConn, dbaConn, logger);
    }

    @Override
    public String getDatabaseType() {
        return "Oracle";
    }

    protected OracleSchemaPrivilegesVerifier(String[] permissions, 
                                           String schema, 
                                           Connection schemaConn, 
                                           Connection dbaConn,
                                           UpgradeLogger logger) {
        super(permissions, schema, schemaConn, dbaConn, logger);
    }

    @Override
    protected String getGrantStatement(String privilege, String ownerName) {
        // The privilege placeholder is replaced first, then the owner placeholder.
        return GRANT_PRIV_TEMPLATE.replace(PRIVILEGE_VAR, privilege).replace(SCHEMA_OWNER_VAR, ownerName);
    }

    @Override
    protected String getPermissionsColumnName() {
        return PRIVILEGE_COLUMN_NAME;
    }

    @Override
    protected String getPermissionsQuery() {
        return PERMISSIONS_QUERY;
    }
}
