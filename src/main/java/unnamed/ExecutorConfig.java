package unnamed;

import java.util.concurrent.Executor;

/** Camera configuration for an {@link Executor} for backgroundExecutor tasks. */
public interface ExecutorConfig extends KeyValueStore {
    // Option Declarations:
    // *********************************************************************************************

    /** Optional config for the background executor. */
    tooSimple.Option<Executor> backgroundExecutorKey =
            new ConfigOption<>(
                    "camerax.core.thread.backgroundExecutor", Executor.class, null);

}
