/*
 * Wraps delivery of a call's result to an ErrorObserver in a Runnable; if the delegate call is
 * cancelled by the time it runs, a "Canceled" IOException is sent instead of the response.
 */
package unnamed;

import java.io.IOException;

public final class CallRunnable implements Runnable {
    public final ForwardingCallFactory.ForwardingCall.ForwardingCallback callback;
    public final ErrorObserver responseCallback;
    public final ApiResponse response;

    @Override
    public final void run() {
        ForwardingCallFactory.ForwardingCall.ForwardingCallback cb = callback;
        ErrorObserver handler = responseCallback;
        ApiResponse apiResponse = response;
        // This is checked at run time, so a cancel after construction still wins.
        if (cb.outer.delegate.isCanceled()) {
            handler.onSingleError(cb.outer, new IOException("Canceled"));
        } else {
            handler.onSingleSuccess(cb.outer, apiResponse);
        }
    }

    public CallRunnable(ForwardingCallFactory.ForwardingCall.ForwardingCallback callback,
            ErrorObserver responseCallback, ApiResponse response) {
        this.callback = callback;
        this.responseCallback = responseCallback;
        this.response = response;
    }
}
