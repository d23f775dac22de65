// Stand-in for the RESTX app: makes the Factory, serves its routes with the JDK's HttpServer.
package restx;

import com.google.common.base.Optional;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.validation.Validation;
import restx.admin.AdminPage;
import restx.converters.MainStringConverter;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriter;
import restx.entity.EntityResponseWriterRegistry;
import restx.entity.StdEntityRoute;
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
        EntityResponseWriterRegistry writers = new EntityResponseWriterRegistry();
        List<NamedComponent<?>> components = new ArrayList<>(List.of(new NamedComponent<>(Name.of(String.class, "restx.mode"), mode)));
        for (Object component : List.of(new RestxSpecTestServer.RunningServer(), new EntityRequestBodyReaderRegistry(),
                writers, new MainStringConverter(),
                Validation.buildDefaultValidatorFactory().getValidator(), new RestxSecurityManager())) {
            components.add(new NamedComponent<>(Name.of(Object.class, component.getClass().getName()), component));
        }
        Factory factory = new Factory(components);
        RestxRouter app = new RestxRouter("app", "AppServer", factory.getComponents(RestxRoute.class).toArray(new RestxRoute[0]));
        Map<String, Object> admin = Map.of("/@/pages", factory.getComponents(AdminPage.class),
            "/@/api-docs", factory.getComponents(RestxRouter.class).stream().flatMap(router -> Stream.of(router.routes))
                .map(route -> ((StdEntityRoute<?, ?>) route).describe()).collect(Collectors.toList()));
        EntityResponseWriter<Object> json = writers.build(Object.class, Optional.absent());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            RestxRequest req = new RestxRequest(exchange);
            try {
                if (admin.containsKey(req.path())) {
                    json.sendResponse(HttpStatus.OK, admin.get(req.path()), req);
                } else if (!app.route(req)) {
                    throw new WebException(HttpStatus.NOT_FOUND, req.path() + " not found");
                }
            } catch (WebException e) {
                req.respond(e.status.code, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }
}
