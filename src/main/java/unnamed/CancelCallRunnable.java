/*
 * Cancels one call when run by storing the CANCEL state for callId in the manager's state store
 * and then removing that id from the manager's active ids.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class CancelCallRunnable extends NamedRunnable {
    public final CallManager client;
    public final int callId;
    public final List pendingCalls;

    public CancelCallRunnable(CallManager client, String name, Object[] infos, int callId, List pendingCalls) {
        super(name, infos);
        this.client = client;
        this.callId = callId;
        this.pendingCalls = pendingCalls;
    }

    @Override
    public void run() {
        Objects.requireNonNull(client.service);
        try {
            client.stateStore.setState(callId, CallState.CANCEL);
            // This runs under the client's monitor and is skipped when setState throws, because
            // the IOException is caught and ignored.
            synchronized (client) {
                client.activeCallIds.remove(callId);
            }
        } catch (IOException e) {
        }
    }
}
