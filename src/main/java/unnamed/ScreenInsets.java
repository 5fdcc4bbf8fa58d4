/*
 * Immutable holder of left, top, right and bottom inset sizes, with field-by-field equality and
 * conversion to the platform Insets type. The factory returns the shared ZERO for all-zero input
 * instead of allocating a new object.
 */
package unnamed;

import android.graphics.Insets;

public final class ScreenInsets {

    public static final ScreenInsets ZERO = new ScreenInsets(0, 0, 0, 0);

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public ScreenInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    /**
     * All-zero input returns the shared ZERO. equals compares fields, so ZERO also equals a
     * constructed (0,0,0,0).
     */
    public static ScreenInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return ZERO;
        }
        return new ScreenInsets(left, top, right, bottom);
    }

    public Insets toPlatformInsets(){
        return Insets.of(left,top,right,bottom);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScreenInsets insets = (ScreenInsets) o;
        if (left != insets.left) return false;
        if (top != insets.top) return false;
        if (right != insets.right) return false;
        return bottom == insets.bottom;
    }

    @Override
    public int hashCode() {
        // Hashes the four fields with a multiplier of 31 in the same order equals compares them.
        // For example, (1,2,3,4) gives 1*31+2=33, then 33*31+3=1026, then 1026*31+4=31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString(){
        final StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
