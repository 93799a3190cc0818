// Stand-in for the upgrade host's schema version registry, written from the plugin's calls: table
// SCHEMA_VERSION_REGISTRY on the connection it is given, rows keyed by the MRC namespace and the
// component id.
package oracle.ias.version;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SchemaVersion {
    private static final String TABLE = "SCHEMA_VERSION_REGISTRY";

    private final Connection connection;
    private String mrcNamespace;

    public SchemaVersion(Connection connection) {
        this.connection = connection;
    }

    public void setMRCNamespace(String mrcNamespace) {
        this.mrcNamespace = mrcNamespace;
    }

    public boolean registryTableExists() throws SQLException {
        try (ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), connection.getSchema(),
                                                                    TABLE, null)) {
            return tables.next();
        }
    }

    public void createRegistryTable() throws SQLException {
        try (Statement stmt = connection.createStatement()) {
            stmt.execute("CREATE TABLE " + TABLE + " (MRC_NAME VARCHAR(30) NOT NULL, COMP_ID VARCHAR(30) NOT NULL,"
                         + " COMP_NAME VARCHAR(100), MR_NAME VARCHAR(30), MR_TYPE VARCHAR(30), OWNER VARCHAR(128),"
                         + " VERSION VARCHAR(30), STATUS VARCHAR(20), UPGRADED CHAR(1),"
                         + " PRIMARY KEY (MRC_NAME, COMP_ID))");
        }
    }

    public boolean hasRegistryEntry(String compId) throws SQLException {
        return getFromRegistry("COMP_ID", compId) != null;
    }

    public void createRegistryEntry(String compId, String compName, String mrcName, String mrName, String mrType,
                                    String owner, String version, String status, boolean upgraded) throws SQLException {
        update("INSERT INTO " + TABLE + " (COMP_ID, COMP_NAME, MRC_NAME, MR_NAME, MR_TYPE, OWNER, VERSION, STATUS,"
               + " UPGRADED) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
               compId, compName, mrcName, mrName, mrType, owner, version, status, upgraded ? "Y" : "N");
    }

    public String getVersionFromRegistry(String compId) throws SQLException {
        return getFromRegistry("VERSION", compId);
    }

    public String getStatusFromRegistry(String compId) throws SQLException {
        return getFromRegistry("STATUS", compId);
    }

    public void setComponentUpgrading(String compId, String owner) throws SQLException {
        setStatus(compId, "UPGRADING");
    }

    public void setComponentUpgraded(String compId, String version) throws SQLException {
        update("UPDATE " + TABLE + " SET VERSION = ?, UPGRADED = 'Y' WHERE MRC_NAME = ? AND COMP_ID = ?",
               version, mrcNamespace, compId);
    }

    public void setComponentValid(String compId) throws SQLException {
        setStatus(compId, "VALID");
    }

    public void setComponentInvalid(String compId) throws SQLException {
        setStatus(compId, "INVALID");
    }

    /**
     * @return the namespace of a row owned by the schema, or null when no row has that owner
     */
    public String getMRCNamespaceForSchema(String owner) throws SQLException {
        try (PreparedStatement stmt = connection.prepareStatement("SELECT MRC_NAME FROM " + TABLE + " WHERE OWNER = ?")) {
            stmt.setString(1, owner);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private void setStatus(String compId, String status) throws SQLException {
        update("UPDATE " + TABLE + " SET STATUS = ? WHERE MRC_NAME = ? AND COMP_ID = ?", status, mrcNamespace, compId);
    }

    private String getFromRegistry(String column, String compId) throws SQLException {
        try (PreparedStatement stmt = connection.prepareStatement(
                 "SELECT " + column + " FROM " + TABLE + " WHERE MRC_NAME = ? AND COMP_ID = ?")) {
            stmt.setString(1, mrcNamespace);
            stmt.setString(2, compId);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    private void update(String sql, String... values) throws SQLException {
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                stmt.setString(i + 1, values[i]);
            }
            stmt.executeUpdate();
        }
    }
}
