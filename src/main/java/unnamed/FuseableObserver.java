/*
 * Middle link of an operator chain. On onSubscribe it keeps the upstream handle, and also keeps it
 * as the fusion queue when it is Sized. It then passes itself downstream as the Disposable.
 * Terminal events reach actual at most once, and dispose goes straight to upstream.
 */
package unnamed;

/**
 * Base of an operator's observer that passes events on to {@code actual}.
 */
public abstract class FuseableObserver<T, R> implements Observer<T>, Disposable {
    public final Observer<? super R> actual;
    public Disposable upstream;
    public Sized<T> queue;
    public boolean done;
    public int sourceMode;

    public FuseableObserver(Observer<? super R> actual) {
        this.actual = actual;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSubscribe(Disposable d) {
        // A second onSubscribe is refused by disposing the new handle, so the first one stays.
        if (upstream != null) {
            d.dispose();
            return;
        }
        upstream = d;
        if (d instanceof Sized) {
            queue = (Sized<T>) d;
        }
        actual.onSubscribe(this);
    }

    public abstract int requestFusion(int mode);

    public abstract R poll() throws Throwable;

    /** Asks the upstream queue for the same fusion mode; boundary fusion is never passed on. */
    public int transitiveBoundaryFusion(int mode) {
        Sized<T> qd = queue;
        if (qd != null && (mode & 4) == 0) {
            int m = qd.resolveSize(mode);
            if (m != 0) {
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void onError(Throwable e) {
        // After done, a late error goes to RxPlugins instead of downstream, and a late completion
        // is dropped.
        if (done) {
            RxPlugins.onError(e);
            return;
        }
        done = true;
        actual.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        actual.onComplete();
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
