/*
 * Abstract per-axis measuring helper for a RecyclerView layout manager. The factory chooses
 * HorizontalHelper or VerticalHelper by orientation, and subclasses answer the start, end,
 * padding, mode and measurement queries for their axis. getTotalSpace combines the shared
 * cachedTotalSpace with the subclass's getEndAfterPadding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    /**
     * Holds the INVALID_SIZE sentinel until a value is recorded, and getTotalSpace returns 0 while
     * it does.
     */
    public int cachedTotalSpace = INVALID_SIZE;

    public final Rect tmpRect = new Rect();

    public final RecyclerView.LayoutManager layoutManager;

    // The second parameter is not used; it only tells this constructor apart.
    public OrientationHelper(RecyclerView.LayoutManager layoutManager, HorizontalHelper marker) {
        this.layoutManager = layoutManager;
    }

    public static OrientationHelper createOrientationHelper(
            RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                return new HorizontalHelper(layoutManager);
            case RecyclerView.VERTICAL:
                return new VerticalHelper(layoutManager);
        }
        // Any orientation other than HORIZONTAL or VERTICAL throws.
        throw new IllegalArgumentException("invalid orientation");
    }

    public int getTotalSpace() {
        if (INVALID_SIZE == cachedTotalSpace) {
            return 0;
        }
        // For example, an end-after-padding of 1000 and a cached value of 200 give 800.
        return getEndAfterPadding() - cachedTotalSpace;
    }

    public abstract void offsetChildren(int amount);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getTotalSpaceChange();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getTotalMeasurement(View view);

    public abstract int getTotalMeasurementInOther(View view);
}
