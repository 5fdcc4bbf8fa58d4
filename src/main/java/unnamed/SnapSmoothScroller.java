/*
 * Smooth-scrolls a RecyclerView until the target view lies inside the padded viewport, choosing
 * the snap edge on each axis from the sign of targetVector. Once the target is laid out,
 * onTargetFound measures the per-axis offsets, turns their combined length into a duration through
 * calculateTimeForScrolling and hands both to the action with a decelerating curve. The per-pixel
 * speed is computed once from the display density and cached.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of a smooth scroller which snaps to the selected view.
 */
public class SnapSmoothScroller extends LinearSmoothScroller {

    /**
     * Time to scroll one inch; dividing by densityDpi converts it to milliseconds per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 25f;

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final DisplayMetrics displayMetrics;

    /**
     * Guards the cached millisecondsPerPixel so calculateSpeedPerPixel runs on first use only.
     */
    public boolean calculated = false;
    public float millisecondsPerPixel;
    public int dxScroll = 0;
    public int dyScroll = 0;

    public PointF targetVector;

    public SnapSmoothScroller(Context context) {
        super(context);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public int calculateTimeForScrolling(int dx) {
        float dxAbs = (float) Math.abs(dx);
        if (!calculated) {
            millisecondsPerPixel = calculateSpeedPerPixel(displayMetrics);
            calculated = true;
        }
        // Rounds up so any non-zero distance takes at least one millisecond; at 480 dpi, 100 px
        // gives ceil(100 × 25 / 480) = ceil(5.21) = 6.
        return (int) Math.ceil(dxAbs * millisecondsPerPixel);
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    /**
     * Returns how far the view must move to fit the box: -1 aligns starts, 1 aligns ends, and 0
     * moves only as much as needed, returning 0 when the view already fits. For view 100..300 in
     * box 0..200 with preference 0, dtStart is -100 (not positive) and dtEnd is -100, so -100 is
     * returned.
     */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case -1: // snap to start
                return boxStart - viewStart;
            case 1: // snap to end
                return boxEnd - viewEnd;
            case 0: // snap to any
                final int dtStart = boxStart - viewStart;
                if (dtStart > 0) {
                    return dtStart;
                }

                final int dtEnd = boxEnd - viewEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                break;
            default:
                throw new IllegalArgumentException("snap preference should be one of the"
                        + " constants defined in SmoothScroller, starting with SNAP_");
        }
        return 0;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        final int dx;
        int xdirection = 0;
        // A positive x component snaps to the right edge and a negative one to the left; a null
        // vector or zero component falls back to the minimal snap.
        if (targetVector != null && targetVector.x != 0 ) {
            xdirection = targetVector.x > 0 ? 1 : -1;
        }

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    targetView.getLayoutParams();
            // Margins are added so the decorated view together with its margins must fit between
            // the paddings.
            final int left = layoutManager.getDecoratedLeft(targetView) - params.leftMargin;
            final int right = layoutManager.getDecoratedRight(targetView) + params.rightMargin;
            final int start = layoutManager.getPaddingLeft();
            final int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
            dx = calculateDtToFit(left, right, start, end, xdirection);
        } else {
            dx = 0;

        }
        int ydirection = 0;
        if (targetVector != null && targetVector.y != 0) {
            ydirection = targetVector.y > 0 ? 1 : -1;
        }
        final int dy;
        layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.canScrollVertically()) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    targetView.getLayoutParams();
            final int top = layoutManager.getDecoratedTop(targetView) - params.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(targetView) + params.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            dy = calculateDtToFit(top, bottom, start, end, ydirection);
        } else {
            dy = 0;
        }

        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        // The rounded-up duration is divided by 0.3356, making the scroll about three times
        // slower; dx 300 and dy 400 give distance 500, which at 480 dpi is 27 ms before and 81 ms
        // after.
        int time = (int) Math.ceil(calculateTimeForScrolling(distance) / .3356);
        // Time is zero only when both offsets are zero, so the action is then left unchanged; the
        // offsets are negated because they describe how the view must move, while the action
        // scrolls the content.
        if (time > 0) {
            action.update(-dx, -dy, time, decelerateInterpolator);
        }
    }
}
