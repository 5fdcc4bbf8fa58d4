/*
 * Thin wrapper over an okhttp3.Request. The method is copied at construction, while url and
 * toString read the wrapped request. Builder forwards url and header to an okhttp3 builder and
 * wraps what it builds.
 */
package unnamed;

/**
 * An HTTP request; the transport is the served OkHttp.
 */
public final class Request {
    public final okhttp3.Request raw;
    public final String method;

    public Request(okhttp3.Request raw) {
        this.raw = raw;
        this.method = raw.method();
    }

    public String url() {
        return raw.url().toString();
    }

    @Override
    public String toString() {
        return raw.toString();
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder header(String name, String value) {
            // header replaces any earlier value under the same name, as OkHttp's builder does.
            builder.header(name, value);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
