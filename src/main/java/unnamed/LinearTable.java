/*
 * Builds a LinearCurveFit from the sample positions and values and hands it to CurveFitTable.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.LinearCurveFit;

/**
 * Straight lines between the points (ValueTable's default type).
 */
public class LinearTable extends CurveFitTable {

    public LinearTable(double[] args, double[][] values) {
        super(new LinearCurveFit(args, values));
    }
}
