package unnamed;

/** A function from one value to another; the image loader applies bitmap ones in order. */
public interface Transform<I, O> {
    O apply(I input);
}
