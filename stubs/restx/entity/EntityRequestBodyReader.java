// Stand-in for RESTX's EntityRequestBodyReader: reads a request's body.
package restx.entity;

import java.io.IOException;
import restx.RestxRequest;

public interface EntityRequestBodyReader<T> {
    T readBody(RestxRequest req) throws IOException;
}
