/*
 * Wraps an okio BufferedSource with the reads that charset detection and body decoding need: a
 * prefix check, skipping, reading the rest as text, and closing.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;
import okio.ByteString;

/**
 * The byte source of a response body (the served okio source).
 */
public final class BodySource implements Closeable {
    public final BufferedSource source;

    public BodySource(BufferedSource source) {
        this.source = source;
    }

    public boolean startsWith(ByteString prefix) throws IOException {
        // rangeEquals compares at offset 0 without consuming bytes, so a failed match leaves the
        // source as it was.
        return source.rangeEquals(0, prefix);
    }

    public void skip(long count) throws IOException {
        source.skip(count);
    }

    public String readString(Charset charset) {
        try {
            // Consumes everything left in the source. An IOException is rethrown unchecked.
            return source.readString(charset);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
