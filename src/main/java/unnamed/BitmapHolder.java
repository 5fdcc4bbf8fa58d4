/*
 * Wraps an ImageRequest as a Future whose work runs inside get() on the caller's thread instead of
 * on a worker. All state (result, done, cancelled) is guarded by the instance lock, so the first
 * successful get() decodes and later calls return the cached bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** The pending result of an image request; get() decodes on the calling thread. */
public class BitmapHolder implements Future<Bitmap> {
    private final ImageRequest request;
    private Bitmap result;
    private boolean done;
    private boolean cancelled;

    public BitmapHolder(ImageRequest request) {
        this.request = request;
    }

    @Override
    public synchronized Bitmap get() throws InterruptedException, ExecutionException {
        if (cancelled) {
            throw new java.util.concurrent.CancellationException();
        }
        if (!done) {
            try {
                result = request.get();
            } catch (RuntimeException e) {
                throw new ExecutionException(e);
            }
            done = true;
        }
        return result;
    }

    @Override
    public Bitmap get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException {
        return get();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        cancelled = true;
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done || cancelled;
    }
}
