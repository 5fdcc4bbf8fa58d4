/*
 * Runs a listener's work off the calling thread, with the listener's result type erased to Object
 * so one loader type serves any result. Callback and TaskCallback add nothing to AsyncListener.
 * The Disposable returned by execute comes from scheduling the io work.
 */
package unnamed;

/**
 * Runs a listener's doInBackground on the io scheduler: onStart runs at once on the calling
 * thread, onFinish or (for a thrown Exception) onError later on the main thread.
 */
public class AsyncLoader<T> {

    public interface AsyncListener<P, R> {
        void onStart();

        R doInBackground(P... params);

        void onFinish(R result);

        void onError(Exception e);
    }

    public interface Callback<P, R> extends AsyncListener<P, R> {
    }

    public interface TaskCallback<P, R> extends AsyncListener<P, R> {
    }

    public final AsyncListener<T, Object> listener;

    @SuppressWarnings("unchecked")
    public AsyncLoader(AsyncListener<T, ?> listener) {
        // Unchecked cast: the result only ever passes back into this same listener's onFinish, so
        // its real type stays consistent.
        this.listener = (AsyncListener<T, Object>) listener;
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public final Disposable execute(T... params) {
        // With no arguments the listener gets an empty Void[], as AsyncTask<Void, ...> does.
        final T[] args = params.length == 0 && params.getClass() == Object[].class ? (T[]) new Void[0] : params;
        // For example, execute() on an Object-typed loader turns Object[0] into Void[0], while a
        // non-empty call or a narrower array type passes through unchanged.
        listener.onStart();
        return SchedulerHolder.ioScheduler.scheduleDirect(() -> {
            Object result;
            try {
                // Only Exception is caught, so an Error thrown here never reaches onError.
                result = listener.doInBackground(args);
            } catch (final Exception e) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onError(e));
                return;
            }
            // A null result from doInBackground is passed to onFinish unchanged.
            AndroidSchedulers.mainThread().scheduleDirect(() -> listener.onFinish(result));
        });
    }
}
