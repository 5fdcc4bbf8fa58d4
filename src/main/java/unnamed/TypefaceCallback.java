/*
 * A single callback that receives the built Typeface.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Told the typeface once a font has loaded.
 */
public interface TypefaceCallback {
    void onFontLoaded(Typeface typeface);
}
