// Stand-in for the upgrade host's view of a domain's server, written from the plugin's calls.
package oracle.ias.update.plugin;

public class ManagedServer {
    private final DiagnosticConfig diagnosticConfig;

    ManagedServer(DiagnosticConfig diagnosticConfig) {
        this.diagnosticConfig = diagnosticConfig;
    }

    /**
     * @return the server's diagnostic configuration, or null when it has none
     */
    public DiagnosticConfig getDiagnosticConfig() {
        return diagnosticConfig;
    }

    public static class DiagnosticConfig {
        private final String dataArchiveType;
        private final String jdbcResource;

        DiagnosticConfig(String dataArchiveType, String jdbcResource) {
            this.dataArchiveType = dataArchiveType;
            this.jdbcResource = jdbcResource;
        }

        public String getDataArchiveType() {
            return dataArchiveType;
        }

        public String getJDBCResource() {
            return jdbcResource;
        }
    }
}
