// Replacement for RESTX's TestResultSummary: how a test run ended (SUCCESS, FAILURE or ERROR) and how long it took.
package restx.tests;

public class TestResultSummary {
    public String key;
    public String name;
    public String status;
    public long testDuration;
}
