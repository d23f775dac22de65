// Stand-in for RESTX's Permissions and sign-in: any HTTP basic credentials sign in, no users are kept.
package restx.security;

import java.util.function.Predicate;
import restx.RestxRequest;

public class Permissions {
    public static Predicate<RestxRequest> isAuthenticated() {
        return req -> String.valueOf(req.exchange().getRequestHeaders().getFirst("Authorization")).startsWith("Basic ");
    }
}
