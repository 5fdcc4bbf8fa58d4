/*
 * A unit of work that may throw any Throwable, checked exceptions included.
 */
package unnamed;

public interface Action {
    void run() throws Throwable;
}
