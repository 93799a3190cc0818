// Stand-in for the upgrade host's readiness report, written from the plugin's calls: each start,
// completion and exception message of a readiness test is one line on standard output, naming the
// test and the table of the last start message.
package oracle.ias.update.plugin;

import oracle.ias.update.plugin.SchemaReadinessQueries.SchemaTests;
import oracle.ias.update.plugin.UpgradePlugin.TestResult;

public class ReadinessMessageWriter {
    private SchemaTests test;
    private String table;

    public void writeStartMessage(SchemaTests test, String table) {
        this.table = table;
        write(test, "started");
    }

    public void writeCompletionMessage(SchemaTests test, TestResult result) {
        write(test, result.name());
    }

    public void writeCompletionMessage(SchemaTests test, String table, TestResult result) {
        this.table = table;
        write(test, result.name());
    }

    public void writeExceptionMessage(String message) {
        write(test, message);
    }

    public void writeExceptionMessage(SchemaTests test, String message) {
        write(test, message);
    }

    private void write(SchemaTests test, String text) {
        this.test = test;
        System.out.println("Readiness " + test + " " + table + ": " + text);
    }
}
