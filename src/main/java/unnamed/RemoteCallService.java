/*
 * Contract for invoking named remote methods, either asynchronously with Parcel results sent
 * through a ResultSender, or synchronously returning a BrowserRoot.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import androidx.media.MediaBrowserServiceCompat.BrowserRoot;

import java.util.List;

public interface RemoteCallService {
    void callAsync(String method,ResultSender<List<Parcel>> s);

    BrowserRoot call(String method, int retType,Bundle args);
}
