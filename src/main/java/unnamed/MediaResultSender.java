/*
 * Adapts a MediaBrowserServiceCompat result to a ResultReceiver. A sent result goes out with code
 * 0, and the other callback sends its extras with code -1.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

import androidx.media.MediaBrowserServiceCompat;

public class MediaResultSender extends MediaBrowserServiceCompat.Result {
    public final ResultReceiver receiver;

    public MediaResultSender(MediaBrowserServiceCompat service, Object tag, ResultReceiver receiver) {
        super(tag);
        this.receiver = receiver;
    }

    @Override
    public void onResultSent(Object result) {
        // The cast throws ClassCastException if the result is not a Bundle, while null passes
        // through as a null Bundle.
        this.receiver.send(0, (Bundle)((Bundle)result));
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(Bundle extras) {
        this.receiver.send(-1, (Bundle)extras);
    }
}
