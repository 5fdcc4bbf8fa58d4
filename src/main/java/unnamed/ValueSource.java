package unnamed;

/**
 * A source of values that WrappedCall is built from; callers use only the type.
 */
public interface ValueSource<T> {
}
