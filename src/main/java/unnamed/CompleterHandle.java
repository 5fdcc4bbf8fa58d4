package unnamed;

/**
 * Completes a future from a callback (androidx.concurrent CallbackToFutureAdapter.Completer copy);
 * Transformer uses only the type.
 */
public final class CompleterHandle<T> {
}
