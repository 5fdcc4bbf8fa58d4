/*
 * Snapshot of an okhttp3.Response. The request, status code and message are copied at
 * construction, while isSuccessful and toString defer to the wrapped response.
 */
package unnamed;

/**
 * The HTTP answer to a {@link Request}: status line and body.
 */
public final class Response {
    public final okhttp3.Response raw;
    public final Request request;
    public final int statusCode;
    public final String message;
    public final ResponseBody body;

    public Response(okhttp3.Response raw, ResponseBody body) {
        this.raw = raw;
        this.request = new Request(raw.request());
        this.statusCode = raw.code();
        this.message = raw.message();
        this.body = body;
    }

    public Response(okhttp3.Response raw) {
        // A response without a body gets a null body, not an empty one.
        this(raw, raw.body() == null ? null : new ResponseBody(raw.body()));
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
