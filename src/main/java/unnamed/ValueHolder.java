/*
 * A mutable box whose public value is null until something assigns it.
 */
package unnamed;

/**
 * Holds one value that a runnable or callback sets for later readers.
 */
public class ValueHolder<T> {

    public T value;
}
