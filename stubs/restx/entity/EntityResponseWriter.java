// Stand-in for RESTX's EntityResponseWriter: writes a response's body.
package restx.entity;

import java.io.IOException;
import restx.RestxRequest;
import restx.http.HttpStatus;

public interface EntityResponseWriter<T> {
    void sendResponse(HttpStatus status, T value, RestxRequest req) throws IOException;
}
