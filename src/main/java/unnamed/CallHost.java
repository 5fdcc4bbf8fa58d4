/*
 * Wraps one FragmentTransaction that the constructor begins. Callers chain replace calls and then
 * commit once, so each CallHost serves a single commit.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment transaction of an activity's fragment manager.
 */
public class CallHost {
    public final FragmentTransaction transaction;

    public CallHost(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /**
     * Returns this so calls can be chained before commit.
     */
    public CallHost replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits even after the state was saved: the screen is rebuilt on every resume anyway. */
    public void commit() {
        transaction.commitAllowingStateLoss();
    }
}
