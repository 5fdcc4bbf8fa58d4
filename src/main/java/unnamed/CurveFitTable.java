/*
 * Adapts a CurveFit to ValueTable by forwarding each call with the clip time unchanged. getValues
 * returns the fit's time points, the position reads go to getPos and the derivative reads go to
 * getSlope.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * A ValueTable whose work is done by a served constraintlayout-core CurveFit; the member mapping
 * follows ValueTable.ConstantTable (the derivative members give slopes, the others positions).
 */
public abstract class CurveFitTable extends ValueTable {

    public final CurveFit fit;

    public CurveFitTable(CurveFit fit) {
        this.fit = fit;
    }

    @Override
    public double[] getValues() {
        return fit.getTimePoints();
    }

    @Override
    public void copyDerivatives(double clipTime, double[] outValues) {
        fit.getSlope(clipTime, outValues);
    }

    @Override
    public void copyToFloats(double clipTime, float[] valuesOut) {
        // The float-array and double-array forms both write positions into an array that the
        // caller supplies and sizes.
        fit.getPos(clipTime, valuesOut);
    }

    @Override
    public void copyTo(double clipTime, double[] valuesOut) {
        fit.getPos(clipTime, valuesOut);
    }

    @Override
    public double getValue(double clipTime, int n) {
        return fit.getPos(clipTime, n);
    }

    @Override
    public double getDerivative(double clipTime, int n) {
        return fit.getSlope(clipTime, n);
    }
}
