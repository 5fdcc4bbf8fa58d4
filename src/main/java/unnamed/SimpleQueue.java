/*
 * Declares a minimal queue contract: offer, poll, clear and an emptiness check.
 */
package unnamed;

public interface SimpleQueue<T> {
    boolean offer(T value);

    T poll();

    void clear();

    boolean isEmpty();
}
