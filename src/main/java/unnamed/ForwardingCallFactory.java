/*
 * Non-instantiable holder of two nested types: ForwardingCall, an abstract Call2 whose delegate
 * does the actual work and whose clone subclasses must provide, and ForwardingCallback, which
 * keeps a link back to its outer call.
 */
package unnamed;

/**
 * Retrofit's default call adapter copy: its call hands the delegate's outcome to the caller's
 * ErrorObserver on an executor (CallRunnable, ErrorDispatchRunnable); only the parts they use.
 */
public final class ForwardingCallFactory {

    private ForwardingCallFactory() {
    }

    /**
     * The call given to the caller; the delegate does the work.
     */
    public abstract static class ForwardingCall<T> implements Call2<T> {
        public Call2<T> delegate;

        @Override
        public abstract Call2<T> clone();

        /**
         * The callback given to the delegate; it reports for its outer call.
         */
        public static final class ForwardingCallback<T> {
            public ForwardingCall<T> outer;
        }
    }
}
