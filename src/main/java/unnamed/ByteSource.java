/*
 * Static helpers. checkDuration turns a timeout into int milliseconds with range checks.
 * selectCharset looks for a byte order mark at the start of a BodySource and consumes the mark
 * when found, so the following read sees only text.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

/**
 * Charset selection for text bodies: a byte order mark wins over the declared charset.
 */
public final class ByteSource {
    private static final ByteString UTF_8_BOM = ByteString.decodeHex("efbbbf");
    private static final ByteString UTF_16_BE_BOM = ByteString.decodeHex("feff");
    private static final ByteString UTF_16_LE_BOM = ByteString.decodeHex("fffe");

    private ByteSource() {
    }

    /** The duration in milliseconds; a negative or too long one, or a non-zero one under 1 ms, is refused. */
    public static int checkDuration(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        // toMillis truncates. For example, 1500 µs gives 1 ms and passes, 500 µs gives 0 ms with a
        // positive duration and is refused as too small, and a duration of 0 returns 0.
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }

    public static Charset selectCharset(BodySource source, Charset charset) {
        try {
            if (source.startsWith(UTF_8_BOM)) {
                // Skipping exactly the mark's size makes the later readString start at the first
                // text byte.
                source.skip(UTF_8_BOM.size());
                return StandardCharsets.UTF_8;
            }
            if (source.startsWith(UTF_16_BE_BOM)) {
                source.skip(UTF_16_BE_BOM.size());
                return StandardCharsets.UTF_16BE;
            }
            if (source.startsWith(UTF_16_LE_BOM)) {
                source.skip(UTF_16_LE_BOM.size());
                return StandardCharsets.UTF_16LE;
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        // When there is no mark, nothing is consumed and the given charset, possibly null, is
        // returned as it is.
        return charset;
    }
}
