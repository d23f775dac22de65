// Stand-in for RESTX's ResourcesRoute: serves the class path resources under baseResourcePath at baseRestPath.
package restx;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import restx.http.HttpStatus;

public class ResourcesRoute implements RestxRoute {
    private final String baseRestPath;
    private final String baseResourcePath;

    /**
     * The name is ignored in this stub; RESTX's ResourcesRoute keeps it as the route's name.
     */
    public ResourcesRoute(String name, String baseRestPath, String baseResourcePath) {
        this.baseRestPath = baseRestPath;
        this.baseResourcePath = baseResourcePath;
    }

    public boolean route(RestxRequest req) throws IOException {
        String path = req.path();
        if (!path.startsWith(baseRestPath)) {
            return false;
        }
        String resource = baseResourcePath + path.substring(baseRestPath.length()) + (path.endsWith("/") ? "index.html" : "");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resource)) {
            if (in != null) {
                req.respond(HttpStatus.OK.code, URLConnection.guessContentTypeFromName(resource), in.readAllBytes());
            }
            return in != null;
        }
    }
}
