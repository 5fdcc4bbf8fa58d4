/*
 * Buffered stream that caps the bytes it hands out and can enforce an overall read deadline
 * counted from construction. wrap returns an existing instance as is instead of adding another
 * layer. A limit of zero means no cap. Once the cap is spent or an interrupt has been seen, reads
 * return -1.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.jsoup.helper.Validate;

public final class TimeoutInputStream extends BufferedInputStream {
    public final int limit;
    public final boolean limited;
    public int remaining;
    public long startNanos;
    public long timeoutNanos;
    public boolean interrupted = false;

    public static TimeoutInputStream wrap(InputStream wrapped_stream, int buffer_size, int limit) {
        return wrapped_stream instanceof TimeoutInputStream ? (TimeoutInputStream) wrapped_stream : new TimeoutInputStream(wrapped_stream, buffer_size, limit);
    }

    public TimeoutInputStream(InputStream wrapped_stream, int buffer_size, int limit) {
        super(wrapped_stream, buffer_size);
        this.timeoutNanos = 0;
        Validate.isTrue(limit >= 0);
        this.limit = limit;
        this.remaining = limit;
        // A limit of 0 turns the byte cap off, so remaining is then never checked.
        this.limited = limit != 0;
        this.startNanos = System.nanoTime();
    }

    @Override // java.io.BufferedInputStream, java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        if (!this.interrupted && (!this.limited || this.remaining > 0)) {
            // Thread.interrupted clears the thread's flag, so the field remembers the interrupt
            // and every later read returns -1.
            if (Thread.interrupted()) {
                this.interrupted = true;
                return -1;
            } else if (this.timeoutNanos != 0 && System.nanoTime() - this.startNanos > this.timeoutNanos) {
                throw new SocketTimeoutException("Read timeout");
            } else if (this.limited && len > this.remaining) {
                // Example: with 30 bytes remaining, a 64-byte request is cut to 30.
                len = this.remaining;
            }
            try {
                int bytes = super.read(b, off, len);
                this.remaining -= bytes;
                return bytes;
            } catch (SocketTimeoutException e) {
                // A timed-out read yields no bytes instead of failing
                return 0;
            }
        }
        return -1;
    }

    @Override // java.io.BufferedInputStream, java.io.FilterInputStream, java.io.InputStream
    public void reset() throws IOException {
        super.reset();
        // Bytes from the mark onward count against the limit again, e.g. limit 100 and markpos 20
        // give remaining 80.
        this.remaining = this.limit - this.markpos;
    }
}
