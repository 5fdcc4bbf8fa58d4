/*
 * Callback contract that hands an Activity to whoever implements it.
 */
package unnamed;

import android.app.Activity;

public interface ActivityListener
{

    public abstract void onActivity(Activity activity);
}
