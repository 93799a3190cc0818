/*
 * Tests how the plugin finds the WLS data sources of the test domains and reports them to the
 * host. The plan is the example plan with domainDir moved to a domain under
 * src/test/resources/domains. The data sources come back one-based and sorted by name, each with
 * its URL, user and decrypted password, and a second plugin on the same step answers the same
 * DataSource objects.
 */
package oracle.ias.update.plugin.weblogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.DataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Discovery of the WLS data sources of the domains under src/test/resources/domains. */
class WebLogicPluginDiscoveryTest {

    /**
     * Only domainDir changes; the rest of the example plan, including the WLS component, stays as
     * it is.
     */
    private static PlanStep step(String domain) {
        Properties plan = PluginTestSupport.plan("wlsdb");
        plan.setProperty("domainDir", "src/test/resources/domains/" + domain);
        return new PlanStep(plan);
    }

    /**
     * Data source indexes run from 1 to getPluginInstantiationCount, both ends included.
     */
    private static List<String> names(WebLogicPlugin plugin) {
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= plugin.getPluginInstantiationCount(); i++) {
            names.add(plugin.getDataSourceInfo("WLS", i).getDatasourceName());
        }
        return names;
    }

    @Test
    void discoveryTakesEachNamedOrTaggedDataSourceAndStoreOnceSortedByName() throws UpgradeException {
        PlanStep step = step("discovery");
        WebLogicPlugin plugin = new WebLogicPlugin(step);
        assertTrue(plugin.isUpgradeRequired());
        // WLDFDS is named by two servers and a cluster; AppDS only by a file store archive; OpssDS
        // is tagged for another component; orarealm's store is on Oracle and plainrealm has none
        assertEquals(Arrays.asList("LeasingDS", "SchedDS", "WLDFDS", "WLSDS", "myrealm"), names(plugin));
        DataSource realm = plugin.getDataSourceInfo("WLS", 5);
        assertEquals("jdbc:mysql://localhost:3306/realmdb", realm.getURL());
        assertEquals("realmuser", realm.getUsername());
        // Index 0, an index past the count and any other component all answer null rather than
        // throw.
        assertNull(plugin.getDataSourceInfo("WLS", 0));
        assertNull(plugin.getDataSourceInfo("WLS", 6));
        assertNull(plugin.getDataSourceInfo("OPSS", 1));

        // assertSame shows that a plugin built on the same PlanStep reuses the DataSource objects
        // of the first discovery instead of reading the domain again.
        WebLogicPlugin otherInstance = new WebLogicPlugin(step);
        assertSame(plugin.getDataSourceInfo("WLS", 3), otherInstance.getDataSourceInfo("WLS", 3));
        assertEquals(5, otherInstance.getPluginInstantiationCount());

        // A domain without data sources needs no upgrade and reports a count of zero.
        WebLogicPlugin none = new WebLogicPlugin(step("nodatasources"));
        assertFalse(none.isUpgradeRequired());
        assertEquals(0, none.getPluginInstantiationCount());
    }

    /**
     * The domain holds some passwords in clear and some AES-encrypted with its key; the plugin
     * returns each one decrypted.
     */
    @Test
    void clearPasswordsPassAndAESPasswordsDecryptWithTheDomainKey() throws UpgradeException {
        WebLogicPlugin plugin = new WebLogicPlugin(step("discovery"));
        assertEquals("leasingpw", plugin.getDataSourceInfo("WLS", 1).getPassword());
        assertEquals("wldfpw", plugin.getDataSourceInfo("WLS", 3).getPassword());
        assertEquals("realmpw", plugin.getDataSourceInfo("WLS", 5).getPassword());
    }
}
