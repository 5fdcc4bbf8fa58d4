package unnamed;

import java.util.concurrent.Executor;

/** Camera configuration for an {@link Executor} for backgroundExecutor tasks. */
public interface ExecutorConfig extends KeyValueStore {
    // Option Declarations:
    // *********************************************************************************************

    /** Optional config for the background executor. */
    Config.Option<Executor> backgroundExecutorKey =
            new OptionImpl<>(
                    "camerax.core.thread.backgroundExecutor", Executor.class, null);

}
