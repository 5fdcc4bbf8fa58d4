/*
 * Relays frame and redraw messages to a GIF drawable on the main looper, holding the drawable only
 * weakly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DrawableInvalidateHandler extends Handler {
    /**
     * The weak reference lets the drawable be collected while messages are still queued; such
     * messages are then dropped.
     */
    public final WeakReference<GifDrawableWrapper> drawableRef;

    public DrawableInvalidateHandler(GifDrawableWrapper gifDrawableWrapper) {
        super(Looper.getMainLooper());
        this.drawableRef = new WeakReference<>(gifDrawableWrapper);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        GifDrawableWrapper gifDrawableWrapper = this.drawableRef.get();
        if (gifDrawableWrapper == null) {
            return;
        }
        // A what of -1 asks for a redraw; any other value is a frame index
        if (message.what == -1) {
            gifDrawableWrapper.invalidateSelf();
            return;
        }
        // Every registered callback receives the frame index carried in message.what.
        for (FrameCallback frameCallback : gifDrawableWrapper.frameCallbacks) {
            frameCallback.onFrameChanged(message.what);
        }
    }
}
