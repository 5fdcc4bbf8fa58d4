/*
 * Thin wrapper over LocalBroadcastManager, so its intents stay inside this process and reach only
 * receivers registered with LocalBroadcastManager.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** In-app broadcasts between the design pages, the design screen and services. */
public class AppWidgetBroadcaster {
    private final LocalBroadcastManager manager;

    private AppWidgetBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * A new wrapper comes back on every call, but all of them share LocalBroadcastManager's single
     * instance, so a receiver registered through one wrapper gets broadcasts sent through another.
     */
    public static AppWidgetBroadcaster getInstance(Context context) {
        return new AppWidgetBroadcaster(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Must receive the same receiver object that was registered.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Returns true only if a registered receiver matched; delivery is posted to the main thread
     * rather than run during this call.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

}
