/*
 * Wraps one OkHttpClient built from the Builder's millisecond timeouts. newCall adapts the
 * project's Request to OkHttp and returns a Call whose execution runs the OkHttp call
 * synchronously and wraps its result in a Response.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client the code builds with its own timeouts; the transport is the served OkHttp.
 */
public class ExchangeFinder {
    private final OkHttpClient client;

    public ExchangeFinder(Builder builder) {
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public Call newCall(Request request) {
        okhttp3.Call call = client.newCall(request.raw);
        return () -> new Response(call.execute());
    }

    public static class Builder {
        /** Milliseconds, as ByteSource.checkDuration gives them; 0 waits without limit. */
        public int connectTimeout = 10000;
        /**
         * Same unit and default as connectTimeout: 10000 ms is ten seconds.
         */
        public int readTimeout = 10000;
    }
}
