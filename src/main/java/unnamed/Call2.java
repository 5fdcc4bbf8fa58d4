/*
 * Declares a call that can run through execute or enqueue, and can be cancelled, checked and
 * cloned.
 */
package unnamed;

public interface Call2<T> extends Cloneable {
    void enqueue(ErrorObserver<T> callback);
    ApiResponse<T> execute();
    boolean isExecuted();
    boolean isCanceled();
    void cancel();
    Request request();
    Call2<T> clone();
}
