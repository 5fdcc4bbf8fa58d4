/*
 * Fills the caller's outRect with an item's bounds instead of returning a new Rect.
 */
package unnamed;

import android.graphics.Rect;

/**
 * Writes an item's bounds into the given Rect, for RectPositionComparator.
 */
public interface RectCalculator<T> {

    void calculateRect(T item, Rect outRect);
}
