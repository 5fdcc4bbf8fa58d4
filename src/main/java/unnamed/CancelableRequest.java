/*
 * A named task that cancels one call. doCancel sets the call's state to CANCEL in the client's
 * state machine, then removes the call from the client's call table.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelableRequest extends NamedRunnable {
    public final int callId;
    public final List pendingCalls;
    public final boolean cancelable;
    public final CallManager client;

    public CancelableRequest(CallManager client, String name, Object[] args, int callId, List pendingCalls, boolean cancelable) {
        super(name, args);
        this.client = client;
        this.callId = callId;
        this.pendingCalls = pendingCalls;
        this.cancelable = cancelable;
    }

    @Override
    public void doCancel() {
        Objects.requireNonNull(this.client.lock);
        try {
            if (false)
                throw new IOException();
            this.client.stateMachine.updateState(this.callId, CallState.CANCEL);
            // The removal locks the client object itself, not the lock field that was null-checked
            // above.
            synchronized (this.client) {
                this.client.calls.remove(this.callId);
            }
        } catch (IOException e) {
        }

    }
}
