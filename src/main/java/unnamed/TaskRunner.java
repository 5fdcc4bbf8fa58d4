/*
 * Runs a wrapped task while recording the current thread in runner, and clears it on both paths.
 */
package unnamed;

public final class TaskRunner extends RunnerBase implements Runnable {

    private static final long serialVersionUID = 1811839108042568751L;

    public TaskRunner(Runnable task) {
        super(task);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            task.run();
            runner = null;
        } catch (Throwable ex) {
            // On failure the error goes to RxPlugins.onError, the state is set to FINISHED, and
            // the error is then reported as uncaught.
            RxPlugins.onError(ex);
            runner = null;
            lazySet(FINISHED);
            RxPlugins.reportUncaught(ex);
        }
    }
}
