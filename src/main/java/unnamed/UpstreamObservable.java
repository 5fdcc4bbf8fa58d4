package unnamed;

public abstract class UpstreamObservable<T, U> extends UpstreamOperator<T, U> {
    public UpstreamObservable(Callback3<T> source) {
        super(source);
    }
}
