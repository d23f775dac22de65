// Stand-in for RESTX's HttpStatus: the statuses this module answers.
package restx.http;

public enum HttpStatus {
    OK(200), BAD_REQUEST(400), UNAUTHORIZED(401), NOT_FOUND(404);

    public final int code;

    HttpStatus(int code) {
        this.code = code;
    }
}
