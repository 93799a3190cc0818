// Stand-in for the upgrade host's logger, written from the plugin's calls: a java.util.logging.Logger
// holding the plugin's resource bundle, so a key prints as its text with {0}, {1} filled; a text
// that is no key prints as given.
package oracle.ias.update;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class UpgradeLogger extends Logger {

    public UpgradeLogger(String name, ResourceBundle bundle) {
        super(name, null);
        setResourceBundle(bundle);
        // Records go to the root logger's handlers (the console, unless the host sets others).
        setParent(Logger.getLogger(""));
    }

    public void log(Level level, String msg, Object param, Throwable thrown) {
        log(level, msg, new Object[] { param }, thrown);
    }

    public void log(Level level, String msg, Object[] params, Throwable thrown) {
        if (isLoggable(level)) {
            LogRecord record = new LogRecord(level, msg);
            record.setLoggerName(getName());
            record.setResourceBundle(getResourceBundle());
            record.setParameters(params);
            record.setThrown(thrown);
            log(record);
        }
    }
}
