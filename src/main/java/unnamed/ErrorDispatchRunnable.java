/*
 * Holds an error with the callback it belongs to, so that running it later passes that callback's
 * outer call and the error to ErrorObserver.onSingleError.
 */
package unnamed;

public final class ErrorDispatchRunnable implements Runnable {
  public final ForwardingCallFactory.ForwardingCall.ForwardingCallback delegateCallback;
  public final ErrorObserver target;
  public final Throwable error;

  public ErrorDispatchRunnable(ForwardingCallFactory.ForwardingCall.ForwardingCallback delegateCallback,
      ErrorObserver target, Throwable error) {
    this.delegateCallback = delegateCallback;
    this.target = target;
    this.error = error;
  }

  // Reports the failure for the call that owns the delegate callback.
  @Override public final void run() {
    target.onSingleError(delegateCallback.outer, error);
  }
}
