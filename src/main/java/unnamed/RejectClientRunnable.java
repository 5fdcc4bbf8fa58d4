/*
 * Handles a media browser client that gets no root. run() takes the client's callback binder out
 * of the service's collection and calls the service with the client's package, uid and root hints.
 * It then logs the refusal and sends the failure code 2 back through the client callbacks. The
 * fields are set once in the constructor and read only inside run().
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;
import java.util.Objects;

public class RejectClientRunnable implements Runnable
{
    public final MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwwww service;
    public final MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwww callbacks;
    /**
     * The client's package, pid, uid and root hints are captured when the connection was handled
     * and passed on unchanged by run().
     */
    public final String clientPackageName;
    public final int clientPid;
    public final int clientUid;
    public final Bundle rootHints;

    public RejectClientRunnable(MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwwww service, MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwwww callbacks, String clientPackageName, int clientPid, int clientUid, Bundle rootHints)
    {
        this.service = service;
        this.callbacks = callbacks;
        this.clientPackageName = clientPackageName;
        this.clientPid = clientPid;
        this.clientUid = clientUid;
        this.rootHints = rootHints;
    }

    @Override
    public void run()
    {
        IBinder binder = ((MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwww) this.callbacks).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        // Removing the callback's binder comes first, so the client is out of the service's
        // collection before it is told the connection failed.
        this.service.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.remove(binder);
        MediaBrowserServiceCompat compat = this.service.this$0;
        String packageName = this.clientPackageName;
        int pid = this.clientPid;
        int uid = this.clientUid;
        new HashMap<>();
        if(Build.VERSION.SDK_INT >= 28)
            new ClientIdentity(packageName, pid, uid);

        Objects.requireNonNull(this.service.this$0);

        this.service.this$0.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.clientPackageName, this.clientUid, this.rootHints);
        Objects.requireNonNull(this.service.this$0);
        Log.i("MBServiceCompat", "No root for client " + this.clientPackageName + " from service " + RejectClientRunnable.class.getName());

        try
        {
            // the callback does not declare RemoteException; this keeps the catch below valid
            if (false) {
                throw (RemoteException) null;
            }
            ((MediaBrowserServiceCompat.Wwwwwwwwwwwwwwwwwwwwwwwww) this.callbacks).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(2, null);
        }
        catch(RemoteException e)
        {
            // A RemoteException from the failure callback, as when the client process has died, is
            // only logged, so run() still returns normally.
            Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=" + this.clientPackageName);
        }

    }
}
