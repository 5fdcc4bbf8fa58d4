/*
 * Runs each submitted task at once on the calling thread, so the task has finished by the time
 * execute returns.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static volatile DirectExecutor instance;

    @Override
    public void execute(final Runnable command) {
        command.run();
    }

}
