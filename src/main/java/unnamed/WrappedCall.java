/*
 * A BufferDefaults subclass whose constructor keeps nothing from its ValueSource.
 */
package unnamed;

public final class WrappedCall<T> extends BufferDefaults<T> {

    public WrappedCall(ValueSource<T> valueSource) {
    }
}
