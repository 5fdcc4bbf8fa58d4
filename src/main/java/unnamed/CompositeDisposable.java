/*
 * Collects disposables so they can be released together, and once dispose() runs the container
 * stays closed for good. The add, remove and dispose methods share the disposables list and the
 * disposed flag. Each checks the flag first without a lock, then again while holding the lock on
 * this object, so concurrent callers agree on when the container closed. After closing, add
 * disposes its argument at once instead of storing it. Dispose releases every stored item outside
 * the lock and gathers any failures.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * A disposable container that holds other disposables and disposes them together.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily on the first successful add and set to null by dispose; guarded by the lock
     * on this.
     */
    public List<Disposable> disposables;

    /**
     * Volatile so the unlocked fast-path checks see a close made by another thread.
     */
    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock because another thread may dispose between the two
                // checks.
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<>();
                        disposables = list;
                    }

                    list.add(disposable);

                    return true;
                }
            }
        }
        // Reached only when already disposed, so the item is released at once rather than held;
        // add then returns false.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // False when nothing was ever added or the item is not in the list.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Disposes only an item this container actually held, so an item it never held is left
        // alone.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        List<Disposable> set;

        synchronized (this) {
            if (disposed) {
                return;
            }

            // The flag is set and the list detached in one locked step, so no later add can slip
            // into the list being iterated.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set != null) {
            List<Throwable> errors = null;
            // Runs outside the lock; one failing item does not stop the rest from being disposed.
            for (Disposable o : set) {
                try {
                    o.dispose();
                } catch (Throwable ex) {
                    RxPlugins.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                // A single failure is rethrown through ExceptionUtils.propagate; two or more are
                // wrapped together in one CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionUtils.propagate(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }
}
