/*
 * Receives the outcome of an asynchronous operation: either a value on success or the Throwable on
 * failure.
 */
package unnamed;

/**
 * Reports either a result value or the Throwable that prevented it.
 */
public interface FutureCallback<V> {
    void onSuccess(V v);

    void onFailure(Throwable th);
}
