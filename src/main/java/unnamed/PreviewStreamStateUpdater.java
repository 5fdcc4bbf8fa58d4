/*
 * Runs as a callback that retires a preview stream-state observer. If the owner's shared atomic
 * reference still points at this observer, the reference is cleared, the observer's state is set
 * to IDLE and the new state is posted to its live data. Whether or not that happens, the observer
 * is then detached from the camera's state. The lock on the observer guards the check-and-set of
 * currentState.
 */
package unnamed;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

import java.util.Objects;

/**
 * Resets the active stream state observer to idle and detaches it from the camera state.
 */
public final class PreviewStreamStateUpdater implements PreviewTransformer.Callback
{
	public final PreviewView$Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww mOwner;
	public final PreviewStateObserver streamState;
	public final CameraInternal previewView;

    public PreviewStreamStateUpdater(PreviewView$Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww owner, PreviewStateObserver observer, CameraInternal streamState)
    {
        this.mOwner = owner;
        this.streamState = observer;
        this.previewView = streamState;
    }

    public final void run()
    {
        PreviewView$Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww owner = mOwner;
        PreviewStateObserver observer = streamState;
        CameraInternal camera = previewView;
        updateState:
        {
            // compareAndSet succeeds only while this observer is still the registered one, so a
            // newer observer installed meanwhile keeps its state.
            if (owner.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.compareAndSet(observer, null))
            {
                PreviewView.StreamState newState = PreviewView.StreamState.IDLE;
                synchronized (observer)
                {
                    // Nothing to publish when the state is unchanged
                    if (observer.currentState.equals(newState))
                    {
                        break updateState;
                    }
                    observer.currentState = newState;
                }
                // Logged and posted outside the lock; LiveData.postValue delivers the value on the
                // main thread, so this may run on any thread.
                Logger.d("StreamStateObserver", "Update Preview stream state to " + newState, null);
                observer.liveState.postValue(newState);
            }
        }
        // Throws NullPointerException for a null observer before it reaches removeObserver.
        Objects.requireNonNull(observer);
        camera.getCameraState().removeObserver(observer);
    }
}
