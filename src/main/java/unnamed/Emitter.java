/*
 * Callback interface with one method each for a value, an error and completion.
 */
package unnamed;

public interface Emitter<T> {
    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
