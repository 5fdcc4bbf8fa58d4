/*
 * Runs a media client's custom action request on the service side. It looks up the caller's
 * connection record by the binder of its callbacks. If the callbacks are registered, it wraps the
 * receiver in a MediaResultSender and passes that to the service's
 * Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww method. It then insists that the result was settled before
 * that call returned.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

public class CustomActionTask implements Runnable {
    public final String action;
    public final MediaBrowserServiceCompat.ServiceCallbacks callbacks;
    public final MediaBrowserServiceCompat.ServiceBinderImpl serviceBinder;
    public final Bundle extras;
    public final ResultReceiver receiver;

    public CustomActionTask(MediaBrowserServiceCompat.ServiceBinderImpl serviceBinderImpl, MediaBrowserServiceCompat.ServiceCallbacks serviceCallbacks, String str, Bundle bundle, ResultReceiver resultReceiver) {
        this.serviceBinder = serviceBinderImpl;
        this.callbacks = serviceCallbacks;
        this.action = str;
        this.extras = bundle;
        this.receiver = resultReceiver;
    }

    @Override
    public void run() {
        // The cast assumes the callbacks are a ServiceCallbacksCompat, since its binder is the key
        // for mConnections. Any other ServiceCallbacks implementation throws ClassCastException
        // here.
        IBinder b = ((MediaBrowserServiceCompat.ServiceCallbacksCompat) this.callbacks).asBinder();
        MediaBrowserServiceCompat.ConnectionRecord connection = this.serviceBinder.this$0.mConnections.get(b);
        // An unregistered caller only gets a warning, and its receiver is never answered.
        if (connection == null) {
            Log.w("MBServiceCompat", "sendCustomAction for callback that isn't registered action=" + this.action + ", extras=" + this.extras);
            return;
        }
        final MediaBrowserServiceCompat service = this.serviceBinder.this$0;
        final String action = this.action;
        final Bundle extras = this.extras;
        final ResultReceiver receiver = this.receiver;

        MediaBrowserServiceCompat.Result<Bundle> resultSender = new MediaResultSender(service, action, receiver);
        service.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(resultSender);
        // A result left neither detached nor sent when the call returns is an error, so the task
        // fails loudly instead of leaving the client waiting.
        if (!resultSender.isDone()) {
            throw new IllegalStateException("onCustomAction must call detach() or sendResult() or sendError() before returning for action=" + action + " extras=" + extras);
        }
    }
}
