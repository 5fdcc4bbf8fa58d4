/*
 * Combines Disposable and SimpleQueue, and adds a size lookup that takes a mode argument.
 */
package unnamed;

public interface Sized<T> extends Disposable, SimpleQueue<T> {

    int resolveSize(int mode);

}
