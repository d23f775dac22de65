// Stand-in for the RESTX app that loads this module: makes the Factory and serves its routes with the JDK's HttpServer.
package restx;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.validation.Validation;
import restx.converters.MainStringConverter;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriterRegistry;
import restx.factory.Factory;
import restx.factory.Name;
import restx.factory.NamedComponent;
import restx.http.HttpStatus;
import restx.security.RestxSecurityManager;
import restx.tests.RestxSpecTestServer;

public class AppServer {
    public static void main(String[] args) throws IOException {
        start(System.getProperty("restx.mode", "dev"), Integer.getInteger("port", 8080));
    }

    public static HttpServer start(String mode, int port) throws IOException {
        List<NamedComponent<?>> components = new ArrayList<>(List.of(new NamedComponent<>(Name.of(String.class, "restx.mode"), mode)));
        for (Object component : List.of(new RestxSpecTestServer.RunningServer(), new EntityRequestBodyReaderRegistry(),
                new EntityResponseWriterRegistry(), new MainStringConverter(),
                Validation.buildDefaultValidatorFactory().getValidator(), new RestxSecurityManager())) {
            components.add(new NamedComponent<>(Name.of(Object.class, component.getClass().getName()), component));
        }
        Factory factory = new Factory(components);
        List<RestxRoute> routes = factory.getComponents(RestxRoute.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            RestxRequest req = new RestxRequest(exchange);
            try {
                for (RestxRoute route : routes) {
                    if (route.route(req)) {
                        return;
                    }
                }
                throw new WebException(HttpStatus.NOT_FOUND, req.path() + " not found");
            } catch (WebException e) {
                req.respond(e.status.code, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }
}
