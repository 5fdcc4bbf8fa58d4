/*
 * Wraps three callbacks as an Observer that is also its own Disposable. The AtomicReference holds
 * the upstream Disposable, and replacing it with DISPOSED marks the observer as finished. Terminal
 * signals switch to that state before running their callback, so at most one of onError and
 * onComplete runs, and later signals are ignored or passed to RxPlugins. onSubscribe must come
 * first, because the error path in onNext disposes the stored upstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An Observer made of three callbacks; an error thrown by onNext disposes the upstream and goes
 * to onError.
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;

    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce accepts only the first Disposable handed in.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown. Any other error cancels the upstream and is routed to
                // this observer's own onError, which runs the error callback once.
                RxPlugins.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                RxPlugins.throwIfFatal(e);
                RxPlugins.onError(new CompositeException(t, e));
            }
        } else {
            // An error after termination has no callback left to reach, so it goes to the global
            // handler instead of being dropped.
            RxPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                RxPlugins.throwIfFatal(e);
                RxPlugins.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
