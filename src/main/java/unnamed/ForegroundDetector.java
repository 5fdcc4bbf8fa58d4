/*
 * Turns activity lifecycle callbacks into app-level foreground and background events for the
 * registered listeners. Started activities are counted to detect foreground entry, and resumed
 * activities are counted to decide when to post or cancel a 700 ms delayed check on the given
 * handler. Background is reported only once no activity is started and that delayed check has
 * completed, so a pause quickly followed by a resume produces no background event.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onBecameForeground();
        void onBecameBackground();
    }

    public Handler handler;
    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * Starts true, so the first resume clears it instead of trying to cancel a check that was
     * never posted.
     */
    public boolean delayedCheckDone = true;
    public boolean inBackground = true;
    public final Set<ForegroundListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Runs 700 ms after the resumed count falls to zero; the check is marked done only if nothing
     * was resumed in the meantime.
     */
    public Runnable pendingCheck = new Runnable() {
        @Override
        public void run() {
            if (resumedCount == 0) {
                delayedCheckDone = true;
            }
            dispatchBackground();
        }
    };

    public ForegroundDetector(Handler handler) {
        this.handler = handler;
    }

    public final void dispatchBackground() {
        // Both conditions are needed: a stop while the delayed check is still pending dispatches
        // nothing, and the pending check retries the dispatch when it runs.
        if (startedCount == 0 && delayedCheckDone) {
            for (ForegroundListener l : listeners) {
                l.onBecameBackground();
            }
            inBackground = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (startedCount == 0) {
            inBackground = false;
        }
        if (resumedCount == 0) {
            delayedCheckDone = false;
        }
        // Clamped at zero so an unmatched pause cannot drive the count negative.
        resumedCount = Math.max(resumedCount-1, 0);
        if (resumedCount == 0) {
            handler.postDelayed(pendingCheck, 700);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount += 1;
        // Only the 0→1 transition matters; a false flag here means a check is still pending, so it
        // is cancelled.
        if (resumedCount == 1) {
            if (delayedCheckDone) {
                delayedCheckDone = false;
            } else {
                handler.removeCallbacks(pendingCheck);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount += 1;
        // Fires only on the first started activity after a background event, e.g. count 0→1 with
        // inBackground true.
        if (startedCount == 1 && inBackground) {
            for (ForegroundListener l : listeners) {
                l.onBecameForeground();
            }
            inBackground = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(startedCount-1, 0);
        dispatchBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

}
