/*
 * Moves an upstream's events onto one scheduler worker. Every event lands in a queue or in the
 * done and error fields, then a counter makes sure only one drain runs at a time on the worker, so
 * the downstream gets its calls in order and from one thread. Dispose, errors and completion all
 * end the worker.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Delivers the upstream's events to the observer on the given scheduler, in order.
 */
public final class ObservableObserveOn<T> extends UpstreamOperator<T, T> {
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObservableObserveOn(ObservableSource<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own worker, so separate subscribers do not share a drain
        // thread.
        source.subscribe(new ObserveOnObserver<>(observer, scheduler.createWorker(), delayError));
    }

    /**
     * The AtomicInteger value counts the drain requests that have not been handled yet.
     */
    static final class ObserveOnObserver<T> extends AtomicInteger implements Observer<T>, Disposable, Runnable {
        private static final long serialVersionUID = 6576896619930983584L;
        final Observer<? super T> downstream;
        final Scheduler.Worker worker;
        final boolean delayError;
        final Queue<T> queue = new ConcurrentLinkedQueue<>();
        Disposable upstream;
        volatile boolean done;
        volatile boolean disposed;
        /**
         * This is written before the volatile done, so a drain that reads done as true also sees
         * the error.
         */
        Throwable error;

        ObserveOnObserver(Observer<? super T> downstream, Scheduler.Worker worker, boolean delayError) {
            this.downstream = downstream;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // A second onSubscribe is refused by disposing the new upstream.
            if (upstream != null) {
                d.dispose();
                return;
            }
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // The item is queued first, so the drain started by schedule will find it.
            queue.offer(t);
            schedule();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after termination cannot reach the downstream, so it goes to the global
                // handler.
                RxPlugins.onError(t);
                return;
            }
            error = t;
            done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        void schedule() {
            // Only the call that moves the counter from 0 starts a drain; later calls just raise
            // the count. For example, two quick onNext calls take it 0→1, which schedules, then
            // 1→2, which does not.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        /** Drains the queue on the worker's thread. */
        @Override
        public void run() {
            // missed is the count this pass claims; it starts at 1, for the request that scheduled
            // this run.
            int missed = 1;
            for (;;) {
                for (;;) {
                    if (disposed) {
                        queue.clear();
                        return;
                    }
                    boolean d = done;
                    Throwable ex = error;
                    // Without delayError, an error is delivered at once and any queued items are
                    // dropped.
                    if (d && ex != null && !delayError) {
                        disposed = true;
                        queue.clear();
                        downstream.onError(ex);
                        worker.dispose();
                        return;
                    }
                    T v = queue.poll();
                    // When the queue is empty and done is set, the stream ends: with the error if
                    // there is one, otherwise with completion.
                    if (v == null) {
                        if (d) {
                            disposed = true;
                            if (ex != null) {
                                downstream.onError(ex);
                            } else {
                                downstream.onComplete();
                            }
                            worker.dispose();
                            return;
                        }
                        // When the queue is empty but not done, the loop waits for more work.
                        break;
                    }
                    downstream.onNext(v);
                }
                // This subtracts the requests handled so far. In the example, 2−1 leaves 1, so the
                // loop drains again, finds nothing, and 1−1 gives 0, so it returns.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            // The flag is set first, so a running drain stops at its next check and clears the
            // queue itself.
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                worker.dispose();
                // The queue is cleared here only if no drain is running; otherwise the drain
                // clears it.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
