/*
 * Orders items by the rect a RectCalculator fills for each one. Edges are compared in a fixed
 * order: top, left, bottom, right. The reversed flag only flips the horizontal comparisons. Both
 * scratch rects are shared fields, so one instance should not run two comparisons at the same
 * time.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Compares items by their rects, top-to-bottom, then left-to-right
 * (right-to-left when reversed).
 */
public class RectPositionComparator<T> implements Comparator<T> {
    public final boolean reversed;
    public final RectCalculator<T> rectCalculator;

    // Reusable instances to avoid having to create/allocate objects.
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public RectPositionComparator(boolean reversed, RectCalculator<T> rectCalculator) {
        this.reversed = reversed;
        this.rectCalculator = rectCalculator;
    }

    @Override
    public int compare(T first, T second) {
        // The shared rects are overwritten on every call; no rect survives between comparisons.
        Rect firstRect = this.firstRect;
        Rect secondRect = this.secondRect;
        rectCalculator.calculateRect(first, firstRect);
        rectCalculator.calculateRect(second, secondRect);
        if (firstRect.top < secondRect.top) {
            return -1;
        } else if (firstRect.top > secondRect.top) {
            return 1;
        } else if (firstRect.left < secondRect.left) {
            // Example: equal tops, lefts 10 and 20 give -1 normally and 1 when reversed.
            return reversed ? 1 : -1;
        } else if (firstRect.left > secondRect.left) {
            return reversed ? -1 : 1;
        } else if (firstRect.bottom < secondRect.bottom) {
            return -1;
        } else if (firstRect.bottom > secondRect.bottom) {
            return 1;
        } else if (firstRect.right < secondRect.right) {
            return reversed ? 1 : -1;
        } else if (firstRect.right > secondRect.right) {
            return reversed ? -1 : 1;
        } else {
            // Zero only when all four edges are equal.
            return 0;
        }
    }
}
