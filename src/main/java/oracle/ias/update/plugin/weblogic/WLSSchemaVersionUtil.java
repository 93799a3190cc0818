package oracle.ias.update.plugin.weblogic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class to encapsulate logic for generating MRC namespace name and its
 * associated component name in the registry table.
 */
public class WLSSchemaVersionUtil implements WebLogicPluginConstants {
    /* MRC name for all Weblogic schemas */
    public static final String WLS_ID = "WLS";
    public static final String NAMESPACE_WLS = "WLS";
    private static final String MRC_NAME_REPLACE_PATTERN = "[^A-Z0-9]";
    private static final String MRC_NAME_PATTERN = "[A-Z]+.*";
    
    // The MRC name for wls should be at most 30 chars long, and it needs to start
    // with an alphabetic character, and it needs to conform the follow constraints:
    //
    //  * Must be unique among a set of MRC names that are used in an installation
    //  
    //  * Must not use invalid characters
    //
    //  * If could not find a friendly name based on some schema user name constraints, then
    //    use the default MRC name prefix WLS_ID
    
    /**
     * Generate the unique MRC name for WLS schema. The prefix is based on the
     * schema name and then append a hash code for the schema name.
     * 
     * The MRC name for wls should be at most 30 chars long, and it needs to start
     * with an alphabetic character, then it can have digits, but not special 
     * characters.
     * 
     * If it fails to generate a meaningful name based on the schema name that 
     * satisfies all the constraints, then use the default prefix "WLS".
     * 
     * 
     * @param wlsMasterSchemaUser
     *            the schema user
     * @return an MRC name for the WLS schema
     */
    public static String generateUniqueWLSMrcName(String wlsMasterSchemaUser) {
        String mrcNamePrefix = WLS_ID;
        String _wlsMasterSchemaUser;
        
        // strip all special chars
        _wlsMasterSchemaUser = wlsMasterSchemaUser.trim().toUpperCase().replaceAll(MRC_NAME_REPLACE_PATTERN, "");
        
        // The hash is taken from the trimmed, upper-cased input before stripping, so "my-user" and
        // "myuser" get different suffixes even though both strip to "MYUSER".
        int hash = wlsMasterSchemaUser.trim().toUpperCase().hashCode();
        
        // Negating the hash keeps the suffix free of a minus sign for every hash except
        // Integer.MIN_VALUE.
        String suffix = "_" + String.valueOf( hash >= 0 ? hash : -hash ); // make it positive
        
        Pattern pattern = Pattern.compile(MRC_NAME_PATTERN);
        Matcher matcher = pattern.matcher(_wlsMasterSchemaUser);
             
        // The stripped name can hold only A-Z and 0-9, so this fails exactly when it starts with a
        // digit. In that case the default "WLS" prefix is used instead.
        if (_wlsMasterSchemaUser.length() != 0 && matcher.matches()) {
            _wlsMasterSchemaUser  = _wlsMasterSchemaUser + suffix;
        } else {
            _wlsMasterSchemaUser = mrcNamePrefix + suffix;
        }
        
        // The result is cut to 29 characters while the suffix is always kept. For example, a
        // 35-character name with the suffix "_123456789" (10 chars) keeps its first 19 characters
        // plus the suffix.
        if (_wlsMasterSchemaUser.length() > 30) {
            _wlsMasterSchemaUser = _wlsMasterSchemaUser.substring(0, 29 - suffix.length()) + suffix;
        }
        
        return _wlsMasterSchemaUser;
    }
}
