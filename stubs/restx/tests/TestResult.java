// Replacement for RESTX's TestResult: a test run's summary and output.
package restx.tests;

public class TestResult {
    public TestResultSummary summary;
    public String output;
}
