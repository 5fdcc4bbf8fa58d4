/*
 * Each read is delegated to the wrapped okhttp3 body, and the content type and source are wrapped
 * in this package's types. A missing content type stays null.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body, read once; wraps the served OkHttp body.
 */
public class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody raw;

    public ResponseBody(okhttp3.ResponseBody raw) {
        this.raw = raw;
    }

    public MediaType contentType() {
        okhttp3.MediaType type = raw.contentType();
        return type == null ? null : new MediaType(type);
    }

    public long contentLength() {
        return raw.contentLength();
    }

    public BodySource source() {
        return new BodySource(raw.source());
    }

    public InputStream byteStream() {
        return raw.byteStream();
    }

    /**
     * Reads and consumes the whole body, so no other read can follow it.
     */
    public String string() throws IOException {
        return raw.string();
    }

    @Override
    public void close() {
        raw.close();
    }

    /**
     * Closes the source; a failure while closing is added to the pending exception, if any.
     */
    public static void closeFinally(Throwable pending, Closeable source) {
        // Any Throwable from close is caught; with no pending exception it is dropped, so this
        // method never throws.
        try {
            source.close();
        } catch (Throwable t) {
            if (pending != null) {
                pending.addSuppressed(t);
            }
        }
    }
}
