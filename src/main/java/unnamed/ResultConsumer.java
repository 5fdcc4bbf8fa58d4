/*
 * Single-method callback that is handed an Emitter of T and may throw any Exception.
 */
package unnamed;

@FunctionalInterface
public interface ResultConsumer<T> {

    void accept(Emitter<T> emitter) throws Exception;

}
