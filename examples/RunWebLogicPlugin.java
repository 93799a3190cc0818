import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.DataSource;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;
import oracle.ias.update.plugin.weblogic.WebLogicPlugin;

/**
 * The example host: does the upgrade host's part for one step and no more. It reads the plan file
 * named on its command line, creates the plugin and calls it phase by phase, stopping after the
 * first phase that does not return SUCCESS.
 */
public class RunWebLogicPlugin {
    public static void main(String[] args) throws Exception {
        // Set before anything logs, so each console record prints as level, message and any thrown
        // trace on one line.
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%6$s%n");
        Properties plan = new Properties();
        // The plan file is the first argument. Running without one fails here, before any plugin
        // call.
        try (Reader in = new FileReader(args[0])) {
            plan.load(in);
        }
        WebLogicPlugin plugin = new WebLogicPlugin(new PlanStep(plan));

        boolean upgradeRequired = plugin.isUpgradeRequired();
        System.out.println("isUpgradeRequired: " + upgradeRequired);
        if (!upgradeRequired) {
            return;
        }
        int count = plugin.getPluginInstantiationCount();
        System.out.println("getPluginInstantiationCount: " + count);
        // Data source instances are numbered from 1 up to the count, both ends included.
        for (int i = 1; i <= count; i++) {
            DataSource ds = plugin.getDataSourceInfo("WLS", i);
            System.out.println("getDataSourceInfo(WLS, " + i + "): " + ds.getDatasourceName() + " " + ds.getURL()
                               + " user " + ds.getUsername() + " password " + ds.getPassword());
        }
        System.out.println("getUpgradeFromVersion(WLS): " + plugin.getUpgradeFromVersion("WLS"));

        // The && makes readiness run only after examine succeeds, and upgrade only after both
        // succeed.
        if (report("examine", plugin.examine(), plugin) && report("readiness", plugin.readiness(), plugin)) {
            report("upgrade", plugin.upgrade(), plugin);
        }
    }

    /**
     * Progress is read after the phase returns, so it shows where that phase stopped.
     */
    private static boolean report(String phase, PluginStatus status, WebLogicPlugin plugin) {
        System.out.println(phase + ": " + status + " (progress " + plugin.getProgressPercent() + "%)");
        return status == PluginStatus.SUCCESS;
    }
}
