/*
 * Scroll listener for NestedScrollView whose callback does nothing. Its constructor takes a
 * ScrollOwner but keeps no reference to it.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public class NoopScrollListener implements NestedScrollView.OnScrollChangeListener {
    public NoopScrollListener(ScrollOwner holder) {

    }
    @Override
    public void onScrollChange(NestedScrollView v,
                               int scrollX,
                               int scrollY,
                               int oldScrollX,
                               int oldScrollY) {
    }
}
