/*
 * Wraps a Runnable in a DisposableReference; toString reports the disposed flag and the held
 * value, as in RunnableDisposable(disposed=false, …).
 */
package unnamed;

public final class RunnableDisposable extends DisposableReference<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(final Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("RunnableDisposable(disposed=")
                .append(isDisposed()).append(", ").append(get()).append(")").toString();
    }
}
