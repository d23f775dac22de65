// Stand-in for RESTX's RestxRequest: one exchange of the JDK's HTTP server, and its answer.
package restx;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;

public record RestxRequest(HttpExchange exchange) {
    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public void respond(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
