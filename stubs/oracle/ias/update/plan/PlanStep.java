// Stand-in for the upgrade host's plan step, written from the plugin's calls: the plan read from a
// properties file (component, oracleHome, domainDir, <tag>.newVersion, <tag>.databaseType,
// <tag>.connectString, <tag>.schemaUser, <tag>.schemaPassword, <tag>.dbaUser, <tag>.dbaPassword,
// <tag>.edition), and the context that the plugin instances of one step share.
package oracle.ias.update.plan;

import java.util.Properties;

public class PlanStep {
    private final Properties plan;
    private Object sharedContext;

    public PlanStep(Properties plan) {
        this.plan = plan;
    }

    public String getProperty(String key) {
        return plan.getProperty(key);
    }

    public Object getSharedContext() {
        return sharedContext;
    }

    public void setSharedContext(Object sharedContext) {
        this.sharedContext = sharedContext;
    }
}
