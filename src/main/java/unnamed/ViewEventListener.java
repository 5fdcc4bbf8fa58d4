package unnamed;

/**
 * Base type of view callbacks such as ViewLayoutListener; it declares no methods.
 */
public interface ViewEventListener {
}
