// Stand-in for the upgrade host's plan schema, written from the plugin's calls.
package oracle.ias.update.plan;

public class PlanSchema {
    public enum DbType { Oracle }
}
