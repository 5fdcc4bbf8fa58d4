package unnamed;

/**
 * Table of values over time. The factory picks the implementation: type 2 gives a constant table,
 * 0 a spline table, and any other value a linear table. A single time point always yields the
 * constant table.
 */
public abstract class ValueTable {
    public static ValueTable create(int type, double[] args, double[][] values) {
        // 只有一个时间点时总是使用恒值实现
        if (args.length == 1) { type = 2; }
        switch (type) {
            case 2: return new ConstantTable(args[0], values[0]);
            case 0: return new SplineTable(args, values);
            default: return new LinearTable(args, values);
        }
    }

    public abstract double[] getValues();

    public abstract void copyDerivatives(double clipTime, double[] outValues);
    public abstract void copyToFloats(double clipTime, float[] valuesOut);
    public abstract void copyTo(double clipTime, double[] valuesOut);

    public abstract double getValue(double clipTime, int n);
    public abstract double getDerivative(double clipTime, int n);

    /**
     * 恒值实现
     */
    public static class ConstantTable extends ValueTable {
        public double[] values; public double value;
        /**
         * The single time point goes into value; values holds the constant per-index results.
         */
        public ConstantTable(double time, double[] values) { this.value = time; this.values = values; }
        /**
         * Returns the stored time as a one-element array, not the values array.
         */
        @Override public double[] getValues() { return new double[] {value}; }
        /**
         * Every derivative is zero. Only the first values.length output slots are written, so the
         * output must be at least that long.
         */
        @Override public void copyDerivatives(double time, double[] valuesOut) { for (int i=0; i<values.length; i++) { valuesOut[i] = 0; } }
        @Override public void copyToFloats(double time, float[] valuesOut) { for (int i=0; i<values.length; i++) { valuesOut[i] = (float) values[i]; } }
        @Override public void copyTo(double time, double[] valuesOut) { System.arraycopy(values, 0, valuesOut, 0, values.length); }
        @Override public double getDerivative(double time, int n) { return 0; }
        /**
         * Time is ignored; n must be a valid index into values.
         */
        @Override public double getValue(double time, int n) { return values[n]; }
    }
}
