/*
 * Holds the English texts for the message keys the plugin logs, such as
 * INSUFFICIENT_USER_PRIVILEGES and EDITION_NOT_USABLE used by the verifiers. In each text, {0} and
 * {1} number the entries of the Object array passed with the key. A ResourceBundle lookup by key
 * returns the second element of the matching pair.
 */
package oracle.ias.update.plugin.weblogic;

import java.util.ListResourceBundle;

public class WebLogicPluginResourceBundle extends ListResourceBundle implements WebLogicPluginConstants {

    /**
     * Each row is a key and its text, and the key must equal the string used at the log call.
     * Argument order matters: PRIVILEGE_ALREADY_SET_MSG takes the privilege as {0} and the user as
     * {1}, matching Object[]{privilege, schemaName} in the adapter.
     */
    private static final Object[][] messageList = {
        {"WLSINFRA_INVALID_STATUS", "Oracle WebLogic Server schema is in an invalid state."},
        {"WLSINFRA_ALREADY_UPGRADED", "Oracle WebLogic Server schema has already been upgraded."},
        {"EXAMINE_ERROR", "An error occurred during the examine phase of the upgrade process."},
        {"UPGRADING_WLS_SCHEMA", "Oracle WebLogic Server schema upgrade started."},
        {"WLSINFRA_UPGRADE_VALID", "Oracle WebLogic Server schema upgrade is valid."},
        {"WLSINFRA_NOT_VALID", "Oracle WebLogic Server schema upgrade is invalid."},
        {"WLSINFRA_UPGRADED", "Oracle WebLogic Server schema upgrade is complete."},
        {"GET_SCRIPT_PATH", "Obtaining the location for {1} script for database type {0}."},
        {"START_SCRIPT_EXEC", "Executing WebLogic Server upgrade script {0}"},
        {"FINISH_SCRIPT_EXEC", "WebLogic Server upgrade script {0} complete"},
        {"WLS_UPGRADE_ERROR", "An error occurred upgrading WebLogic Server schema"},
        {"NULL_SCHEMA_VERSION", "Unable to log upgrade status, schema version object was null" },
        {"COMPONENT_STATUS_ERROR",
         "An unexpected SQL exception occurred recording the component status, SQL state {0}"},
        {"VERSION_LOOKUP_ERROR", "Caught exception getting new version, using default version {0} for upgrade" },
        {"NO_REGISTRY_TABLE", "Schema version registry table does not exist." },
        {"USING_UPRADE_VERSION", "Using version {0} for upgrade" },
        {"INSUFFICIENT_USER_PRIVILEGES", "Schema user has insufficent privileges, missing the following privileges: {0}" },
        {"EDITION_NOT_USABLE", "Edition {0} not usable by schema owner {1}" },
        {"PRIVILEGE_ALREADY_SET_MSG", "Privilege already set for user {1}: {0}" },
        {"EDITIONS_NOT_ENABLED_FOR_USER", "Editions not enabled for schema owner {0}" },
        {"EXECUTING_SQL_MSG", "Executing SQL \"{0}\"" },
        {"UPDATING_PRIVILEGES_MSG", "Updating privileges for schema owner {0}" },
        {"WLS_COMP_NAME", "WebLogic Services" },
        {"GENERATING_MRC_NAMESPACE_MSG", "Generating a unique MRC namespace: {0}" },
        {"GET_MRCNAME_EXCEPTION_MSG", "An error occurred obtaining the MRC namespace from the registry table: {0}"}
    };

    /**
     * ListResourceBundle builds its key lookup from this array. The same static array is returned,
     * not a copy, so its entries must not be changed at run time.
     */
    @Override
    protected Object[][] getContents() {
        return messageList;
    }
}
