/*
 * Holds a resource in an AtomicReference and treats a null value as disposed; dispose swaps in
 * null and runs the taken value as a Runnable.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public DisposableReference(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // getAndSet hands the non-null value to only one of several racing callers, so it runs
            // at most once.
            T value = getAndSet(null);
            if (value != null) {
                (( Runnable) value).run();
            }
        }
    }


}
