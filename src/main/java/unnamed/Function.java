/*
 * A mapping step that may throw any Throwable, checked ones included.
 */
package unnamed;

public interface Function<T, R> {
    R apply(T t) throws Throwable;
}
