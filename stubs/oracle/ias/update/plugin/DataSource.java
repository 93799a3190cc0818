// Stand-in for the upgrade host's data source description, written from the plugin's calls.
package oracle.ias.update.plugin;

public class DataSource {
    private final String name;
    private final String url;
    private final String username;
    private final String password;
    String schemaComponentId;

    public DataSource(String name, String url, String username, String password, String dbType) {
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getDatasourceName() {
        return name;
    }

    public String getURL() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSchemaComponentId() {
        return schemaComponentId;
    }
}
