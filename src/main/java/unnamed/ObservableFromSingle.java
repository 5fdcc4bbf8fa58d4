/*
 * Adapts a single-shot Call2 into an Observable that emits one ApiResponse and then completes, or
 * emits one error. Each subscription clones the source call, so subscribers never share a request.
 * The emitter is handed to the observer before the call is enqueued, so the observer can dispose
 * it first. Disposing cancels the cloned call. Callbacks then respect the disposed flag, and a
 * cancelled call's error is dropped. Exceptions thrown by the observer itself are sent to
 * RxPlugins rather than lost.
 */
package unnamed;

public final class ObservableFromSingle<T> extends Observable<ApiResponse<T>> {
    public final Call2<T> source;

    public ObservableFromSingle(Call2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super ApiResponse<T>> observer) {
        // A call can run only once, so the source is cloned for each subscription.
        Call2<T> upstream = source.clone();
        SingleToObservableEmitter<T> parent = new SingleToObservableEmitter<>(upstream, observer);
        observer.onSubscribe(parent);
        // The observer may dispose inside onSubscribe; in that case the request is never sent.
        if (!parent.disposed) {
            upstream.enqueue(parent);
        }
    }

    public static final class SingleToObservableEmitter<T> implements Disposable, ErrorObserver<T> {

        public final Call2<?> upstream;
        public final Observer<? super ApiResponse<T>> observer;

        /**
         * Volatile so that a dispose on one thread is seen by the callback running on another
         * thread.
         */
        public volatile boolean disposed;
        /**
         * Set just before onComplete, so a throw from onComplete goes to RxPlugins.onError and not
         * to observer.onError after completion.
         */
        public boolean done = false;

        public SingleToObservableEmitter(Call2<?> upstream, Observer<? super ApiResponse<T>> observer) {
            this.upstream = upstream;
            this.observer = observer;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
            upstream.cancel();
        }

        @Override
        public void onSingleSuccess(Call2<T> call, ApiResponse<T> value) {
            if (disposed) {
                return;
            }

            try {
                observer.onNext(value);
                if (!disposed) {
                    done = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                RxPlugins.throwIfFatal(t);
                // A throw after completion cannot be delivered to the observer, so it goes to the
                // global handler. A throw from onNext, while not disposed, becomes the observer's
                // onError.
                if (done) {
                    RxPlugins.onError(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        RxPlugins.throwIfFatal(inner);
                        RxPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }

        @Override
        public void onSingleError(Call2<T> call, Throwable t) {
            // A cancelled call means the subscriber disposed, so its failure is not reported.
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                RxPlugins.throwIfFatal(inner);
                RxPlugins.onError(new CompositeException(t, inner));
            }
        }
    }
}
