/*
 * Receives one subscription, its items, then one terminal event.
 */
package unnamed;

public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
