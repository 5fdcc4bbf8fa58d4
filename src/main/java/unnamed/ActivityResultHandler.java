/*
 * Lets a section receive the result of an activity it started.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the activity result that a config page got for a screen one of its sections opened.
 */
public interface ActivityResultHandler {
    void handleResult(int requestCode, int resultCode, Intent data);
}
