/*
 * Lock-free helpers for a Disposable held in an AtomicReference, with DISPOSED as a terminal
 * marker. Once a field holds it, every later set, replace or setOnce disposes the incoming value
 * instead of storing it, so nothing stays held after cancellation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a Disposable kept in an AtomicReference; DISPOSED marks a reference as disposed.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean isDisposed(Disposable d) {
        return d == DISPOSED;
    }

    /** Replaces the held Disposable, disposing the old one; disposes d if already disposed. */
    public static boolean set(AtomicReference<Disposable> field, Disposable d) {
        // Retries the compareAndSet on contention; the old value is disposed only after the swap
        // succeeds, so each replaced value is disposed by the one thread that swapped it out.
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    /** Replaces the held Disposable without disposing the old one; disposes d if already disposed. */
    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    /** Sets d only when nothing is held yet; disposes d when the field is already disposed. */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        // Fails whenever any value is already present, and d is disposed in that case. Only a
        // non-DISPOSED occupant is reported to RxPlugins as an error, so losing to a dispose is
        // silent.
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                RxPlugins.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    public static boolean dispose(AtomicReference<Disposable> field) {
        // The plain read skips the getAndSet when the field is already disposed; getAndSet then
        // lets exactly one caller take the held value, dispose it and get true.
        Disposable current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The marker itself has nothing to release, and it always reports disposed.
     */
    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
