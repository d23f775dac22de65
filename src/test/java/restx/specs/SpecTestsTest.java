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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import restx.AppServer;

public class SpecTestsTest {
    public static class Passing {
        @Test
        public void passes() {
        }
    }

    public static class Failing {
        @Test
        public void fails() {
            assertEquals(1, 2);
        }
    }

    private static HttpServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = AppServer.start("test", 0);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    private static HttpResponse<String> call(HttpServer server, String method, String path, String body, boolean signedIn) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + server.getAddress().getPort() + path))
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (signedIn) {
            request.header("Authorization", "Basic YWRtaW46eA==");
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonNode json(HttpResponse<String> response) throws Exception {
        assertEquals(response.body(), 200, response.statusCode());
        return new ObjectMapper().readTree(response.body());
    }

    private static JsonNode get(String path) throws Exception {
        return json(call(server, "GET", path, null, true));
    }

    private static JsonNode submit(String test) throws Exception {
        return json(call(server, "POST", "/@/tests/requests", "{\"test\":\"" + test + "\"}", true));
    }

    private static JsonNode summary(String key) throws Exception {
        for (JsonNode summary : get("/@/tests/results/summaries")) {
            if (summary.get("key").asText().equals(key)) {
                return summary;
            }
        }
        throw new AssertionError("no summary " + key);
    }

    @Test
    public void runsATestAndReadsItsRequest() throws Exception {
        JsonNode request = submit(Passing.class.getName());
        assertEquals(request, get("/@/tests/requests/" + request.get("key").asText()));
        assertEquals(Passing.class.getName(), request.get("test").asText());
    }

    @Test
    public void listsResultsWithTheirStatus() throws Exception {
        JsonNode passing = summary(submit(Passing.class.getName()).get("testResultKey").asText());
        assertEquals("SUCCESS", passing.get("status").asText());
        assertEquals(Passing.class.getName(), passing.get("name").asText());
        assertTrue(passing.get("testDuration").isNumber());
        assertEquals("FAILURE", summary(submit(Failing.class.getName()).get("testResultKey").asText()).get("status").asText());
    }

    @Test
    public void readsAResultWithItsFailures() throws Exception {
        String key = submit(Failing.class.getName()).get("testResultKey").asText();
        JsonNode result = get("/@/tests/results/" + key);
        assertEquals(key, result.get("summary").get("key").asText());
        assertTrue(result.get("output").asText(), result.get("output").asText().startsWith("1 tests run, 1 failed\nfails("));
    }

    @Test
    public void answersErrors() throws Exception {
        for (String path : new String[] {"/@/tests/requests/x", "/@/tests/results/summaries", "/@/tests/results/x"}) {
            HttpResponse<String> response = call(server, "GET", path, null, false);
            assertEquals(401, response.statusCode());
            assertEquals("Basic realm=\"restx\"", response.headers().firstValue("WWW-Authenticate").get());
        }
        assertEquals(401, call(server, "POST", "/@/tests/requests", "{\"test\":\"x\"}", false).statusCode());
        for (String body : new String[] {"{\"test\":\"\"}", "{}", "not json"}) {
            assertEquals(400, call(server, "POST", "/@/tests/requests", body, true).statusCode());
        }
        assertEquals(404, call(server, "GET", "/@/tests/requests/unknown", null, true).statusCode());
        assertEquals(404, call(server, "GET", "/@/tests/results/unknown", null, true).statusCode());
        assertEquals("ERROR", summary(submit("no.SuchTest").get("testResultKey").asText()).get("status").asText());
    }

    @Test
    public void servesNoTestsOutsideTestMode() throws Exception {
        HttpServer dev = AppServer.start("dev", 0);
        try {
            assertEquals(404, call(dev, "GET", "/@/tests/results/summaries", null, true).statusCode());
        } finally {
            dev.stop(0);
        }
    }
}
