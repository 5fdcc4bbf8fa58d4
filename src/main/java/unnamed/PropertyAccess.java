/*
 * Static helpers that pass a key constant from f and the caller's default to the given object, and
 * return the result as an int or a Size.
 */
package unnamed;

import android.util.Size;

public final class PropertyAccess {

  public static int getInt(final f imageOutputConfig, int defaultValue) {
    return imageOutputConfig.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(f.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, defaultValue);
  }

  public static Size getSize(final f imageOutputConfig, Size defaultValue) {
    return imageOutputConfig.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(f.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww, defaultValue);
  }

}
