// Stand-in for RESTX's StdRestxRequestMatcher: a method and a path pattern with {name} params.
package restx;

import com.google.common.base.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StdRestxRequestMatcher {
    public final String method;
    public final String pathPattern;
    private final Pattern pattern;

    public StdRestxRequestMatcher(String method, String pathPattern) {
        this.method = method;
        this.pathPattern = pathPattern;
        pattern = Pattern.compile(pathPattern.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
    }

    public Optional<RestxRequestMatch> match(RestxRequest req) {
        Matcher matcher = pattern.matcher(req.path());
        return matcher.matches() && req.exchange().getRequestMethod().equals(method)
            ? Optional.of(new RestxRequestMatch(matcher)) : Optional.absent();
    }
}
