// Stand-in for RESTX's StdEntityRoute: reads the body, routes it, writes the result (absent: 404).
package restx.entity;

import com.google.common.base.Optional;
import java.io.IOException;
import restx.RestxLogLevel;
import restx.RestxRequest;
import restx.RestxRequestMatch;
import restx.RestxRoute;
import restx.StdRestxRequestMatcher;
import restx.WebException;
import restx.description.OperationDescription;
import restx.http.HttpStatus;

public abstract class StdEntityRoute<I, O> implements RestxRoute {
    private final EntityRequestBodyReader<I> reader;
    private final EntityResponseWriter<O> writer;
    private final StdRestxRequestMatcher matcher;
    private final HttpStatus successStatus;

    /**
     * The name and log level are ignored in this stub; RESTX keeps the name for the route and uses
     * the level in its request logging.
     */
    public StdEntityRoute(String name, EntityRequestBodyReader<I> reader, EntityResponseWriter<O> writer,
                          StdRestxRequestMatcher matcher, HttpStatus successStatus, RestxLogLevel logLevel) {
        this.reader = reader;
        this.writer = writer;
        this.matcher = matcher;
        this.successStatus = successStatus;
    }

    public boolean route(RestxRequest req) throws IOException {
        Optional<RestxRequestMatch> match = matcher.match(req);
        if (match.isPresent()) {
            Optional<O> result = doRoute(req, match.get(), reader.readBody(req));
            if (!result.isPresent()) {
                throw new WebException(HttpStatus.NOT_FOUND, req.path() + " not found");
            }
            writer.sendResponse(successStatus, result.get(), req);
        }
        return match.isPresent();
    }

    protected abstract Optional<O> doRoute(RestxRequest req, RestxRequestMatch match, I body) throws IOException;

    protected void describeOperation(OperationDescription operation) {
        operation.httpMethod = matcher.method;
        operation.path = matcher.pathPattern;
    }

    public OperationDescription describe() {
        OperationDescription operation = new OperationDescription();
        describeOperation(operation);
        return operation;
    }
}
