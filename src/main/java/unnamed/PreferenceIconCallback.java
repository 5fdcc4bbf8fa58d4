/*
 * Loads a preference icon in the background. doInBackground resolves the address in args[0]
 * through HostSetting, downloads it and decodes it, and onFinish sets the bitmap as the icon. The
 * start and error hooks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.preference.Preference;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a settings entry's icon from its address in the background (the host setting applies)
 * and sets it on the preference. A failed load leaves the entry without icon.
 */
public class PreferenceIconCallback implements AsyncLoader.Callback {
    public final Preference preference;

    public PreferenceIconCallback(Preference preference) {
        this.preference = preference;
    }

    @Override
    public void onStart() {
    }

    @Override
    public Object doInBackground(Object[] args) {
        try {
            // args[0] must be a String. A wrong type throws ClassCastException, and the catch
            // turns it into null like any other failure.
            HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.resolve((String) args[0])).openConnection();
            // Five-second limits on connecting and on reading keep a dead host from holding the
            // worker thread indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that isn't an image, and onFinish then skips
                // it because null fails the instanceof check.
                return BitmapFactory.decodeStream(in);
            } finally {
                // Disconnects whether decoding succeeded or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onFinish(Object result) {
        if (result instanceof Bitmap) {
            preference.setIcon(new BitmapDrawable(preference.getContext().getResources(), (Bitmap) result));
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
