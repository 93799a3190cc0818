package oracle.ias.update.plugin.weblogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.ias.update.UpgradeLogger;
import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanSchema;
import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.DataSource;
import oracle.ias.update.plugin.DomainCluster;
import oracle.ias.update.plugin.DomainConfig;
import oracle.ias.update.plugin.ManagedServer;
import oracle.ias.update.plugin.SecurityConfiguration;
import oracle.ias.update.plugin.UpgradePlugin;
import oracle.ias.version.SchemaVersion;

import weblogic.security.internal.SerializedSystemIni;
import weblogic.security.internal.encryption.ClearOrEncryptedService;

/**
* Upgrade plugin for the WebLogic Server schemas.
*
* Upgrades the WLDF, core and JBatch database schemas of the discovered WLS data sources
* and, where required, the Oracle DB security stores of the domain realms.
**/
public class WebLogicPlugin extends UpgradePlugin implements WebLogicPluginConstants {
    private static final String DB2_RUNTIME_SUFFIX = "R";
    private static final String NON_DB2_RUNTIME_SUFFIX = "_RUNTIME";

    /**
     *  Current progress percentage reported to the upgrade assistant
     */
    private int progress;

    /**
     * Version the WLS schema is upgraded to.
     */
    private String newVersion;
    
    private class ProgressManagerImpl implements WebLogicReadinessChecker.ProgressManager {
        
        /**
         * Number of progress % points between progressStart and progressMax
         */
        private int progressBlock;
        
        /**
         * Current progress %
         */
        private float currentProgress;

        /**
         * Inner class constructor
         * @param progressStart current progress to be set
         * @param progressMax maximum progress to be reached
         */
        public ProgressManagerImpl(int progressStart, int progressMax) {
            this.currentProgress = progressStart;
            this.progressBlock = progressMax - progressStart;
        }

        @Override
        public void incrementProgress(float incrementalPercentage) {
            // Each increment is a fraction of the block and is added as it is; only the reported
            // value is truncated to an integer, so 1/109 of a 90-point block adds 0.83.
            this.currentProgress += incrementalPercentage * progressBlock;
            WebLogicPlugin.this.setProgressPercent((int) currentProgress);
        }
    }

    /**
     *  MRC namespace associated with the WLS schema
     */ 
    private String mrcNamespaceForSchema = null;

    /**
     * Verifier which examines the schema owner and DBA privileges for the component schemas
     */
    private SchemaPrivilegesVerifier verifier;

    /**
     * List of discovered data sources associated and their schemas
     */
    private DataSource[] discoveredDataSources = new DataSource[0];

    /**
     * List of realm names for Oracle DB Security store realms that need to be upgraded
     */
    private Set<String> rdbmsSecurityStoreRealms = null;
    
    /**
     * List of realm names and their RDBMS Security stores
     */
    private Map<String, DataSource> rdbmsSSDataSources = null;

   /**
    * Direct use plugin constructor which automatically retrieves the newVersion for
    * the component being upgraded.
    * 
    * @param planStep plugin step being executed
    */
    public WebLogicPlugin(PlanStep planStep) {
        super(planStep);
        try {
            this.newVersion = this.getNewVersion("WLS");
            getLogger().log(ODLLevel.NOTIFICATION, "USING_UPRADE_VERSION", new Object[] { this.newVersion });
        } catch (UpgradeException e) {
            // obtaining the version failed so use a default value and log an error
            this.newVersion = DEFAULT_UPGRADE_TO_VERSION;
            getLogger().log(ODLLevel.ERROR, "VERSION_LOOKUP_ERROR", new Object[] { this.newVersion }, e);
        }
    }
    
    /**
     * Checks the domain configuration to see if this direct use plugin applies to the
     * target domain being upgraded.
     */
    @Override
    public boolean isUpgradeRequired() throws UpgradeException {
        discoverDataSources();
        return discoveredDataSources.length > 0;
    }

    public int getPluginInstantiationCount() {
        return discoveredDataSources.length;
    }

