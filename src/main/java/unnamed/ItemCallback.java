/*
 * Single-method callback that receives a lifecycle owner, a lifecycle event, a flag and a call
 * logger.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public interface ItemCallback {
    void onItemChanged(LifecycleOwner parent, Lifecycle.LifecycleEvent event, boolean runUpdate, MethodCallsLogger itemInfo);
}
