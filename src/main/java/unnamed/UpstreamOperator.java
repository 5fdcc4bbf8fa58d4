package unnamed;

/**
 * An Observable that reads from one upstream source.
 */
public abstract class UpstreamOperator<T, U> extends Observable<U> {
    public final Callback3<T> source;

    public UpstreamOperator(Callback3<T> source) {
        this.source = source;
    }
}
