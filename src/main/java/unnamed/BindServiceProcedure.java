/*
 * Captures the arguments of one service bind request so that the bind can run later as a
 * CondomCore.WrappedValueProcedure. The constructor stores the context, intent, flags, action,
 * executor and connection. The procedure method passes these fields directly to a static accessor
 * on CondomContext and returns that accessor's result as an Object.
 */
package unnamed;

import android.content.Intent;
import android.content.ServiceConnection;

import com.oasisfeng.condom.CondomContext;
import com.oasisfeng.condom.CondomCore;

import java.util.concurrent.Executor;

public final class BindServiceProcedure implements CondomCore.WrappedValueProcedure {
    public final CondomContext condomContext;
    public final Intent intent;
    public final int flags;
    public final String action;
    public final Executor executor;
    public final ServiceConnection connection;

    /**
     * Each call repeats the bind with the same captured arguments, and the result comes back
     * untyped.
     */
    @Override
    public final Object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // Goes through CondomContext's accessor to reach the un-intercepted bind call.
        return CondomContext.access$1201(this.condomContext, this.intent, this.flags, this.action, this.executor, this.connection);
    }

    public BindServiceProcedure(CondomContext condomContext, Intent intent, int flags, String action, Executor executor, ServiceConnection connection) {
        this.condomContext = condomContext;
        this.intent = intent;
        this.flags = flags;
        this.action = action;
        this.executor = executor;
        this.connection = connection;
    }
}
