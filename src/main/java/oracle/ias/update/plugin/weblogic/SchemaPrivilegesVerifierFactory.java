package oracle.ias.update.plugin.weblogic;

import java.sql.Connection;

import oracle.ias.update.UpgradeLogger;

/**
 * The dbType string must exactly match one of the getDatabaseType values. Any other value returns
 * null rather than throwing.
 */
class SchemaPrivilegesVerifierFactory {

    /**
     * Create a verifier instance for the given database type.
     * 
     * @param schemaName        The DB user name of the WLS schema 
     * @param dbType            The database type
     * @param dbaConnection     A DBA connection to the database 
     * @param schemaConnection  A connection for the WLS schema
     * @param logger            The UpgradeLogger for the plugin
     * @param edition           The name of the edition being installed or upgraded
     * @return                  An instance of SchemaPrivilegesVerifier
     */
    public static SchemaPrivilegesVerifier createVerifier(String schemaName, 
                                                          String schemaOwner, 
                                                          String dbType, 
                                                          Connection dbaConnection, 
                                                          Connection schemaConnection,
                                                          UpgradeLogger logger,
                                                          String edition) {

        // schemaOwner is not checked because only the MySQL and DB2 verifiers use it. Those two
        // then build SQL with a null owner, producing the text "null".
        if ( (null == schemaName) || 
             (null == logger) || 
             (null == dbType) || 
             (null == dbaConnection) || 
             (null == schemaConnection)) {
            throw new NullPointerException();
        }
        SchemaPrivilegesVerifier verifier = null;
        if (dbType.equals("Oracle")) {
            verifier = new OracleSchemaPrivilegesVerifier(schemaName, 
                                                          schemaConnection, 
                                                          dbaConnection, 
                                                          logger);
        } else if (dbType.equals("EBR")) {
            // The edition is required only for EBR, because it is substituted into the edition
            // queries and the grant.
            if (edition == null) {
                throw new NullPointerException();
            }
            verifier = new OracleEBRSchemaPrivilegesVerifier(schemaName, 
                                                             schemaConnection, 
                                                             dbaConnection, 
                                                             logger, 
                                                             edition);
        } else if (dbType.equals("Microsoft SQL Server")) {
            verifier = new SQLServerSchemaPrivilegesVerifier(schemaName, 
                                                             schemaConnection, 
                                                             dbaConnection, 
                                                             logger);
        } else if (dbType.equals("MySQL")) {
            verifier = new MySQLSchemaPrivilegesVerifier(schemaName, schemaOwner, schemaConnection, dbaConnection, logger);
        } else if (dbType.equals("DB2")) {
            verifier = new DB2SchemaPrivilegesVerifier(schemaName, schemaOwner, schemaConnection, dbaConnection, logger);
        }
        return verifier;
    }
}
