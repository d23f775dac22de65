/*
 * Exposes the spec test server's operations: submitting a test request, reading a request or a
 * result by key, and listing current result summaries. Each method passes straight to the injected
 * RunningServer, which holds all the state. The resource is built only when restx.mode is test.
 */
package restx.specs;

import com.google.common.base.Optional;

import restx.factory.Component;
import restx.factory.When;
import restx.tests.RestxSpecTestServer;
import restx.tests.TestRequest;
import restx.tests.TestResult;
import restx.tests.TestResultSummary;

@Component
@When(name = "restx.mode", value = "test")
public class SpecTestResource {
    private final RestxSpecTestServer.RunningServer server;

    public SpecTestResource(RestxSpecTestServer.RunningServer server) {
        this.server = server;
    }

    public TestRequest submitTestRequest(TestRequest testRequest) {
        return server.submitTestRequest(testRequest);
    }

    public Optional<TestRequest> getTestRequestByKey(String key) {
        return server.getTestRequestByKey(key);
    }

    public Iterable<TestResultSummary> findCurrentTestResults() {
        return server.findCurrentTestResults();
    }

    public Optional<TestResult> getTestResultByKey(String key) {
        return server.getTestResultByKey(key);
    }
}
