/*
 * Deferred media-browser search request. Its run method checks that the requesting callback is
 * still registered, then passes a SearchResultTask to the service. It then requires that the task
 * was resolved before the call returned. The constructor only stores the owner, callback record,
 * query, extras and receiver for use when the runnable executes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public class SearchRunnable implements Runnable {
    public final ResultReceiver receiver;
    public final MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwww callbackRecord;
    public final MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwwww owner;
    public final Bundle extras;
    public final String query;

    public SearchRunnable(MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwwww owner, MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwww callbackRecord, String query, Bundle extras, ResultReceiver receiver) {
        this.owner = owner;
        this.callbackRecord = callbackRecord;
        this.query = query;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // The binder obtained from the cast callback record is the key for the registration lookup
        // below.
        IBinder b = ((MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwww) this.callbackRecord).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        // For an unregistered callback, run only logs a warning that includes the query and
        // returns, so the receiver is given no task and no result from this run.
        if (this.owner.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.get(b) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("search for callback that isn't registered query=");
            sb.append(this.query);
            Log.w("MBServiceCompat", sb.toString());
            return;
        }
        // The service is reached through the owner's enclosing-instance field, so the task is
        // bound to that same service.
        MediaBrowserServiceCompat session = this.owner.this$0;
        String searchQuery = this.query;
        ResultReceiver resultReceiver = this.receiver;
        MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwwwww<List<MediaBrowserCompat.MediaItem>> task = new SearchResultTask(session, searchQuery, resultReceiver);
        session.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(task);
        // A false result means the handler returned without detaching or sending a result, as the
        // message states. That contract break surfaces as an IllegalStateException naming the
        // query.
        if (!task.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("onSearch must call detach() or sendResult() before returning for query=");
            sb2.append(this.query);
            throw new IllegalStateException(sb2.toString());
        }
    }
}
