package unnamed;

import androidx.camera.view.PreviewView;

/**
 * Observer of the {@link PreviewView} stream state that starts from the holder's current state.
 */
public final class PreviewStateObserver implements StateObservable.Observer {
    public final ValueHolder<PreviewView.StreamState> lastState;
    public final PreviewOwner owner;
    public PreviewView.StreamState past;

    @SuppressWarnings("unused")
    public PreviewStateObserver(PreviewOwner owner, ValueHolder<PreviewView.StreamState> lastState, PreviewTransformer transformer) {

        this.owner = owner;
        this.lastState = lastState;
        // Reads the starting state under this observer's monitor, the same lock that synchronized
        // methods of this class take.
        synchronized (PreviewStateObserver.this) {
            // Start from the state the holder currently has.
            past = lastState.getValue();
        }
    }

  
}
