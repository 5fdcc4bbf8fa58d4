/*
 * Declares an abstract lifecycle that observers are added to and removed from, with its events and
 * states. States run from DESTROYED up to RESUMED, and both event helpers work on ordinals, so
 * reordering either enum changes their results.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Lifecycle {

    public Lifecycle() {
        new AtomicReference<>();
    }

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public enum LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        public static LifecycleEvent eventUpFrom(LifecycleState state) {
            int ordinal = state.ordinal();
            // INITIALIZED (ordinal 1) gives ON_CREATE, CREATED gives ON_START and STARTED gives
            // ON_RESUME; DESTROYED and RESUMED give null.
            return ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : ON_RESUME : ON_START : ON_CREATE;
        }


        public LifecycleState getTargetState() {
            // ON_CREATE and ON_STOP both lead to CREATED, and ON_START and ON_PAUSE to STARTED;
            // ON_ANY, ordinal 6, throws.
            switch (this.ordinal()) {
                case 0:
                case 4:
                    return LifecycleState.CREATED;
                case 1:
                case 3:
                    return LifecycleState.STARTED;
                case 2:
                    return LifecycleState.RESUMED;
                case 5:
                    return LifecycleState.DESTROYED;
                default:
                    throw new IllegalArgumentException(this + " has no target state");
            }
        }

    }

    public enum LifecycleState {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
    }
}
