// Stand-in for the upgrade host's reader of a domain's configuration, written from the plugin's
// calls: it reads <domainDir>/config/config.xml and the JDBC descriptors that it names, taking
// elements by their local names, and decrypts their passwords with the domain's key.
package oracle.ias.update.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ias.update.exception.UpgradeException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import weblogic.security.internal.SerializedSystemIni;
import weblogic.security.internal.encryption.ClearOrEncryptedService;

public class DomainConfig {
    private final String domainRoot;
    private final String domainVersion;
    private final List<ManagedServer> managedServers = new ArrayList<ManagedServer>();
    private final List<DomainCluster> clusters = new ArrayList<DomainCluster>();
    private final List<DataSource> datasources = new ArrayList<DataSource>();
    private final List<SecurityConfiguration.Realm> realms = new ArrayList<SecurityConfiguration.Realm>();
    private final SecurityConfiguration securityConfiguration = new SecurityConfiguration(realms);

    public DomainConfig(String domainRoot) throws UpgradeException {
        this.domainRoot = domainRoot;
        File configDir = new File(domainRoot, "config");
        Element domain = parse(new File(configDir, "config.xml"));
        domainVersion = text(domain, "domain-version");
        for (Element server : children(domain, "server")) {
            Element diagnostics = child(server, "server-diagnostic-config");
            managedServers.add(new ManagedServer(diagnostics == null ? null : new ManagedServer.DiagnosticConfig(
                text(diagnostics, "diagnostic-data-archive-type"), text(diagnostics, "diagnostic-jdbc-resource"))));
        }
        for (Element cluster : children(domain, "cluster")) {
            clusters.add(new DomainCluster(text(cluster, "data-source-for-automatic-migration"),
                                           text(cluster, "data-source-for-job-scheduler")));
        }
        ClearOrEncryptedService passwords =
            new ClearOrEncryptedService(SerializedSystemIni.getEncryptionService(domainRoot));
        for (Element resource : children(domain, "jdbc-system-resource")) {
            Element descriptor = parse(new File(configDir, text(resource, "descriptor-file-name")));
            Element params = child(descriptor, "jdbc-driver-params");
            DataSource dataSource = new DataSource(text(resource, "name"), text(params, "url"),
                                                   property(child(params, "properties"), "user"),
                                                   passwords.decrypt(text(params, "password-encrypted")), null);
            dataSource.schemaComponentId = property(child(descriptor, "internal-properties"), "SchemaComponentId");
            datasources.add(dataSource);
        }
        for (Element security : children(domain, "security-configuration")) {
            for (Element realm : children(security, "realm")) {
                Element store = child(realm, "rdbms-security-store");
                realms.add(new SecurityConfiguration.Realm(text(realm, "name"), store == null ? null :
                    new SecurityConfiguration.Realm.RdbmsSecurityStore(text(store, "driver-name"),
                        text(store, "connection-url"), text(store, "username"), text(store, "password-encrypted"))));
            }
        }
    }

    public String getDomainRoot() {
        return domainRoot;
    }

    public String getDomainVersion() {
        return domainVersion;
    }

    public List<ManagedServer> getManagedServersList() {
        return managedServers;
    }

    public List<DomainCluster> getClusterList() {
        return clusters;
    }

    public List<DataSource> getDatasourceList() {
        return datasources;
    }

    /**
     * @return the domain's data source of that name, or null when it has none
     */
    public DataSource getDatasource(String name) {
        for (DataSource dataSource : datasources) {
            if (dataSource.getDatasourceName().equals(name)) {
                return dataSource;
            }
        }
        return null;
    }

    public SecurityConfiguration getSecurityConfiguration() {
        return securityConfiguration;
    }

    private static Element parse(File file) throws UpgradeException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(file).getDocumentElement();
        } catch (Exception e) {
            throw new UpgradeException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<Element>();
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && localName.equals(node.getLocalName())) {
                found.add((Element) node);
            }
        }
        return found;
    }

    private static Element child(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(Element parent, String localName) {
        Element element = child(parent, localName);
        return element == null ? null : element.getTextContent().trim();
    }

    // The value of the <property> whose <name> is given, or null
    private static String property(Element properties, String name) {
        for (Element property : children(properties, "property")) {
            if (name.equals(text(property, "name"))) {
                return text(property, "value");
            }
        }
        return null;
    }
}
