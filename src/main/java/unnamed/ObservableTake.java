/*
 * Limits a stream to its first limit items and ends it early by disposing the upstream.
 */
package unnamed;

/**
 * Passes on the first {@code limit} items, then completes and disposes the upstream.
 */
public final class ObservableTake<T> extends UpstreamOperator<T, T> {
    public final long limit;

    public ObservableTake(ObservableSource<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // remaining is kept per subscriber, so each subscription counts from limit again.
        source.subscribe(new TakeObserver<>(observer, limit));
    }

    static final class TakeObserver<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;
        boolean done;
        Disposable upstream;
        long remaining;

        TakeObserver(Observer<? super T> actual, long limit) {
            this.downstream = actual;
            this.remaining = limit;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (upstream != null) {
                d.dispose();
                return;
            }
            upstream = d;
            // A limit of 0 completes at once with an empty disposable and never forwards an item.
            if (remaining == 0) {
                done = true;
                d.dispose();
                downstream.onSubscribe(EmptyDisposable.INSTANCE);
                downstream.onComplete();
            } else {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // The check uses the value before the decrement. With limit 2, the first item takes
            // 2→1, and the second takes 1→0, sets stop, and completes; later items are skipped
            // because done is set. A negative limit lets no item through.
            if (!done && remaining-- > 0) {
                // stop is read before onNext, so the count already decides completion even if the
                // downstream calls back in.
                boolean stop = remaining == 0;
                downstream.onNext(t);
                if (stop) {
                    onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // After completion by count, a late upstream error goes to the global handler instead.
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            done = true;
            // The upstream is disposed before the error is passed on, so it stops sending.
            upstream.dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // This is also reached once the count is used up, which ends the upstream early.
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
