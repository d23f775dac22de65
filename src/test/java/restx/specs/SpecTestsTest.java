/*
 * Starts the app once in test mode and drives the tests API over HTTP, submitting the nested
 * Passing and Failing JUnit classes and reading back requests, summaries and results. The helpers
 * stack: call sends a raw request, json asserts 200 and parses the body, submit posts a test
 * request, and summary finds one summary by result key. Other tests check sign-in and error
 * answers, the tests page, the admin listing and API docs, and a dev-mode server.
 */
package restx.specs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.BeforeClass;
import org.junit.Test;
import restx.AppServer;

public class SpecTestsTest {
    /**
     * Public and static so that JUnit can run it once the server loads it by the binary name
     * Class.getName gives, SpecTestsTest$Passing; its one empty test makes the run SUCCESS.
     */
    public static class Passing {
        @Test
        public void passes() {
        }
    }

    /**
     * Its one test fails, so a run of it ends FAILURE.
     */
    public static class Failing {
        @Test
        public void fails() {
            assertEquals(1, 2);
        }
    }

    private static HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the OS pick a free port; call reads it back from the server's address.
        server = AppServer.start("test", 0);
    }

    /**
     * Sends GET, or POST when a body is given; the answer is read as text whatever its status, so
     * error answers can be checked too.
     */
    private static HttpResponse<String> call(HttpServer to, String path, String body, boolean signedIn) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + to.getAddress().getPort() + path));
        if (body != null) {
            request.POST(HttpRequest.BodyPublishers.ofString(body));
        }
        if (signedIn) {
            request.header("Authorization", "Basic YWRtaW46eA==");
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonNode json(String path, String body) throws Exception {
        HttpResponse<String> response = call(server, path, body, true);
        // The body is the failure message, so a non-200 answer shows the server's error text.
        assertEquals(response.body(), 200, response.statusCode());
        return new ObjectMapper().readTree(response.body());
    }

    private static JsonNode submit(String test) throws Exception {
        // Answers the stored TestRequest with key and testResultKey filled in.
        return json("/@/tests/requests", "{\"test\":\"" + test + "\"}");
    }

    private static JsonNode summary(String key) throws Exception {
        for (JsonNode summary : json("/@/tests/results/summaries", null)) {
            if (summary.get("key").asText().equals(key)) {
                return summary;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void runsATestAndReadsItsRequest() throws Exception {
        JsonNode request = submit(Passing.class.getName());
        assertEquals(request, json("/@/tests/requests/" + request.get("key").asText(), null));
    }

    @Test
    public void listsResultsWithTheirStatus() throws Exception {
        JsonNode passing = summary(submit(Passing.class.getName()).get("testResultKey").asText());
        assertEquals(Passing.class.getName(), passing.get("name").asText());
        assertEquals("SUCCESS", passing.get("status").asText());
        assertTrue(passing.get("testDuration").isNumber());
        assertEquals("FAILURE", summary(submit(Failing.class.getName()).get("testResultKey").asText()).get("status").asText());
    }

    @Test
    public void readsAResultWithItsFailures() throws Exception {
        // The output starts with the counts line '1 tests run, 1 failed', then each failure as its
        // test header, here fails(...), and its trace.
        String output = json("/@/tests/results/" + submit(Failing.class.getName()).get("testResultKey").asText(), null).get("output").asText();
        assertTrue(output, output.startsWith("1 tests run, 1 failed\nfails("));
    }

    @Test
    public void answersErrors() throws Exception {
        for (String path : new String[] {"/@/tests/requests/x", "/@/tests/results/summaries", "/@/tests/results/x"}) {
            assertEquals("Basic realm=\"restx\"", call(server, path, null, false).headers().firstValue("WWW-Authenticate").get());
        }
        assertEquals(401, call(server, "/@/tests/requests", "{\"test\":\"x\"}", false).statusCode());
        // An empty or missing test fails @NotEmpty, and a non-JSON body fails parsing; each gives
        // 400.
        for (String body : new String[] {"{\"test\":\"\"}", "{}", "not json"}) {
            assertEquals(400, call(server, "/@/tests/requests", body, true).statusCode());
        }
        assertEquals(404, call(server, "/@/tests/requests/x", null, true).statusCode());
        assertEquals(404, call(server, "/@/tests/results/x", null, true).statusCode());
        // An unknown class is accepted; its run is stored as ERROR.
        assertEquals("ERROR", summary(submit("no.SuchTest").get("testResultKey").asText()).get("status").asText());
    }

    @Test
    public void servesTheTestsPage() throws Exception {
        HttpResponse<String> page = call(server, "/@/ui/tests/", null, false);
        assertEquals("text/html", page.headers().firstValue("Content-Type").get());
        assertTrue(page.body().contains("'/@/tests/requests'"));
    }

    @Test
    public void listsTheAdminPageAndApiDocs() throws Exception {
        assertEquals(new ObjectMapper().readTree("[{\"path\":\"/@/ui/tests/\",\"title\":\"Tests\"}]"), json("/@/pages", null));
        JsonNode operations = json("/@/api-docs", null);
        assertEquals(4, operations.size());
        assertEquals("{\"httpMethod\":\"GET\",\"path\":\"/@/tests/results/{key}\",\"parameters\":[{\"name\":\"key\",\"paramType\":\"path\","
            + "\"dataType\":\"string\",\"required\":true}],\"responseClass\":\"TestResult\"}", operations.get(3).toString());
    }

    @Test
    public void servesNoTestsOutsideTestMode() throws Exception {
        // The UI route has no mode condition, so it still serves in dev mode.
        HttpServer dev = AppServer.start("dev", 0);
        assertEquals(404, call(dev, "/@/tests/results/summaries", null, true).statusCode());
        assertEquals("[]", call(dev, "/@/pages", null, true).body());
        assertEquals(200, call(dev, "/@/ui/tests/", null, false).statusCode());
    }
}
