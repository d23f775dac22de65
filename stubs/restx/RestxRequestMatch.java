// Stand-in for RESTX's RestxRequestMatch: the path params of a matched request.
package restx;

import java.util.regex.Matcher;

public record RestxRequestMatch(Matcher matcher) {
    public String getPathParam(String name) {
        return matcher.group(name);
    }
}
