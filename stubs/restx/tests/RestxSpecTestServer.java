// Replacement for RESTX's spec test server: runs JUnit test classes and keeps requests and results in memory.
package restx.tests;

import com.google.common.base.Optional;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class RestxSpecTestServer {
    public static class RunningServer {
        private final Map<String, TestRequest> requests = new ConcurrentHashMap<>();
        private final Map<String, TestResult> results = new ConcurrentHashMap<>();

        public TestRequest submitTestRequest(TestRequest request) {
            request.key = UUID.randomUUID().toString();
            request.testResultKey = UUID.randomUUID().toString();
            TestResult result = new TestResult();
            TestResultSummary summary = result.summary = new TestResultSummary();
            summary.key = request.testResultKey;
            summary.name = request.test;
            long start = System.currentTimeMillis();
            try {
                // Runs the named class with JUnit before returning, so the stored result is
                // already final; RESTX's spec test server runs spec files rather than JUnit
                // classes.
                Result run = new JUnitCore().run(Class.forName(request.test));
                summary.status = run.wasSuccessful() ? "SUCCESS" : "FAILURE";
                result.output = run.getRunCount() + " tests run, " + run.getFailureCount() + " failed\n"
                    + run.getFailures().stream().map(f -> f.getTestHeader() + ": " + f.getTrace()).collect(Collectors.joining("\n"));
            } catch (ClassNotFoundException e) {
                summary.status = "ERROR";
                result.output = "class not found: " + request.test;
            }
            summary.testDuration = System.currentTimeMillis() - start;
            requests.put(request.key, request);
            results.put(request.testResultKey, result);
            return request;
        }

        public Optional<TestRequest> getTestRequestByKey(String key) {
            return Optional.fromNullable(requests.get(key));
        }

        public Iterable<TestResultSummary> findCurrentTestResults() {
            return results.values().stream().map(r -> r.summary).collect(Collectors.toList());
        }

        public Optional<TestResult> getTestResultByKey(String key) {
            return Optional.fromNullable(results.get(key));
        }
    }
}
