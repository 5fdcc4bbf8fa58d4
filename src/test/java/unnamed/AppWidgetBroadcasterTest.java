/*
 * Robolectric test for AppWidgetBroadcaster, an app-local broadcaster reached through
 * getInstance(context). A receiver registered with a filter gets only intents whose action
 * matches, and gets nothing after it unregisters. Registration and sending go through separate
 * getInstance calls, so the test relies on them sharing one instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppWidgetBroadcasterTest {

    /** A page's update intent reaches the design screen's receiver, and stops once it unregisters. */
    @Test
    public void localBroadcastReachesRegisteredReceiverOnly() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        // Records each delivery as "action:id", with -1 when there is no id extra.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction() + ":" + intent.getIntExtra("id", -1));
            }
        };
        AppWidgetBroadcaster.getInstance(context).registerReceiver(receiver, new IntentFilter("UPDATE_REMOTE_VIEW"));

        AppWidgetBroadcaster.getInstance(context).sendBroadcast(new Intent("UPDATE_REMOTE_VIEW").putExtra("id", 7));
        // This action does not match the filter, so it must not be delivered.
        AppWidgetBroadcaster.getInstance(context).sendBroadcast(new Intent("OTHER_ACTION"));
        // Idling the main looper lets any delivery queued on it run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("UPDATE_REMOTE_VIEW:7", received.get(0));

        AppWidgetBroadcaster.getInstance(context).unregisterReceiver(receiver);
        AppWidgetBroadcaster.getInstance(context).sendBroadcast(new Intent("UPDATE_REMOTE_VIEW"));
        shadowOf(Looper.getMainLooper()).idle();
        // After unregistering, a matching action is no longer delivered, so the count stays at 1.
        assertTrue(received.size() == 1);
    }
}
