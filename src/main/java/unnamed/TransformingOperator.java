package unnamed;

import java.util.Objects;

/**
 * Base class for operators built on a source {@link BufferDefaults}.
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class TransformingOperator<T, R> extends BufferDefaults<R> {

    /**
     * A null source fails at once with a NullPointerException whose message is "source is null".
     */
    public TransformingOperator(BufferDefaults<T> source) {
        Objects.requireNonNull(source, "source is null");
    }
}
