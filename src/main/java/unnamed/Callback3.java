package unnamed;

/**
 * A source that Observers subscribe to.
 */
public interface Callback3<T> {
    void subscribe(Observer<? super T> observer);
}
