/*
 * Toggles one flag in the decor view's system UI bits and leaves every other bit as it was.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** Switches the status bar icons between dark (light bar) and light. */
public class StatusBarStyler {

    public static final Holder holder = new Holder();

    public static class Holder {
        /**
         * One shared styler, typed as Object, reached through holder.instance.
         */
        public final Object instance = new StatusBarStyler();
    }

    public void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing with the inverted mask leaves the other flags set.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
