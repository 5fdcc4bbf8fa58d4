/*
 * Observable built from a ResultConsumer. Each subscription wraps the observer in a TaskEmitter
 * and hands it to onSubscribe before the source runs, then lets the source push items through it.
 * CreateEmitter guards the observer: null items and null errors become NullPointerExceptions, and
 * items after disposal are dropped. onError or onComplete reaches the observer at most once,
 * because each disposes the emitter. ChainEmitter and TaskEmitter add no behaviour.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An Observable whose items come from a ResultConsumer fed an emitter on subscribe; whatever the
 * consumer throws reaches the observer's onError.
 */
public final class AsyncTaskChain<T> extends Observable<T> {
    public final ResultConsumer<T> source;

    public AsyncTaskChain(ResultConsumer<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        TaskEmitter<T> parent = new TaskEmitter<>(observer);
        // onSubscribe comes before accept, so an observer that disposes right away stops whatever
        // the source emits next.
        observer.onSubscribe(parent);
        try {
            source.accept(parent);
        } catch (Throwable ex) {
            // Fatal throwables are rethrown rather than turned into onError.
            RxPlugins.throwIfFatal(ex);
            // If the source had already ended the stream, the emitter is disposed and this error
            // goes to RxPlugins.onError instead.
            parent.onError(ex);
        }
    }

    /**
     * The AtomicReference value is what DisposableHelper checks and replaces, so isDisposed and
     * dispose share one atomic state.
     */
    public static class CreateEmitter<T> extends AtomicReference<Disposable> implements Emitter<T>, Disposable {
        private static final long serialVersionUID = -3434801548987643227L;
        public final Observer<? super T> observer;

        public CreateEmitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(T t) {
            if (t == null) {
                // A null item is turned into an error, which ends the stream.
                onError(new NullPointerException("onNext called with a null value."));
                return;
            }
            if (!isDisposed()) {
                observer.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with a null Throwable.");
            }
            // An error after the stream has ended or been disposed goes to the global RxPlugins
            // handler, never to the observer.
            if (isDisposed()) {
                RxPlugins.onError(t);
                return;
            }
            try {
                observer.onError(t);
            } finally {
                // dispose sits in finally, so the emitter ends even if the observer's onError
                // throws.
                dispose();
            }
        }

        @Override
        public void onComplete() {
            // After disposal, onComplete is dropped without notice.
            if (!isDisposed()) {
                try {
                    observer.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    public static class ChainEmitter<T> extends CreateEmitter<T> {
        private static final long serialVersionUID = 5113262186374727281L;

        public ChainEmitter(Observer<? super T> observer) {
            super(observer);
        }
    }

    public static class TaskEmitter<T> extends ChainEmitter<T> {
        private static final long serialVersionUID = -2870436311466347461L;

        public TaskEmitter(Observer<? super T> observer) {
            super(observer);
        }
    }
}
