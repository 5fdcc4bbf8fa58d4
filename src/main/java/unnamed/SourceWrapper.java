/*
 * Holds a public collection reference that other code reads and replaces directly.
 */
package unnamed;

import java.util.Collection;

/**
 * Wraps a source's values; SourceHolder clears them.
 */
public class SourceWrapper<T> {
    public Collection<T> delegate;
}
