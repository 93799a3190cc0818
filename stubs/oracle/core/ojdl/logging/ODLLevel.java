// Stand-in for the upgrade host's logging level, written from the plugin's calls: a
// java.util.logging.Level with the ODL levels the plugin logs at (INFO and WARNING are Level's own).
package oracle.core.ojdl.logging;

import java.util.logging.Level;

public class ODLLevel extends Level {
    public static final ODLLevel INCIDENT_ERROR = new ODLLevel("INCIDENT_ERROR", 1100);
    public static final ODLLevel ERROR = new ODLLevel("ERROR", 1000);
    public static final ODLLevel NOTIFICATION = new ODLLevel("NOTIFICATION", 800);
    public static final ODLLevel TRACE = new ODLLevel("TRACE", 400);

    protected ODLLevel(String name, int value) {
        super(name, value);
    }
}
