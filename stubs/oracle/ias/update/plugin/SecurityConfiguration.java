// Stand-in for the upgrade host's view of a domain's security configuration, written from the
// plugin's calls.
package oracle.ias.update.plugin;

import java.util.List;

public class SecurityConfiguration {
    private final List<Realm> realms;

    SecurityConfiguration(List<Realm> realms) {
        this.realms = realms;
    }

    public List<Realm> getRealms() {
        return realms;
    }

    public static class Realm {
        private final String name;
        private final RdbmsSecurityStore rdbmsSecurityStore;

        Realm(String name, RdbmsSecurityStore rdbmsSecurityStore) {
            this.name = name;
            this.rdbmsSecurityStore = rdbmsSecurityStore;
        }

        public String getName() {
            return name;
        }

        /**
         * @return the realm's RDBMS security store, or null when it has none
         */
        public RdbmsSecurityStore getRdbmsSecurityStore() {
            return rdbmsSecurityStore;
        }

        public static class RdbmsSecurityStore {
            private final String driverName;
            private final String connectionUrl;
            private final String username;
            private final String passwordEncrypted;

            RdbmsSecurityStore(String driverName, String connectionUrl, String username, String passwordEncrypted) {
                this.driverName = driverName;
                this.connectionUrl = connectionUrl;
                this.username = username;
                this.passwordEncrypted = passwordEncrypted;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getConnectionUrl() {
                return connectionUrl;
            }

            public String getUsername() {
                return username;
            }

            public String getPasswordEncrypted() {
                return passwordEncrypted;
            }
        }
    }
}
