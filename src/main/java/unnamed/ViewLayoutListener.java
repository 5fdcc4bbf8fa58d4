/*
 * Callback that receives a view's position, size, gravity and padding after layout.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutListener extends ViewEventListener {

   void onViewLayout(View view, int x, int y, int width, int height, int gravity, int[] padding);
}
