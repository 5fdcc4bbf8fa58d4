/*
 * InputStream that forwards each overridden method to the stream in wrapped and rethrows checked
 * exceptions unchecked. read and skip also store an IOException in exception before rethrowing it.
 * release() clears both fields and queues the instance in POOL so it can be reused.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledInputStream extends InputStream {

	/**
	 * Shared pool of released instances. The offer in release() runs under the queue's own
	 * monitor, because ArrayDeque has no internal locking.
	 */
	public static final Queue<PooledInputStream> POOL;

	static {
		POOL = new ArrayDeque<>(0);
	}

	public
	void release() {
		// Both fields are cleared before the offer, so a pooled instance keeps no stream or stale
		// error. wrapped must be set again before the instance is used, or forwarding throws
		// NullPointerException.
		this.exception = null;
		this.wrapped = null;

		Queue localQueue = POOL;
		synchronized (localQueue) {
			POOL.offer(this);
		}
	}

	public InputStream wrapped;
	public IOException exception;

	@Override
	public
	int available() {
		try {
			return wrapped.available();
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	void close() {
		try {
			wrapped.close();
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	void mark(final int readlimit) {
		wrapped.mark(readlimit);
	}

	@Override
	public
	boolean markSupported() {
		return wrapped.markSupported();
	}

	@Override
	public
	int read() {
		try {
			try {
				return wrapped.read();
			} catch (IOException e) {
				// Only an IOException is recorded. It is then rethrown and escapes unchecked
				// through the outer sneakyThrow.
				exception = e;
				throw e;
			}
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	synchronized void reset() {
		try {
			wrapped.reset();
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	long skip(final long n) {
		try {
			try {
				return wrapped.skip(n);
			} catch (IOException e) {
				exception = e;
				throw e;
			}
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	int read(final byte[] b) {
		try {
			try {
				return wrapped.read(b);
			} catch (IOException e) {
				exception = e;
				throw e;
			}
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	@Override
	public
	int read(final byte[] b, final int off, final int len) {
		try {
			try {
				return wrapped.read(b, off, len);
			} catch (IOException e) {
				exception = e;
				throw e;
			}
		} catch (Throwable x) {
			throw sneakyThrow(x);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
