/*
 * ViewClickCallback that ignores both clicks and long clicks.
 */
package unnamed;

import android.view.View;

public class EmptyViewListener implements ViewClickCallback {
    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onViewLongClick(View view) {

    }
}
