/*
 * Checks the names generated for the schema user: non-alphanumeric characters are stripped, a WLS
 * prefix is used when the result is empty or starts with a digit, and an underscore plus a hash of
 * the user is appended, the whole cut to 29 characters.
 */
package oracle.ias.update.plugin.weblogic;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class WLSSchemaVersionUtilTest {

    /**
     * Recomputes the expected suffix from the trimmed, upper-cased user, as the generated name
     * uses it.
     */
    private static String suffix(String schemaUser) {
        return "_" + Math.abs(schemaUser.trim().toUpperCase().hashCode());
    }

    @Test
    void theNameIsTheStrippedSchemaUserAndItsHash() {
        assertEquals("MYUSER" + suffix("my-user"), WLSSchemaVersionUtil.generateUniqueWLSMrcName(" my-user "));
    }

    @Test
    void aNameStartingWithADigitOrStrippedToNothingTakesTheWLSPrefix() {
        assertEquals("WLS" + suffix("1user"), WLSSchemaVersionUtil.generateUniqueWLSMrcName("1user"));
        // "__" strips to nothing, so only the prefix is left before the suffix.
        assertEquals("WLS" + suffix("__"), WLSSchemaVersionUtil.generateUniqueWLSMrcName("__"));
    }

    @Test
    void aLongNameIsCutAndKeepsItsSuffix() {
        String user = "ABCDEFGHIJKLMNOPQRSTUVWXYZABCDEFGHIJ";
        String name = WLSSchemaVersionUtil.generateUniqueWLSMrcName(user);
        // The stripped user is cut just enough that it plus its suffix come to 29 characters.
        assertEquals(user.substring(0, 29 - suffix(user).length()) + suffix(user), name);
    }
}
