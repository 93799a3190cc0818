// Stand-in for the upgrade host's exception, written from the plugin's calls.
package oracle.ias.update.exception;

public class UpgradeException extends Exception {
    public UpgradeException(String message) {
        super(message);
    }

    public UpgradeException(String message, Throwable cause) {
        super(message, cause);
    }
}
