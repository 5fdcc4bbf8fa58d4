/*
 * Captures a fragment and its cancel signal so a later run hands both to the host's dispatch. The
 * host must be a TransitionDispatcher, or run throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentDispatchTask implements Runnable {

    public final FragmentTransitions.Host delegate;

    public final Fragment fragment;

    public final CancelSignal callback;

    public FragmentDispatchTask(FragmentTransitions.Host host, Fragment fragment, CancelSignal callback) {
        this.delegate = host;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((TransitionDispatcher) this.delegate).dispatch(this.fragment, this.callback);
    }
}
