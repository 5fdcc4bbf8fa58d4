/*
 * Defers a fragment transition step: run() casts the stored handler to
 * FragmentTransactionManager.TransitionHandler and hands it the fragment and cancel signal
 * captured when the runnable was built.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentActionRunnable implements Runnable
{
    public final FragmentTransitions.Handler handler;
    public final Fragment fragment;
    public final CancelSignal helper;

    public FragmentActionRunnable(FragmentTransitions.Handler handler, Fragment fragment, CancelSignal helper)
    {
        this.handler = handler;
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void run()
    {
        ((FragmentTransactionManager.TransitionHandler)this.handler).handleTransition(this.fragment, this.helper);
    }
}
