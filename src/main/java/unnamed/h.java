/*
 * Declares a frame source with a Surface, a format, current and next frames, close, and an
 * executor-run listener.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface h {

    Surface getSurface();

    ImageHandle currentFrame();

    int getFormat();

    ImageHandle nextFrame();

    void close();

    void provide(Listener listener, Executor executor);

    interface Listener {
        void onReady(h source);
    }
}
