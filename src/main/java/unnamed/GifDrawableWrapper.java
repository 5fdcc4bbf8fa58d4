/*
 * Animated drawable backed by a GifInfoHandle. Frames are rendered into one reusable ARGB bitmap,
 * which draw scales onto the bounds. The constructor stops any drawable it replaces and sizes the
 * bitmap and bounds to the GIF. It then renders the first frame at once on the calling thread;
 * later renders run on the executor. draw and getSource lock infoHandle around the bitmap. The
 * scheduled, paused, nextFrameTime and renderFuture fields are shared with the render task, and
 * draw uses them to queue a render when none is pending.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * An animated GIF drawable: a GifRenderTask renders the frames one after the other into
 * renderBitmap on the executor, each at its own delay.
 */
public class GifDrawableWrapper extends Drawable {
    /**
     * A single lazily created executor, shared by every instance that is not given one of its own.
     */
    private static ScheduledThreadPoolExecutor sharedExecutor;

    public final GifInfoHandle infoHandle;
    public final Bitmap renderBitmap;
    public final ScheduledThreadPoolExecutor executor;
    public final Handler loopHandler;
    public final CopyOnWriteArrayList<FrameCallback> frameCallbacks = new CopyOnWriteArrayList<>();
    /**
     * This is the same list as frameCallbacks seen as a Collection, not a copy. Copy-on-write lets
     * the callbacks be iterated while others are added or removed.
     */
    public final Collection<FrameCallback> listeners = frameCallbacks;
    public final boolean renderOnDraw;
    /**
     * Uptime in milliseconds at which the next frame is due. While it holds Long.MIN_VALUE, draw
     * schedules nothing.
     */
    public volatile long nextFrameTime;
    /**
     * Starts true and is cleared by stop(). Once it is false, draw never queues another render.
     */
    public volatile boolean scheduled = true;
    public volatile boolean paused;
    public ScheduledFuture<?> renderFuture;
    private final GifRenderTask renderTask = new GifRenderTask(this);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public GifDrawableWrapper(Resources resources, int resId) {
        // Loads the GIF from a raw resource, uses the shared executor, replaces no earlier
        // drawable and renders on draw.
        this(new GifSource.ResourceGifSource(resources, resId).createHandle(), null, null, true);
    }

    public GifDrawableWrapper(GifInfoHandle handle, GifDrawableWrapper old,
                              ScheduledThreadPoolExecutor executor, boolean renderOnDraw) {
        this.infoHandle = handle;
        this.executor = executor != null ? executor : sharedExecutor();
        this.renderOnDraw = renderOnDraw;
        if (old != null) {
            // Cancels the old drawable's pending render before this one starts its own.
            old.stop();
        }
        // ARGB_8888 keeps an alpha channel, so transparent GIF pixels stay transparent.
        renderBitmap = Bitmap.createBitmap(handle.getWidth(), handle.getHeight(), Bitmap.Config.ARGB_8888);
        // The bounds default to the GIF's own size, so nothing is scaled until setBounds changes
        // them.
        setBounds(0, 0, handle.getWidth(), handle.getHeight());
        loopHandler = new DrawableInvalidateHandler(this);
        // The first frame is rendered at once; it schedules the next.
        renderTask.doWork();
    }

    /**
     * synchronized, so two threads creating drawables at once still get a single executor. With
     * one thread, frames of all sharing drawables render one after another. The daemon flag keeps
     * the thread from holding the process alive. The remove-on-cancel policy drops cancelled
     * renders from the queue instead of leaving them there until their delay ends.
     */
    private static synchronized ScheduledThreadPoolExecutor sharedExecutor() {
        if (sharedExecutor == null) {
            sharedExecutor = new ScheduledThreadPoolExecutor(1, r -> {
                Thread t = new Thread(r, "GifRenderingExecutor");
                t.setDaemon(true);
                return t;
            });
            sharedExecutor.setRemoveOnCancelPolicy(true);
        }
        return sharedExecutor;
    }

    /** One loop's length in ms. */
    public int getDuration() {
        return infoHandle.getDuration();
    }

    public int getFrameCount() {
        return infoHandle.getNumberOfFrames();
    }

    /** A copy of the frame shown now. */
    public Bitmap getSource() {
        // Copies under the same lock that draw uses. The copy is immutable and independent of
        // later frames.
        synchronized (infoHandle) {
            return renderBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    public void stop() {
        // scheduled is cleared before cancelling, so a draw arriving meanwhile cannot queue a new
        // render. cancel(false) lets a render that is already running finish. remove also drops
        // renderTask if the task itself sits in the queue.
        scheduled = false;
        if (renderFuture != null) {
            renderFuture.cancel(false);
        }
        executor.remove(renderTask);
    }

    @Override
    public void draw(Canvas canvas) {
        synchronized (infoHandle) {
            canvas.drawBitmap(renderBitmap, null, getBounds(), paint);
        }
        // A frame that came due while nothing was scheduled is rendered on draw.
        if (renderOnDraw && scheduled && !paused && nextFrameTime != Long.MIN_VALUE
                && (renderFuture == null || renderFuture.isDone())) {
            // A render is queued only when no earlier one is pending. For example, a frame due at
            // uptime 1000 and checked at 940 is scheduled 60 ms ahead; an overdue frame gets delay
            // 0.
            long delay = Math.max(0, nextFrameTime - android.os.SystemClock.uptimeMillis());
            renderFuture = executor.schedule(renderTask, delay, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return infoHandle.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return infoHandle.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because frames may contain transparent pixels and setAlpha can lower the
        // opacity.
        return PixelFormat.TRANSLUCENT;
    }
}
