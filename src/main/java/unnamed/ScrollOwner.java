package unnamed;

/**
 * What NoopScrollListener is built with; the listener keeps nothing of it.
 */
public interface ScrollOwner {
}
