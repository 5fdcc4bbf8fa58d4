/*
 * A string map that starts with a single entry under the key previewImg, holding the image path it
 * was given.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Properties of a handled error report about a preview image that failed to load.
 */
public class PreviewErrorInfo extends HashMap<String, String> {

    public PreviewErrorInfo(Context context, String previewImg) {
        put("previewImg", previewImg);
    }
}
