// Stand-in for RESTX's RestxRouter: tries its routes in turn; the API docs list them.
package restx;

import java.io.IOException;

public class RestxRouter implements RestxRoute {
    public final RestxRoute[] routes;

    public RestxRouter(String groupName, String name, RestxRoute... routes) {
        this.routes = routes;
    }

    public boolean route(RestxRequest req) throws IOException {
        for (RestxRoute route : routes) {
            if (route.route(req)) {
                return true;
            }
        }
        return false;
    }
}
