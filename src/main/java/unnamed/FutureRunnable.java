/*
 * Adapts a Runnable to Callable: call runs the task on the calling thread and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FutureRunnable extends RunnerBase implements Callable {

    private static final long serialVersionUID = 1811839108042568751L;

    public FutureRunnable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Object call() {
        runner = Thread.currentThread();
        try {
            task.run();
        } finally {
            lazySet(FINISHED);
            runner = null;

        }
        return null;
    }
}
