package unnamed;

/**
 * The outcome of a {@link Call2}: the HTTP response with, on a 2xx status, the converted body,
 * otherwise the buffered error body. The several names of each part are the callers' own.
 */
public final class ApiResponse<T> {
    public final Response raw;
    public final Response rawResponse;
    public final Response status;
    public final Response httpResponse;
    public final T body;
    public final T data;
    public final ResponseBody errorBody;
    public final ResponseBody error;
    public final ResponseBody detail;
    public final ResponseBody message;

    private ApiResponse(Response raw, T body, ResponseBody errorBody) {
        this.raw = raw;
        this.rawResponse = raw;
        this.status = raw;
        this.httpResponse = raw;
        this.body = body;
        this.data = body;
        this.errorBody = errorBody;
        this.error = errorBody;
        this.detail = errorBody;
        this.message = errorBody;
    }

    public static <T> ApiResponse<T> success(T body, Response raw) {
        return new ApiResponse<>(raw, body, null);
    }

    public static <T> ApiResponse<T> error(ResponseBody errorBody, Response raw) {
        return new ApiResponse<>(raw, null, errorBody);
    }

    public boolean isSuccess() {
        return raw.isSuccessful();
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
