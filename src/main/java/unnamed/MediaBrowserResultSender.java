/*
 * Sends a loaded child list for one parent id back to one browser client. onResultSent first
 * checks that this connection is still the one registered for its callbacks binder. When flag bit
 * 1 is set it then cuts out the page named by the page and page-size options, and finally calls
 * onLoadChildren on the client.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.Collections;
import java.util.List;

public class MediaBrowserResultSender extends MediaBrowserServiceCompat.Result {

    public final Bundle options;
    public final Bundle extras;
    public final MediaBrowserServiceCompat service;
    public final MediaBrowserServiceCompat.ConnectionRecord connection;
    public final String parentId;

    public MediaBrowserResultSender(MediaBrowserServiceCompat browser, Object obj, MediaBrowserServiceCompat.ConnectionRecord connection, String string, Bundle options, Bundle extras) {
        super(obj);
        this.service = browser;
        this.connection = connection;
        this.parentId = string;
        this.options = options;
        this.extras = extras;
    }

    @Override
    public void onResultSent(Object obj) {
        List list = (List) obj;
        // A client that has disconnected or reconnected no longer maps to this record, so the
        // result is dropped and is logged only in debug builds.
        if (this.service.mConnections.get(this.connection.callbacks.asBinder()) != this.connection) {
            if (MediaBrowserServiceCompat.DEBUG) {
                Log.d("MBServiceCompat", "Not sending onLoadChildren result for connection that has been disconnected. pkg=" + this.connection.pkg + " id=" + this.parentId);
                return;
            } else {
                return;
            }
        } if ((this.mFlags & 1) != 0) {
            Bundle options = this.options;
            int page_size, page;
            // Both default to -1; if neither option is present the whole list is sent.
            page_size = page = -1;
            if (list == null) {
                list = null;
            } else {
                page = options.getInt("android.media.browse.extra.PAGE", page);
                page_size = options.getInt("android.media.browse.extra.PAGE_SIZE", page_size);
                if (page != -1 || page_size != -1) {
                    int from_index = page_size * page;
                    int to_index = from_index + page_size;
                    // For example, page 2 with size 10 gives items 20 to 29, cut at the list end.
                    // A negative page, a size below 1 or a start past the end yields an empty
                    // list.
                    if (page < 0 || page_size < 1 || from_index >= list.size()) {
                        list = Collections.emptyList();
                    } else {
                        if (to_index > list.size()) {
                            to_index = list.size();
                        }
                        list = list.subList(from_index, to_index);
                    }
                }
            }
        }
        try {
            this.connection.callbacks.onLoadChildren(this.parentId, list, this.options, this.extras);
        } catch (RemoteException e) {
            Log.w("MBServiceCompat", "Calling onLoadChildren() failed for id=" + this.parentId + " package=" + this.connection.pkg);
        }
    }
}
