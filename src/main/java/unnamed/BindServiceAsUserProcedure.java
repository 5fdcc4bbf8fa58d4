/*
 * Captures a context, intent, service connection and user id so CondomCore can run the call later
 * as a WrappedValueProcedure. The procedure method null-checks the context and forwards all four
 * stored values to CondomContext.access$1401, returning its result unchanged.
 */
package unnamed;

import android.content.Intent;
import android.content.ServiceConnection;

import com.oasisfeng.condom.CondomContext;
import com.oasisfeng.condom.CondomCore;

import java.util.Objects;

/**
 * Holds the context, intent, connection and user id so the call can run as a
 * CondomCore.WrappedValueProcedure.
 */
public
final class BindServiceAsUserProcedure implements CondomCore.WrappedValueProcedure {
	public final CondomContext context;

	public final Intent intent;

	public final ServiceConnection connection;

	/**
	 * Passed through as given, with no check on its range.
	 */
	public final int userId;

	@Override
	public
	final Object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
		// Throws a NullPointerException before delegating if no context was given.
		Objects.requireNonNull(context);
		return CondomContext.access$1401(context, intent, connection, userId);
	}

	/**
	 * All fields are final, so each procedure stays fixed to the arguments given here.
	 */
	public BindServiceAsUserProcedure(final CondomContext context, final Intent intent, final ServiceConnection connection, final int userId) {
		this.context = context;
		this.intent = intent;
		this.connection = connection;
		this.userId = userId;
	}


}
