/*
 * Holds a view and its bounds so that one later run passes both to
 * SharedElementHelper.onViewUpdated, letting the update be posted and run afterwards.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class DeferredViewUpdate implements Runnable {

    public final SharedElementHelper sharedElementHelper;

    public final View view;

    /**
     * The rectangle is handed on exactly as captured at construction.
     */
    public final Rect bounds;

    public DeferredViewUpdate(ListOwner listOwner, SharedElementHelper sharedElementHelper, View view, Rect bounds) {
        this.sharedElementHelper = sharedElementHelper;
        this.view = view;
        this.bounds = bounds;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.sharedElementHelper.onViewUpdated(this.view, this.bounds);
    }
}
