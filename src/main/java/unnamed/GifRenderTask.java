/*
 * Renders the next GIF frame into the wrapper's bitmap, then reschedules itself after the frame
 * delay returned by the native render call while the drawable is visible, scheduled and not
 * paused. Every native query holds the info handle's lock. When listeners exist and the last frame
 * was just drawn, the loop number is posted to the loop handler at the next frame time. A negative
 * render result stops scheduling. Each run ends by posting message -1 if the drawable is visible
 * and none is already pending.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifInfoHandle;

public class GifRenderTask extends RenderTaskBase {
    public GifRenderTask(GifDrawableWrapper drawable) {
        super(drawable);
    }

    @Override
    public void doWork() {
        long renderResult;
        int currentLoop;
        synchronized (this.wrapper.infoHandle) {
            // A non-negative result is the delay in milliseconds until the next frame is due.
            renderResult = GifInfoHandle.renderFrame(this.wrapper.infoHandle.gifInfoPtr, this.wrapper.renderBitmap);
        }
        if (renderResult >= 0) {
            this.wrapper.nextFrameTime = SystemClock.uptimeMillis() + renderResult;
            if (this.wrapper.isVisible() && this.wrapper.scheduled && !this.wrapper.paused) {
                // Removing this task first keeps a single pending run in the executor before the
                // new one is scheduled.
                this.wrapper.executor.remove(this);
                this.wrapper.renderFuture = this.wrapper.executor.schedule(this, renderResult, TimeUnit.MILLISECONDS);
            }
            if (!this.wrapper.listeners.isEmpty()) {
                int currentFrameIndex = 0;
                synchronized (this.wrapper.infoHandle) {
                    currentFrameIndex = GifInfoHandle.getCurrentFrameIndex(this.wrapper.infoHandle.gifInfoPtr);
                }
                // Notify listeners once the last frame has been rendered
                if (currentFrameIndex == this.wrapper.infoHandle.getNumberOfFrames() - 1) {
                    Handler handler = this.wrapper.loopHandler;
                    synchronized (this.wrapper.infoHandle) {
                        currentLoop = GifInfoHandle.getCurrentLoop(this.wrapper.infoHandle.gifInfoPtr);
                    }
                    if (currentLoop != 0) {
                        int loopCount;
                        synchronized (this.wrapper.infoHandle) {
                            loopCount = GifInfoHandle.getLoopCount(this.wrapper.infoHandle.gifInfoPtr);
                        }
                        // Once the loop count is reached, the reported loop is lowered by one,
                        // e.g. loop 3 of 3 is sent as 2.
                        if (currentLoop >= loopCount) {
                            currentLoop--;
                        }
                    }
                    handler.sendEmptyMessageAtTime(currentLoop, this.wrapper.nextFrameTime);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is due.
            this.wrapper.nextFrameTime = Long.MIN_VALUE;
            this.wrapper.scheduled = false;
        }
        if (this.wrapper.isVisible() && !this.wrapper.loopHandler.hasMessages(-1)) {
            this.wrapper.loopHandler.sendEmptyMessageAtTime(-1, 0L);
        }
    }
}
