/*
 * A one-value callback whose accept may throw any Throwable.
 */
package unnamed;

public interface Consumer<T> {
    void accept(T t) throws Throwable;
}
