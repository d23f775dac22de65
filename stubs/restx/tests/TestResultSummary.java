// Replacement for RESTX's TestResultSummary: how a test run ended and how long it took.
package restx.tests;

public class TestResultSummary {
    public String key;
    public String name;
    public Status status;
    public long testDuration;

    public enum Status {
        SUCCESS, FAILURE, ERROR
    }
}
