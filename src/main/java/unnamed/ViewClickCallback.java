/*
 * Has two separate methods, one for a tap and one for a long press.
 */
package unnamed;

import android.view.View;

/**
 * Receives clicks and long clicks on a view; EmptyViewListener ignores both.
 */
public interface ViewClickCallback {

    void onViewClick(View view);

    void onViewLongClick(View view);
}
