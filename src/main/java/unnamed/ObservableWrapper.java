/*
 * Same-type operator that only hands its BufferDefaults source to the superclass.
 */
package unnamed;

/**
 * @param <T> 指定类型
 */
public final class ObservableWrapper<T> extends TransformingOperator<T, T> {
    public ObservableWrapper(BufferDefaults<T> source) {
        super(source);
    }
}
