/*
 * Carries the HTTP status of a failed response, and the response itself, for error handlers.
 */
package unnamed;

/**
 * A response whose HTTP status was not a success, passed to onError in place of its body.
 */
public final class NotificationException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;
    /**
     * Marked transient, so a serialized copy keeps only code and message.
     */
    public final transient ApiResponse<?> response;

    public NotificationException(ApiResponse<?> response) {
        // The message is "HTTP " plus the status, for example "HTTP 404".
        super("HTTP " + response.rawResponse.statusCode);
        this.code = response.rawResponse.statusCode;
        this.response = response;
    }
}
