/*
 * Cancellable handle: dispose stops the work, and isDisposed reports whether that happened.
 */
package unnamed;

/**
 * A handle to a running subscription or scheduled task that can be cancelled.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
