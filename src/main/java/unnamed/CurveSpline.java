/*
 * Keeps a piecewise-linear curve over [0,1], defined by sorted keys and parallel values. integrate
 * returns the area under that curve up to x, using slopes as the cumulative area at each key.
 * easeValue uses that area as the phase of a periodic wave chosen by type, so the curve value sets
 * how fast the phase advances. addKey keeps keys and values sorted and parallel, and replaces
 * slopes with a zeroed array of the new length.
 */
package unnamed;

import java.util.Arrays;

public class CurveSpline {
    public float[] values = new float[0];

    // integral of the curve up to each key
    public double[] slopes;
    public double[] keys = new double[0];
    public int type;

    public double easeValue(double v) {
        double x = (integrate(v));
        double ans;
        // type selects the wave shape
        switch (type) {
            case 1: // square
                // Gives +1 while the fractional phase is below 0.5 and -1 above it, e.g. x=0.25
                // gives 1 and x=0.75 gives -1; exactly 0.5 gives 0.
                ans = (Math.signum(.5 - x % 1));
                break;
            case 2: // triangle
                // Worked values: x=0 gives 1-|1-2|=0, and x=0.25 gives 1-|2-2|=1, so the wave
                // peaks a quarter period in.
                ans = (1 - Math.abs((x * 4 + 1) % 4 - 2));
                break;
            case 3: // saw
                // Rises linearly from -1 to 1 each period, e.g. x=0 gives 0 and x=0.25 gives
                // 1.5%2-1=0.5.
                ans = ((x * 2 + 1) % 2 - 1);
                break;
            case 4: // inverted saw
                ans = (1 - (x * 2 + 1) % 2);
                break;
            case 5: // cosine
                ans = (Math.cos(2 * Math.PI * x));
                break;
            case 6: // bounce
                // Folds the phase into a triangle from -1 to 1; squaring it then gives arches,
                // e.g. x=0 gives 0 and x=0.25 gives 1.
                x = 1 - Math.abs(4 * x % 4 - 2);
                ans = (1 - x * x);
                break;
            default:
                ans = Math.sin(2 * Math.PI * x);
        }
        return ans;
    }

    public double integrate(double x) {
        double ret = 0;
        // Clamps x to [0,1], so inputs outside the key range read the end values.
        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }
        int index = Arrays.binarySearch(keys, x);
        if (index > 0) {
            ret = 1;
        } else if (index != 0) {
            index = -index - 1;
            // m and start describe the segment's line as start + m*t between keys[index-1] and
            // keys[index].
            double m = (values[index] - values[index - 1])
                    / (keys[index] - keys[index - 1]);
            double start = values[index - 1]
                    - m * keys[index - 1];
            // Integral of start + m*t from k=keys[index-1] to x, which is m(x²−k²)/2 + start(x−k),
            // added to the stored area at k. Example: keys [0,1], values [1,1], slopes[0]=0, x=0.5
            // gives insertion point 1, m=0, start=1, so the result is 0.5.
            ret = m * (x * x - keys[index - 1] * keys[index - 1]) / 2
                    + (x - keys[index - 1]) * start + slopes[index - 1];
        }
        return ret;
    }


    public double derivative(double x) {
        double ret = 0;
        // Nudges the endpoints inside the range, so x=1 becomes .999999 and reads the last
        // segment.
        if (x <= 0) {
            x = 0.00001;
        } else if (x >= 1) {
            x = .999999;
        }
        int index = Arrays.binarySearch(keys, x);
        if (index > 0) {
            ret = 0;
        } else if (index != 0) {
            index = -index - 1;
            double m = (values[index] - values[index - 1])
                    / (keys[index] - keys[index - 1]);
            double start = values[index - 1]
                    - m * keys[index - 1];
            // Linear interpolation of the curve at x, e.g. keys [0,1], values [0,2], x=0.5 gives
            // m=2, start=0 and a result of 1.
            ret = start + x * m;
        }
        return ret;
    }

    public void addKey(double pos, float value) {
        int N = values.length + 1;
        // For an existing pos, binarySearch returns its index, so the new key goes in before it
        // and duplicates are kept.
        int i = Arrays.binarySearch(keys, pos);
        if (i < 0) {
            i = -i - 1;
        }
        keys = Arrays.copyOf(keys, N);
        values = Arrays.copyOf(values, N);
        slopes = new double[N];
        // After copyOf, the last slot is free; shifting right from i opens slot i. Example: keys
        // [0,1] with pos 0.5 gives i=1, N=3 and keys [0,0.5,1].
        System.arraycopy(keys, i, keys, i + 1, N - i - 1);
        System.arraycopy(values, i, values, i + 1, N - i - 1);
        keys[i] = pos;
        values[i] = value;
    }

    @Override
    public String toString() {
        return "pos =" + Arrays.toString(keys) + " period=" + Arrays.toString(values);
    }

}
