// Stand-in for RESTX's RestxSecurityManager: a request without the permission is answered 401.
package restx.security;

import java.util.function.Predicate;
import restx.RestxRequest;
import restx.WebException;
import restx.http.HttpStatus;

public class RestxSecurityManager {
    public void check(RestxRequest req, Predicate<RestxRequest> permission) {
        if (!permission.test(req)) {
            req.exchange().getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"restx\"");
            throw new WebException(HttpStatus.UNAUTHORIZED, "sign in required");
        }
    }
}
