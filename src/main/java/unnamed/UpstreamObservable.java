/*
 * An abstract layer that only passes the upstream source on to UpstreamOperator.
 */
package unnamed;

public abstract class UpstreamObservable<T, U> extends UpstreamOperator<T, U> {
    public UpstreamObservable(ObservableSource<T> source) {
        super(source);
    }
}
