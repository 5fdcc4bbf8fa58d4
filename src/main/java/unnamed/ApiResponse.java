/*
 * Holds one finished HTTP exchange in one of two shapes, built only through success() or error().
 * Either body or errorBody is set and the other stays null, while rawResponse always holds the
 * status and headers.
 */
package unnamed;

/**
 * The outcome of a {@link Call2}: the HTTP response with, on a 2xx status, the converted body,
 * otherwise the buffered error body.
 */
public final class ApiResponse<T> {
    public final Response rawResponse;
    public final T body;
    public final ResponseBody errorBody;

    /**
     * The constructor is private so that only the two factories can set either body or errorBody.
     */
    private ApiResponse(Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> ApiResponse<T> success(T body, Response raw) {
        return new ApiResponse<>(raw, body, null);
    }

    public static <T> ApiResponse<T> error(ResponseBody errorBody, Response raw) {
        return new ApiResponse<>(raw, null, errorBody);
    }

    /**
     * Success is decided by the raw status being 200 to 299, not by whether body is null, since a
     * converted body may itself be null.
     */
    public boolean isSuccess() {
        return rawResponse.isSuccessful();
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
