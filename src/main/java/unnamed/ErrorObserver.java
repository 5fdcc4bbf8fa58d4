/*
 * Result callback of an enqueued Call2: a success carries the ApiResponse, a failure carries the
 * Throwable.
 */
package unnamed;

/**
 * Callback of an enqueued {@link Call2}: exactly one of the two methods is called.
 */
public interface ErrorObserver<T> {
    void onSingleSuccess(Call2<T> call, ApiResponse<T> response);

    void onSingleError(Call2<T> call, Throwable t);
}
