package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits an increasing Long counter (0, 1, 2, …) to each subscriber on a schedule. The first value
 * comes after delay and each later one after period, in unit, on the given scheduler. Each
 * subscription gets its own TimerObserver, which acts as the subscriber's disposable and as the
 * periodic task, so disposing it stops later emissions.
 */
public final class TimerObservable extends Observable<Long> {
    public final long delay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public TimerObservable(long delay, long period, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer<? super Long> observer) {

        TimerObserver listener = new TimerObserver(observer);
        // onSubscribe comes before scheduling so the downstream holds the disposable before any
        // tick can fire.
        observer.onSubscribe(listener);

        Scheduler sch = scheduler;

        // For a DirectScheduler a worker is created and linked to the listener before scheduling
        // on it, so disposing the listener reaches that worker.
        if (sch instanceof DirectScheduler) {
            Scheduler.Worker w = sch.createWorker();
            DisposableHelper.setOnce(listener, w);
            w.schedulePeriodically(listener, delay, period, unit);
        } else {
            DisposableHelper.setOnce(listener, sch.schedulePeriodicallyDirect(listener, delay, period, unit));
        }
    }

    public static final class TimerObserver extends AtomicReference<Disposable> implements Disposable, Runnable {

        private static final long serialVersionUID = 346773832286157679L;
        public final Observer<? super Long> downstream;

        /**
         * Per-subscription counter, touched only in run; the first emitted value is 0.
         */
        public long count;

        public TimerObserver(Observer<? super Long> observer) {
            downstream = observer;
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void run() {
            // Skips emitting after dispose, covering a tick already under way when cancellation
            // happens.
            if (get() != DisposableHelper.DISPOSED) {
                downstream.onNext(count++);
            }
        }
    }
}
