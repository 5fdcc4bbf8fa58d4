/*
 * Holds one flag, set at class load: whether SDK_INT is 27 or higher.
 */
package unnamed;

import android.os.Build;

public interface ApiLevelConstants {
    public static final boolean IS_API_27_OR_LATER = Build.VERSION.SDK_INT >= 27;
}
