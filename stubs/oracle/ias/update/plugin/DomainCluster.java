// Stand-in for the upgrade host's view of a domain's cluster, written from the plugin's calls.
package oracle.ias.update.plugin;

public class DomainCluster {
    private final String dataSourceForAutomaticMigration;
    private final String dataSourceForJobScheduler;

    DomainCluster(String dataSourceForAutomaticMigration, String dataSourceForJobScheduler) {
        this.dataSourceForAutomaticMigration = dataSourceForAutomaticMigration;
        this.dataSourceForJobScheduler = dataSourceForJobScheduler;
    }

    public String getDataSourceForAutomaticMigration() {
        return dataSourceForAutomaticMigration;
    }

    public String getDataSourceForJobScheduler() {
        return dataSourceForJobScheduler;
    }
}
