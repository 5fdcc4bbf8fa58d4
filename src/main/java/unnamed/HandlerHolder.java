/*
 * Holds one Handler in a volatile static field, null until assigned.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public static volatile Handler handler = null;
}
