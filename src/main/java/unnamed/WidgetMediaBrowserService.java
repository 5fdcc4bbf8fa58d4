/*
 * Adapts framework MediaBrowserService callbacks to a RemoteCallService delegate. Root requests
 * are copied, answered by the delegate and converted from the compat root to the framework root.
 * Child loads are passed on with the result wrapped in a ResultSender. The base context is
 * attached in the constructor, so the object works without the system starting it as a service.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

public class WidgetMediaBrowserService extends MediaBrowserService {

    public final RemoteCallService delegate;

    public WidgetMediaBrowserService(Context base, RemoteCallService binder) {
        attachBaseContext(base);
        delegate = binder;
    }

    @Override
    public MediaBrowserService.BrowserRoot onGetRoot(String clientPackageName, int clientUid,
            Bundle rootHints) {
        // Sets the hints' class loader so their contents can be unparcelled before the copy is
        // made.
        MediaSessionCompat.ensureClassLoader(rootHints);
        // The delegate gets a copy, so its changes never reach the caller's bundle.
        MediaBrowserServiceCompat.BrowserRoot root = delegate.call(clientPackageName, clientUid,
                rootHints == null ? null : new Bundle(rootHints));
        if (root != null) {
            return new MediaBrowserService.BrowserRoot(root.getRootId(), root.getExtras());
        }
        // A null root tells the framework to refuse the client's connection.
        return null;
    }

    @Override
    public void onLoadChildren(String parentId,
            MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
        delegate.callAsync(parentId, new ResultSender<>(result));
    }

}
