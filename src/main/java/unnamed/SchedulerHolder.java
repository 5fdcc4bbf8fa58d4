/*
 * Holds one process-wide instance each of the new-thread, computation, IO and single schedulers as
 * public constants. Each instance lives in its own nested holder class, so it is constructed when
 * SchedulerHolder's initialization first reads that holder's INSTANCE. The static block reads them
 * in the order new-thread, computation, IO, single and null-checks each one. Whatever
 * ExceptionUtils.propagate returns is thrown, so any failure aborts initialization of
 * SchedulerHolder itself.
 */
package unnamed;

import java.util.Objects;

/**
 * 调度器的静态持有类.
 */
public final class SchedulerHolder{
    /**
     * {@link ComputationHolder} 的调度器.
     */
    public static final Scheduler computationScheduler;

    /**
     * {@link IoHolder} 的调度器.
     */
    public static final Scheduler ioScheduler;

    /**
     * {@link SingleHolder} 的调度器.
     */
    public static final Scheduler singleScheduler;

    /**
     * Static field initializers and static blocks run in source order, so this assignment has
     * already loaded NewThreadHolder before the block below runs.
     */
    public static final Scheduler newThreadScheduler = NewThreadHolder.INSTANCE;

    static {
        //NewThread
        try {
            // Only checks the value here, because newThreadScheduler was already assigned by its
            // field initializer.
            Objects.requireNonNull(NewThreadHolder.INSTANCE, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }

        //Computation
        Scheduler computation;
        try {
            computation = ComputationHolder.INSTANCE;
            Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
        // Assigned outside the try so the final field gets exactly one assignment, which the
        // compiler requires on every path that completes normally.
        computationScheduler = computation;

        //IO
        Scheduler io;
        try {
            io = IoHolder.INSTANCE;
            Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
        ioScheduler = io;

        final ThreadPolicy threadPolicy = ThreadPolicy.DEFAULT;

        //Single
        Scheduler single;
        try {
            single = SingleHolder.INSTANCE;
            Objects.requireNonNull(single, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionUtils.propagate(ex);
        }
        singleScheduler = single;
    }

    /**
     * 单例持有类.
     */
    public static final class SingleHolder {
        /**
         * {@link SingleScheduler} 实例对象
         */
        public static final Scheduler INSTANCE = new SingleScheduler();
    }

    /**
     * 单例持有类.
     */
    public static final class IoHolder {
        /**
         * {@link IoScheduler} 实例对象
         */
        public static final Scheduler INSTANCE = new IoScheduler();
    }

    /**
     * 单例持有类.
     */
    public static final class ComputationHolder {
        /**
         * {@link ComputationScheduler} 实例对象
         */
        public static final Scheduler INSTANCE = new ComputationScheduler();
    }

    /**
     * 单例持有类.
     */
    public static final class NewThreadHolder {
        /**
         * {@link NewThreadScheduler} 实例对象
         */
        public static final Scheduler INSTANCE = new NewThreadScheduler();
    }
}
