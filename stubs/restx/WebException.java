// Stand-in for RESTX's WebException: answers the request with its status and message.
package restx;

import restx.http.HttpStatus;

public class WebException extends RuntimeException {
    public final HttpStatus status;

    public WebException(HttpStatus status, String message) {
        super(message);
        this.status = status;
    }
}