    @Override
    public DataSource getDataSourceInfo(String name, int instanceId) {
        DataSource ds = null;
        try {
            discoverDataSources();
        } catch (UpgradeException e) {
            // The overridden signature cannot throw the checked exception, so discovery failure is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
        // Instance ids are 1-based: id 1 maps to index 0, and ids outside 1..length, or a name
        // other than WLS, yield null.
        if ("WLS".equals(name) && instanceId > 0 && instanceId <= discoveredDataSources.length) {
            ds = discoveredDataSources[instanceId - 1];
        }
        return ds;
    }

    @Override
    public String getUpgradeFromVersion(String compName) {
        try {
            SchemaVersion schemaVersion = createSchemaVersionObject();
            return schemaVersion.getVersionFromRegistry("WLS");
        } catch (Exception e) {
            // Any failure, including a missing connection or registry, reports Unknown instead of
            // throwing.
            if (getLogger().isLoggable(ODLLevel.TRACE)) {
                getLogger().log(ODLLevel.TRACE, e.getMessage());
            }
            return "Unknown";
        }
    }
 
    public PluginStatus readiness() throws UpgradeException {
        PluginStatus status = examine();
        // Readiness reports 10% after examine; the checker then fills the 10 to 100 range.
        setProgressPercent(10);
        if (status == PluginStatus.SUCCESS) {
            String dbType = getDatabaseType("WLS");
            long schemaVersion = convertSchemaVersionToLong();
            WebLogicReadinessChecker.ProgressManager pm = new ProgressManagerImpl(10,100);
            WebLogicReadinessChecker checker =
                new WebLogicReadinessChecker(getSchemaQueries(), dbType, schemaVersion, pm, getMessageWriter());
            if(getLogger().isLoggable(ODLLevel.TRACE)) {
                getLogger().log(ODLLevel.TRACE,
                                "Readiness check for component WLS, current version: " +
                                schemaVersion);
            }
            // Readiness checks run only when examine succeeds; ALREADY_UPGRADED or FAILURE is
            // returned unchanged.
            status = checker.runReadinessChecks();
        }
        setProgressPercent(100);
        return status;
    }

    /**
     * Upgrade Assistant invoked when attempting to determine the current state of the WebLogic component.
     * 
     * Creates the schema version object for the component schema
     * and then invokes the checkStatus helper method to determine if an upgrade is required.
     */
    @Override
    public PluginStatus examine() {
        PluginStatus pluginStatus = PluginStatus.FAILURE;
        String compID = "WLS";            // Registry component ID
        try {
            SchemaVersion sver = createSchemaVersionObject();
            pluginStatus = checkStatus(compID, sver);     // Check the current status for the schemas.
        } 
        catch( Exception e ) {
            getLogger().log( ODLLevel.ERROR, "EXAMINE_ERROR", e );
        }
        return pluginStatus;
    }

    /**
     * This is called by the upgrade assistant when the step is executing.
     * 
     * Updates the schema privileges if necessary, checks the registry to make sure the
     * current schema version and status are suitable for an upgrade, i.e. VALID or LOADED,
     * and then performs the upgrade.
     */
    @Override
    public PluginStatus upgrade() {
        PluginStatus status = PluginStatus.SUCCESS;
        try {
            String compID = "WLS";        // Registry component ID
            
            updateSchemaPrivilegesIfNecessary();
            
            // Always true at this point; a privilege update failure throws and is reported by the
            // catch below.
            if (status == PluginStatus.SUCCESS) {
                progress = 0;
                // Passing true makes the call reject a WLS_RUNTIME schema before any registry
                // change.
                SchemaVersion sver = createSchemaVersionObject( true );
                status = checkStatus(compID, sver);
                if (status == PluginStatus.SUCCESS) {
                    progress = 10;
                    setProgressPercent(progress);
                    status = performUpgrade(compID, sver);
                }
            }
        } catch (Exception e) {
            getLogger().log(ODLLevel.INCIDENT_ERROR, "WLS_UPGRADE_ERROR", e);
            status = PluginStatus.FAILURE;
        } finally {
            setProgressPercent(100);
        }

        return status;
    }

    /**
     * Determines whether the schema owner and DBA user associated with this plugin have
     * the correct set of privileges, and if not performs the necessary upgrades of the
     * database privileges.
     * 
     * @throws SQLException if database issues occurred
     * @throws UpgradeException if upgrade plugin environmental issues occurred
     */
    protected void updateSchemaPrivilegesIfNecessary() throws SQLException, UpgradeException {
        SchemaPrivilegesVerifier verifier = getSchemaPrivilegeVerifier();
        if (verifier.checkPrivileges() != PluginStatus.SUCCESS) {
            verifier.updatePrivileges();
        }
    }

    /**
     * Upgrades the WLS schema. This is only invoked if the status check indicates that an upgrade needs to be performed.
     * 
     * Creates the registry table and entry if missing, marks the component as upgrading,
     * runs the upgrade and records the resulting status in the registry.
     * 
     * @throws UpgradeException for general upgrade related things
     * @throws SQLException for issues with the database process
     * @throws Exception for issues while running the upgrade scripts
     */
    private PluginStatus performUpgrade(String compID, SchemaVersion sver) throws UpgradeException, SQLException, Exception {
        PluginStatus status = PluginStatus.FAILURE;

        // Create the registry table if it doesn't exist
        if (!sver.registryTableExists()) {
            sver.createRegistryTable();
        }

        //Get the schema owner for this component as obtained from the plugin prerequisite.
        String schemaName = getSchemaName("WLS");
        
        // create the registry entry if it doesn't exist
        if (!sver.hasRegistryEntry(compID)) {
            ResourceBundle resourceBundle = getLogger().getResourceBundle();
            String componentDisplayName = resourceBundle.getString("WLS_COMP_NAME");
            // The entry is created as LOADED with the new version and the namespace set by
            // createSchemaVersionObject.
            sver.createRegistryEntry(getComponentName(), componentDisplayName, mrcNamespaceForSchema, "WLS", 
                                         "WLS", schemaName, this.newVersion, "LOADED", true);
        }
        
        // Mark the registry entry as upgrading
            getLogger().log( ODLLevel.NOTIFICATION, "UPGRADING_WLS_SCHEMA" );
            // Marking the entry as upgrading comes before the scripts so an interrupted run leaves
            // it flagged in the registry.
            sver.setComponentUpgrading( compID, schemaName );
            
        try {
            boolean isUpgradeSuccessful = upgradeWLS();
            
            if (isUpgradeSuccessful) {
                // successfully upgrading the component finalizes the registry table entry.
                    sver.setComponentUpgraded( compID, this.newVersion );
                    getLogger().log( ODLLevel.NOTIFICATION, "WLSINFRA_UPGRADED" );
                status = PluginStatus.SUCCESS;
            } else {
                getLogger().log( ODLLevel.ERROR, "WLSINFRA_NOT_VALID" );
                status = PluginStatus.FAILURE;
            }
        } finally {
            // Update registry table with a SUCCESS or FAILURE state
                recordComponentStatus(sver, compID, status);
        }

        setProgressPercent(100);
        return status;
    }

    /**
     * Records the outcome of the upgrade in the registry table as VALID or INVALID.
     * 
     * @param sver the schema version object
     * @param compID the component identifier within the Schema table
     * @param status the upgrade status to record for the component
     */
    private void recordComponentStatus(SchemaVersion sver, String compID, PluginStatus status) {
        if( sver == null ) {
            getLogger().log( ODLLevel.INCIDENT_ERROR, "NULL_SCHEMA_VERSION" );
        } else {
            try {
                if (status.equals(PluginStatus.SUCCESS)) {
                    sver.setComponentValid(compID);
                } else {
                    sver.setComponentInvalid(compID);
                }
            } catch (SQLException e) {
                // A status-recording failure is logged and not rethrown, so it cannot mask the
                // upgrade outcome or its exception.
                getLogger().log(ODLLevel.INCIDENT_ERROR, "COMPONENT_STATUS_ERROR", e.getSQLState(), e );
            }            
        }
    }

    /**
     * Runs the WLDF, core and JBatch upgrade scripts and, if necessary, the security store upgrade.
     * @throws Exception for database and upgrade issues
     */
    private boolean upgradeWLS() throws Exception {
        String dbType = getDatabaseType( "WLS" );
        
        boolean result = upgradeWLDFAndCore(dbType);

        // Oracle DB security stores of 10.3.6 domains need an upgrade as well
        if (isSecurityUpgradeNecessary(dbType)) {
            // Short-circuit: the security store upgrade is skipped when the WLDF and core upgrade
            // already failed.
            result = result && upgradeSecurity(dbType);
        }

        return result;
    }

    private boolean upgradeWLDFAndCore(String dbType) throws UpgradeException {
        boolean success = false;
        String[] scriptsBase = getBaseWLDFScriptNames(dbType);
        String[] coreScriptsBase = getBaseCoreScriptNames(dbType);
        String[] jbatchScriptsBase = getJBatchScriptNames(dbType);

        // Integer division over the WLDF, core and JBatch scripts; for example 2 WLDF, 1 core and
        // 1 JBatch script give 18 points each, so progress stays within the 75 points.
        int progressIncrement = 75 / (scriptsBase.length + coreScriptsBase.length + jbatchScriptsBase.length);
        
        // Collect scripts to run
        Map<String, String> allScripts = new LinkedHashMap<String, String>(scriptsBase.length + coreScriptsBase.length);
        for (String scriptBase : scriptsBase) {
            allScripts.put(scriptBase, getAbsoluteDiagnosticsScriptName(dbType, getComponentOracleHome(), scriptBase));
        }
        for (String scriptBase : coreScriptsBase) {
            allScripts.put(scriptBase, getAbsoluteCoreScriptName(dbType, getComponentOracleHome(), scriptBase));
        }
        for (String scriptBase : jbatchScriptsBase) {
            allScripts.put(scriptBase, getAbsoluteJBatchScriptName(dbType, getComponentOracleHome(), scriptBase));
        }
        
        // Iterate over scripts to run, DDL script execution order is important.
        for (Map.Entry<String, String> mapEntry : allScripts.entrySet()) {
            getLogger().log(ODLLevel.NOTIFICATION, "GET_SCRIPT_PATH", new Object[] { dbType, mapEntry.getKey() });
            String upgradeScript = mapEntry.getValue();
            success = executeWLDFAndCoreUpgradeScript(dbType, upgradeScript);
            progress += progressIncrement;
            setProgressPercent(progress);
            // Stops at the first failing script so later DDL never runs on a partially upgraded
            // schema; success then stays false.
            if (!success) {
                break;
            }
        }

        return success;
    }

    /**
     * Upgrading the realm if it had Oracle DB Security store configured
     * and the domain was still operating in 10.3.6 mode
     *  
     * @param dbType valid DB type
     * @return execution success or not
     * @throws UpgradeException
     */
    private boolean upgradeSecurity(String dbType) throws UpgradeException {
        boolean result = true;
        if (rdbmsSecurityStoreRealms != null && rdbmsSecurityStoreRealms.size() > 0) {
            String upgradeScript = getOracleCommon() + File.separatorChar + RDBMS_SECURITY_STORE_ORACLE_UPGRADE_SCRIPT;
            getLogger().log(ODLLevel.NOTIFICATION, "START_SCRIPT_EXEC", upgradeScript);
            // Realms come from a TreeSet, so they are upgraded in sorted name order.
            for (Iterator<String> iterator = rdbmsSecurityStoreRealms.iterator(); iterator != null && iterator.hasNext(); ) {
                DataSource ds = rdbmsSSDataSources.get(iterator.next());
                // Once one realm fails, result is false and the remaining realms are skipped by
                // short-circuit evaluation.
                result = result && executeJDBCEngineScript(PlanSchema.DbType.Oracle, ds.getURL(), ds.getUsername(),
                                                           ds.getPassword(), upgradeScript);
            }
            getLogger().log(ODLLevel.NOTIFICATION, "FINISH_SCRIPT_EXEC", upgradeScript);
        }
        return result;
    }

    private boolean isSecurityUpgradeNecessary(String dbType) {
        return (rdbmsSecurityStoreRealms != null && rdbmsSecurityStoreRealms.size() > 0);
    }

    /**
     * Validates the registry state of the component before an upgrade.
     * @param compID the registry table component identifier 
     * @param sver the SchemaVersion object encapsulating the schema
     * @return PluginStatus for logging and setting of the status in the registry table
     */
    private PluginStatus checkStatus(String compID, SchemaVersion sver) {
        try {
            // Make sure the registry table exists.
           if (!sver.registryTableExists()) {
               getLogger().log(ODLLevel.NOTIFICATION, "NO_REGISTRY_TABLE");
           } else if (sver.hasRegistryEntry("WLS") || sver.hasRegistryEntry("WLS_RUNTIME")) {
                    String versionString = sver.getVersionFromRegistry(compID);
                    String statusString = sver.getStatusFromRegistry(compID);
                    // If the status is VALID, check to see if we are already at that version
                    if (statusString != null) {
                        if( statusString.equals("VALID") || statusString.equals("LOADED")) {
                            // LOADED passes the status check but is never treated as already
                            // upgraded; only VALID at the new version is.
                            if (checkIfAlreadyUpgraded(versionString, statusString))
                                return PluginStatus.ALREADY_UPGRADED;
                        } else {
                            getLogger().log( ODLLevel.NOTIFICATION, "WLSINFRA_INVALID_STATUS" );
                            return PluginStatus.FAILURE;
                        }
                    }
           }
        } catch (Exception e) {
            getLogger().log( ODLLevel.ERROR, "WLS_UPGRADE_ERROR", e );
            return PluginStatus.FAILURE;
        }
        return PluginStatus.SUCCESS;
    }

    /**
     * Returns true if the component is already VALID at the required version.
     * @param currentVersion the version in the registry
     * @param currentStatus the status in the registry
     * @return true if already upgraded
     */
    private boolean checkIfAlreadyUpgraded(String currentVersion, String currentStatus) {
        boolean alreadyUpgraded  = false;
        // currentVersion must be non-null here, otherwise the NullPointerException is caught by
        // checkStatus and reported as FAILURE.
        if (currentVersion.equals(this.newVersion)
            && currentStatus.equals("VALID")) {
            getLogger().log(ODLLevel.NOTIFICATION, "WLSINFRA_ALREADY_UPGRADED",
                            this.newVersion);
          alreadyUpgraded = true;
        }
        return alreadyUpgraded;
    }

    /**
     * Create a SchemaVersion object.
     * @return SchemaVersion object for this component
     * @throws Exception
     */
    protected SchemaVersion createSchemaVersionObject() throws Exception {
        return createSchemaVersionObject( false );
    }

    /**
     * Create a SchemaVersion object for this component using the DBA connection.
     * If the schema has no MRC namespace in the registry and is a properly formed WLS_RUNTIME schema name then
     * it will use the MRC namespace of the matching WLS schema. Otherwise if no namespace is found it will
     * generate a new MRC namespace name for that schema.
     * @param upgradeInProgress true if the phase is upgrade
     * @return SchemaVersion object for this component
     * @throws Exception
     */
    protected SchemaVersion createSchemaVersionObject( boolean upgradeInProgress ) throws Exception {
        String schemaName = getSchemaName( "WLS" ).trim();
        String mrcName = null;

        java.sql.Connection conn = getDBAConnection( "WLS" );
        SchemaVersion sver = new SchemaVersion( conn );

        // The upgrade phase refuses a WLS_RUNTIME schema and only runs against the main WLS
        // schema; the check follows the connection setup.
        if( upgradeInProgress && ( isWLSRuntimeSchema(schemaName)) ) {
            throw new UpgradeException("Can not run upgrade of the WLS component in the context of the WLS_RUNTIME auxiliary schema");
        }
        
        // determine if the schema already exists in the registry, if the registry table exists
        if( sver.registryTableExists()) {
            mrcName = getMRCNameFromRegistry( schemaName, sver );
            
            // A runtime schema without its own namespace borrows the namespace of its base schema.
            // For example SCOTT_RUNTIME looks up SCOTT, and a DB2 name such as SCOTTR looks up
            // SCOTT.
            if( mrcName == null && (isWLSRuntimeSchema(schemaName))) {
                String wlsSchemaName = null;
                if( schemaName.endsWith(NON_DB2_RUNTIME_SUFFIX) ) {
                    wlsSchemaName = schemaName.substring( 0, schemaName.lastIndexOf(NON_DB2_RUNTIME_SUFFIX) );
                } else {
                    // Reached only when the name ends with R, so lastIndexOf finds the suffix and
                    // cannot return -1.
                    wlsSchemaName = schemaName.substring( 0, schemaName.lastIndexOf(DB2_RUNTIME_SUFFIX) );
                }

                if (getLogger().isLoggable(ODLLevel.TRACE)) {
                    getLogger().log(ODLLevel.TRACE, "Possible aux schema use case, checking for schema name " + wlsSchemaName);
                }
                mrcName = getMRCNameFromRegistry( wlsSchemaName, sver );
            }
        }
        
        // No namespace is found either when the registry table is missing or when neither schema
        // name is registered; a new one is generated in both cases.
        if( mrcName == null ) {
            mrcName = WLSSchemaVersionUtil.generateUniqueWLSMrcName( schemaName );
            getLogger().log( ODLLevel.INFO, "GENERATING_MRC_NAMESPACE_MSG", mrcName );
        }

        // The namespace is kept in a field because performUpgrade uses it when it creates a
        // missing registry entry.
        mrcNamespaceForSchema = mrcName;
        sver.setMRCNamespace( mrcNamespaceForSchema );
        return sver;
    }

    private boolean isWLSRuntimeSchema(String schemaName) {
        // Any name ending in R counts, so a plain schema whose name ends with R is also treated as
        // a runtime schema.
        if( !(schemaName.endsWith(NON_DB2_RUNTIME_SUFFIX) || schemaName.endsWith(DB2_RUNTIME_SUFFIX)) ) {
            return false;
        }
        return true;
    }

    private String getMRCNameFromRegistry( String schemaName, SchemaVersion sver ) {
        String mrcName = null;

        try {
            mrcName = sver.getMRCNamespaceForSchema( schemaName );
        } catch( SQLException e ) {
            if( getLogger().isLoggable( ODLLevel.TRACE ) ) {
                getLogger().log( ODLLevel.TRACE, "GET_MRCNAME_EXCEPTION_MSG", e.getMessage() );
            }
        }

        return mrcName;
    }

    private String getAbsoluteDiagnosticsScriptName(String dbType, String oracleHome, String scriptName) {

        // Get the middleware home by extracting it from the Oracle Home
        File oraHome = new File(oracleHome);
        // The middleware home is the Oracle Home's parent; scripts are resolved under its
        // oracle_common directory.
        String mwHome = oraHome.getParent();

        StringBuffer buf = new StringBuffer(mwHome);
        buf.append(File.separator);
        buf.append("oracle_common");
        buf.append(WLDF_SCRIPTS_LOCATION);

        // An unrecognized database type leaves the prefix empty, so the path points straight under
        // the scripts location.
        String dbPathPrefix = "";
        String dbScriptSuffix = ".sql";
       
        if (dbType.equals("Oracle")) {
            dbPathPrefix = "oracle";
        } else if (dbType.equals("EBR")) {
            dbPathPrefix = "oracle_ebr";
        } else if (dbType.equals("MySQL")) {
            dbPathPrefix = "mysql";
        } else if (dbType.equals("Microsoft SQL Server")) {
            dbPathPrefix = "sqlserver";
        } else if (dbType.equals("DB2")) {
            dbPathPrefix = "db2";
            dbScriptSuffix = ".db2";
        }

        buf.append(dbPathPrefix);

        buf.append(File.separator);
        buf.append(scriptName);
        buf.append(dbScriptSuffix);

        return buf.toString();
    }
    
    
    /**
     * Returns the WLDF script file names that need to be executed, in order to upgrade the WLDF schema for a given database vendor type 
     *
     * @param dbType valid db type
     * @return array with the wldf script names
     */
    private String[] getBaseWLDFScriptNames(String dbType) {
        
        String [] scripts = new String[0];
        
        if( dbType.equals("DB2")) {
            scripts = new String[]{
                "wldf_tables"            
            };
        } else if( dbType.equals("EBR")) {
            scripts = new String[]{
                "wldf_ebr_upgrade_ddl"
            };            
        } else{            
            scripts = new String[]{
                "wls_hvst_ddl",
                "wls_events_ddl"
            };
        }
        
        
        return scripts;
        
    }
    
    /**
     * Returns the WLS core script file names that need to be executed, in order to upgrade the WLS core schema for a given database vendor type 
     *
     * @param dbType valid db type
     * @return array with the core script names
     */
    private String[] getBaseCoreScriptNames(String dbType) {
        
        String [] scripts = new String[0];
        
        if( dbType.equals("DB2")) {
            scripts = new String[]{
                "core_tables"            
            };
        } else if( dbType.equals("MySQL")) {
            scripts = new String[]{
                "crewlstbs"
            };                        
        } else if( dbType.equals("EBR")) {
            scripts = new String[]{
                "core_ebr_upgrade_ddl"
            };            
        } else{            
            scripts = new String[]{
                "crejstbs"                
            };
        }
                
        return scripts;
        
    }
    
    /**
     * Returns the WLS JBatch script names for a given database vendor type
     *
     * @param dbType
     * @return String array with the JBatch scripts names
     */
    private String[] getJBatchScriptNames(String dbType) {
        
        // The Oracle list is the default, so any unlisted database type also runs the Oracle
        // JBatch scripts.
        String [] scripts = JBATCH_ORACLE_DDL_EXECUTION_ORDER;
        
        if( dbType.equals("DB2")) {
            scripts = new String[]{                
                "jsr352-db2"
            };
        } else if( dbType.equals("MySQL")) {
            scripts = new String[]{                
                "jsr352-mysql"                
            };            
        } else if( dbType.equals("Oracle")) {
            scripts = JBATCH_ORACLE_DDL_EXECUTION_ORDER;
        } else if( dbType.equals("EBR")) {
            scripts = JBATCH_ORACLE_DDL_EXECUTION_ORDER;
        } else if( dbType.equals("Microsoft SQL Server")) {
            scripts = new String[]{                
                "jsr352-ms-sqlserver"
            };
        }
                
        return scripts;
        
    }

    private String getAbsoluteJBatchScriptName(String dbType, String oracleHome, String scriptName) {
        // Get the middleware home by extracting it from the Oracle Home
        File oraHome = new File(oracleHome);
        String mwHome = oraHome.getParent();

        StringBuilder buf = new StringBuilder(mwHome);
        buf.append(File.separator);
        buf.append("oracle_common");
        buf.append(JBATCH_SCRIPTS_LOCATION);

        String dbPathPrefix = "";
        String dbScriptSuffix = ".sql";

        if (dbType.equals("Oracle")) {
            dbPathPrefix = "oracle";
        } else if (dbType.equals("EBR")) {
            dbPathPrefix = "oracle_ebr";
        } else if (dbType.equals("MySQL")) {
            dbPathPrefix = "mysql";            
            dbScriptSuffix = ".ddl";
        } else if (dbType.equals("Microsoft SQL Server")) {
            dbPathPrefix = "sqlserver";            
            dbScriptSuffix = ".ddl";
        } else if (dbType.equals("DB2")) {
            dbPathPrefix = "db2";            
            dbScriptSuffix = ".ddl";
        }

        buf.append(dbPathPrefix);

        buf.append(File.separator);
        buf.append(scriptName);
        buf.append(dbScriptSuffix);

        return buf.toString();
    }

    /**
     * Computes the absolute script path, given an ORACLE_HOME and a script
     *
     * @param dbType valid DB type
     * @param oracleHome the ORACLE_HOME name
     * @param scriptName The script name without extension or path
     * @return Absolute script path, given an ORACLE_HOME and a script
     */
    private String getAbsoluteCoreScriptName(String dbType, String oracleHome, String scriptName) {

        // Get the middleware home by extracting it from the Oracle Home
        File oraHome = new File(oracleHome);
        String mwHome = oraHome.getParent();

        StringBuffer buf = new StringBuffer(mwHome);
        buf.append(File.separator);
        buf.append("oracle_common");
        buf.append(CORE_SCRIPTS_LOCATION);

        String dbPathPrefix = "";
        String dbScriptSuffix = ".sql";
       
        if (dbType.equals("Oracle")) {
            // The core Oracle scripts live under sql and SQL Server under MSSQL, unlike the WLDF
            // and JBatch layouts.
            dbPathPrefix = "sql";
        } else if (dbType.equals("EBR")) {
            dbPathPrefix = "oracle_ebr";
        } else if (dbType.equals("MySQL")) {
            dbPathPrefix = "mysql";
        } else if (dbType.equals("Microsoft SQL Server")) {
            dbPathPrefix = "MSSQL";
        } else if (dbType.equals("DB2")) {
            dbPathPrefix = "db2";
            dbScriptSuffix = ".db2";
        }

        buf.append(dbPathPrefix);

        buf.append(File.separator);
        buf.append(scriptName);
        buf.append(dbScriptSuffix);

        return buf.toString();
    }
    
    /**
     * Executes a WLDF, core or JBatch upgrade script against the WLS schema
     * @param dbType the DB type
     * @param upgradeScript absolute path for the script
     * @return true for success, false otherwise
     * @throws UpgradeException for issues with the database process
     */
    private boolean executeWLDFAndCoreUpgradeScript(String dbType, String upgradeScript) throws UpgradeException {
        getLogger().log( ODLLevel.NOTIFICATION, "START_SCRIPT_EXEC", upgradeScript );
        boolean result = false;

        StringBuffer scriptAndParams = new StringBuffer(upgradeScript);
        
        // EBR scripts take the edition name as an argument appended after the script path with a
        // space.
        if(dbType.equals("EBR")) {
            // Get the edition name selected for the WLS schema
            String selectedEditionName = getEdition( "WLS" );

            // Append the edition name as a parameter to the script
            scriptAndParams.append(" ");
            scriptAndParams.append(selectedEditionName);
            
            getLogger().log(ODLLevel.TRACE, "Using edition name " + selectedEditionName + ", full script and params string: " + scriptAndParams.toString());            
        }
        
       result = executeJDBCEngineScript( "WLS", scriptAndParams.toString() );
       getLogger().log( ODLLevel.NOTIFICATION, "FINISH_SCRIPT_EXEC", upgradeScript );

       return result;
    }
    
    /**
     * Get verifier for the database privileges for the plugin's uses.  This
     * method lazily initializes the verifier the first time it is invoked.
     * 
     * @return SchemaPrivilegesVerifier
     * @throws UpgradeException if upgrade plugin environmental issues occurred
     * @throws SQLException if database issues occurred
     */
    private SchemaPrivilegesVerifier getSchemaPrivilegeVerifier() throws UpgradeException, SQLException {
        // Created once and reused; connections and schema details are read only on the first call.
        if (this.verifier == null) {
            String dbType = getDatabaseType("WLS");
            java.sql.Connection schemaConnection = getSchemaConnection("WLS");
            java.sql.Connection dbaConnection = getDBAConnection("WLS");
            String edition = getEdition("WLS");
            String schemaName = getSchemaName("WLS");
            String schemaOwner = schemaName;
            if(dbType.equals("MySQL")) {
                // For MySQL the schema name is the last segment of the connection string.
                String connectionString = getConnectionString("WLS");
                // Takes the text after the last slash; for example host:3306/wlsdb gives wlsdb,
                // while the schema owner keeps the configured schema name.
                String [] split = connectionString.split("\\/");
                schemaName = split[split.length - 1];                
            }
			
            this.verifier = SchemaPrivilegesVerifierFactory.createVerifier(schemaName, schemaOwner, dbType,
                                                                                dbaConnection, schemaConnection,
                                                                                getLogger(), edition);
        }
        return this.verifier;
    }

    private long convertSchemaVersionToLong() throws UpgradeException {
        long schemaVersion = 0L;
        try {
            SchemaVersion schemaVersionObject = createSchemaVersionObject();
            try {
                String schemaVersionString = schemaVersionObject.getVersionFromRegistry("WLS");
                if( null != schemaVersionString ) {
                    // Dots are stripped before parsing, so 12.2.1.0.0 becomes 122100; a version
                    // segment with two digits changes the length, so values compare reliably only
                    // for the same format. A missing registry version or an SQL error leaves 0.
                    String intVerString = schemaVersionString.replaceAll("\\.", "");

                    schemaVersion = Long.parseLong(intVerString);
                }
            } catch (SQLException e) {
                if (getLogger().isLoggable(ODLLevel.TRACE)) {
                    getLogger().log(ODLLevel.TRACE, "Caught SQLException getting schema version: " + e.getMessage(), e);
                }
            }
            
         return schemaVersion;
        } catch (Exception e) {
            // A non-numeric version raises NumberFormatException, which is wrapped here together
            // with connection failures.
            throw new UpgradeException(e.getMessage(), e);
        }
    }
    
    /**
     * Discover data source configurations and associate these with a plugin instance
     * @throws UpgradeException
     */
    private void discoverDataSources() throws UpgradeException {
        // Discovery runs once per instance; a non-empty array means it already ran, while an empty
        // result is rediscovered on each call because nothing is cached for it.
        if (this.discoveredDataSources.length > 0) return;
        
        Object context = getSharedContext();
        if (context != null) {
            // The shared context holds the sorted array from a previous discovery, so every plugin
            // instance sees the same order and instance ids map to the same data sources.
            this.discoveredDataSources = (DataSource[]) context;
            return;
        }

        this.discoveredDataSources = new DataSource[0];
        Map<String, DataSource> dataSourceMap = new HashMap<String, DataSource>();
        DomainConfig domainConfig = getDomainConfig();
        UpgradeLogger logger = getLogger();
        List<ManagedServer> managedServersList = domainConfig.getManagedServersList();
        
        if (managedServersList != null) {
            for (ManagedServer server : managedServersList) {
                ManagedServer.DiagnosticConfig diagnosticConfig = server.getDiagnosticConfig();
                if (diagnosticConfig != null) {
                    String archiveType = diagnosticConfig.getDataArchiveType();
                    // Only servers archiving diagnostics to JDBC contribute a data source.
                    if (archiveType != null && archiveType.equals("JDBCArchive")) {
                        String dataSourceName = diagnosticConfig.getJDBCResource();
                        DataSource pluginDataSource = domainConfig.getDatasource(dataSourceName);
                        
                        // The put below runs for every match, so a repeated name replaces the
                        // entry with the same lookup result.
                        if (!dataSourceMap.containsKey(dataSourceName) && logger.isLoggable(ODLLevel.TRACE)) {
                            logger.log(ODLLevel.TRACE, "Adding WLDF DataSource " + dataSourceName);
                        }
                        dataSourceMap.put(dataSourceName, pluginDataSource);
                    }
                }
            }
        }
        
        List<DomainCluster> domainClusters = domainConfig.getClusterList();
        
        if (domainClusters != null) {
            for (DomainCluster domainCluster : domainClusters) {
                String automaticMigrationDataSourceName = domainCluster.getDataSourceForAutomaticMigration();
                if (automaticMigrationDataSourceName != null) {
                    DataSource automaticMigrationDataSource = domainConfig.getDatasource(automaticMigrationDataSourceName);
                    
                    // Cluster data sources already collected are not replaced.
                    if (!dataSourceMap.containsKey(automaticMigrationDataSourceName)) {
                        if (logger.isLoggable(ODLLevel.TRACE)) {
                            logger.log(ODLLevel.TRACE, "Adding migration DataSource " + automaticMigrationDataSourceName);
                        }
                        dataSourceMap.put(automaticMigrationDataSourceName, automaticMigrationDataSource);
                    }
                }
                
                String jobSchedulerDataSourceName = domainCluster.getDataSourceForJobScheduler();
                if (jobSchedulerDataSourceName != null) {
                    DataSource jobSchedulerDataSource = domainConfig.getDatasource(jobSchedulerDataSourceName);
                    
                    if (!dataSourceMap.containsKey(jobSchedulerDataSourceName)) {
                        if (logger.isLoggable(ODLLevel.TRACE)) {
                            logger.log(ODLLevel.TRACE, "Adding scheduler DataSource " + jobSchedulerDataSourceName);
                        }
                        dataSourceMap.put(jobSchedulerDataSourceName, jobSchedulerDataSource);
                    }
                }
            }
        }

        // Add RDBMS security store data sources
        dataSourceMap.putAll(getSecurityRDBMSSecurityStoreDataSources());
        
        List<DataSource> dataSourceList = domainConfig.getDatasourceList();
        if (dataSourceList != null) {
            for (DataSource dataSource : dataSourceList) {
                String schemaComponentId = dataSource.getSchemaComponentId();
                // Only data sources tagged for the WLS or WLS_RUNTIME schema component are added
                // from the general list.
                if( !( "WLS".equals(schemaComponentId) || "WLS_RUNTIME".equals(schemaComponentId)) ) {
                    continue;
                }
                if (logger.isLoggable(ODLLevel.TRACE)) {
                    logger.log(ODLLevel.TRACE, "Adding DataSource for component " + schemaComponentId + ", " + dataSource.getDatasourceName());
                }
                
                dataSourceMap.put(dataSource.getDatasourceName(), dataSource);
            }
        }
        
        if (dataSourceMap.size() > 0) {
            // Entries are keyed by data source name, so a source referenced by several servers,
            // clusters or the WLS component list appears once; later puts for the same name
            // replace earlier values.
            this.discoveredDataSources = dataSourceMap.values().toArray(new DataSource[dataSourceMap.size()]);
            // Sorting by name gives a stable order independent of HashMap iteration, which keeps
            // instance id N pointing at the same data source across calls.
            Arrays.sort(this.discoveredDataSources, new Comparator<DataSource>()
            {
                @Override
                public int compare(DataSource o1, DataSource o2) {
                    return o1.getDatasourceName().compareTo(o2.getDatasourceName());
                }
            });
            // Only a non-empty result is shared; an empty discovery leaves the shared context
            // unset.
            setSharedContext(this.discoveredDataSources);
        }
    }

	// Creates a reader for the given file
	
    protected BufferedReader createReader(String outFileName) throws FileNotFoundException {
        return new BufferedReader(new FileReader(outFileName));
    }

    /**
     * Collects the RDBMS security store data sources of the domain realms that match the plugin database type,
     * and the Oracle DB Security store realms that need to be upgraded because the domain is a 10.3.6 domain
     *  
     * @return Map of realm names to their security store data sources
     * @throws UpgradeException
     */
    private Map<String, DataSource> getSecurityRDBMSSecurityStoreDataSources() throws UpgradeException {
        if (rdbmsSSDataSources == null) {
            String domainDir = getDomainConfig().getDomainRoot();
            // Only realms of 10.3.6 domains on Oracle are queued for the security store script;
            // other matching realms are still added as data sources.
            boolean is1036Domain = getDomainConfig().getDomainVersion().startsWith("10.3.6");
            rdbmsSSDataSources = new HashMap<String, DataSource>();
            // Both collections are created before the realm loop, so they are non-null after the
            // first call even when the domain has no realms.
            rdbmsSecurityStoreRealms = new TreeSet<String>();
            String pluginDBType = getDatabaseType("WLS");
            List<SecurityConfiguration.Realm> realms = getDomainConfig().getSecurityConfiguration().getRealms();
            if (realms != null && realms.size() > 0) {
                for (int i = 0; i < realms.size(); i++) {
                    SecurityConfiguration.Realm.RdbmsSecurityStore rdbmsSecurityStore = realms.get(i).getRdbmsSecurityStore();
                    if (rdbmsSecurityStore != null && rdbmsSecurityStore.getDriverName() != null) {
                        String dbType = getDBType(rdbmsSecurityStore.getDriverName());
                        // Only security stores on the same database type as the plugin are considered
                        if (pluginDBType.equals(dbType)) {
                            String realmName = realms.get(i).getName();
                            String decryptedPwd = decryptRDBMSSecurityStorePwd(domainDir, rdbmsSecurityStore.getPasswordEncrypted());
                            DataSource ds =
                                new DataSource(realmName, rdbmsSecurityStore.getConnectionUrl(), rdbmsSecurityStore.getUsername(), decryptedPwd,
                                               dbType);
                            rdbmsSSDataSources.put(realmName, ds);
                            if ("Oracle".equals(dbType) && is1036Domain) {
                                rdbmsSecurityStoreRealms.add(realmName);
                            }
                        }
                    }
                }
            }
        }
        return rdbmsSSDataSources;
    }

    private static String decryptRDBMSSecurityStorePwd(String domainDir, String encryptedPwd) {
        // Decryption uses the domain's own encryption service, so the domain directory must be the
        // one that encrypted the password.
        ClearOrEncryptedService cORe = new ClearOrEncryptedService(SerializedSystemIni.getEncryptionService(domainDir));
        return cORe.decrypt(encryptedPwd);
    }

    private static String getDBType(String driverName) {
        Map<String, String> dbDriverToDBType = new Hashtable<String, String>();

        // Keys in lower case
        dbDriverToDBType.put("db2", "DB2");
        dbDriverToDBType.put("ibm", "DB2");
        dbDriverToDBType.put("oracle", "Oracle");
        dbDriverToDBType.put("microsoft", "Microsoft SQL Server");
        dbDriverToDBType.put("sqlserver", "Microsoft SQL Server");
        dbDriverToDBType.put("mysql", "MySQL");

        String dbType = null;
        // Keys are lower case, so the driver name is lowered to make the match case-insensitive.
        String driverNameInLowerCase = driverName.toLowerCase();
        String[] dbVendors = new String[dbDriverToDBType.size()];
        dbDriverToDBType.keySet().toArray(dbVendors);
        for (String dbV : dbVendors) {
            // The first key contained in the driver name wins and Hashtable key order is
            // unspecified, so a driver name containing two vendor keys can map to either type.
            if (driverNameInLowerCase.contains(dbV)) {
                dbType = dbDriverToDBType.get(dbV);
                break;
            }
        }
        return dbType;
    }
}
