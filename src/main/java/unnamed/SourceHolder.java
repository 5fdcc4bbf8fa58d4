/*
 * Holds a SourceWrapper; refresh() clears that wrapper's delegate.
 */
package unnamed;

public class SourceHolder {
    public final SourceWrapper<?> source;

    public SourceHolder(SourceWrapper<?> source) {
        this.source = source;
    }

    public void refresh() {
        source.delegate.clear();
    }
}
