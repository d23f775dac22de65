// Stand-in for RESTX's RestxRoute: answers a request it matches, and says whether it did.
package restx;

import java.io.IOException;

public interface RestxRoute {
    boolean route(RestxRequest req) throws IOException;
}
