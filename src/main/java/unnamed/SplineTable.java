/*
 * Passes the sample args and their value rows to MonotonicCurveFit, then hands that fit to
 * CurveFitTable.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;

/**
 * Monotonic spline through the points (ValueTable type 0).
 */
public class SplineTable extends CurveFitTable {

    public SplineTable(double[] args, double[][] values) {
        super(new MonotonicCurveFit(args, values));
    }
}
