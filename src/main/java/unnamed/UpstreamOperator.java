/*
 * An abstract base for operators: the upstream source is fixed at construction in a final field
 * that subclasses read.
 */
package unnamed;

/**
 * An Observable that reads from one upstream source.
 */
public abstract class UpstreamOperator<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public UpstreamOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
