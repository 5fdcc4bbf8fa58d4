/*
 * Runs submitted tasks one at a time, in the order they were submitted, on top of a delegate
 * executor. It keeps its own queue and at most one QueueWorker submitted to the delegate. runState
 * and runCount are guarded by the queue's monitor. execute adds the task to the queue and submits
 * the worker only when none is queued or running. The worker drains the queue until it is empty
 * and then sets the state back to idle.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// 按提交顺序依次执行任务的执行器
public final class SequentialExecutor implements Executor {
    public final Executor executor;
    public final QueueWorker worker = new QueueWorker();
    public final Deque<Runnable> queue = new ArrayDeque<>();
    // 1: 空闲, 2: 正在提交工作者, 3: 工作者已提交, 4: 工作者正在执行
    public int runState = 1;
    /**
     * Incremented each time a worker starts draining, so execute can tell whether the worker it
     * submitted has already begun.
     */
    public long runCount = 0;

    public SequentialExecutor(Executor executor) {
        Objects.requireNonNull(executor);
        this.executor = executor;
    }

    @Override
    public void execute(final Runnable task) {
        Objects.requireNonNull(task);
        final long oldRunCount;
        Runnable wrapped;
        synchronized (this.queue) {
            // A worker that is queued or running will pick the task up from the queue, so no new
            // submission is needed.
            if (this.runState == 4 || this.runState == 3) {
                this.queue.add(task);
                return;
            }
            oldRunCount = this.runCount;
            // The wrapper is a new object, so removeLastOccurrence removes exactly this entry even
            // when the same Runnable was submitted twice.
            wrapped = new Runnable() {
                @Override
                public void run() {
                    task.run();
                }
            };
            this.queue.add(wrapped);
            this.runState = 2;
        }
        try {
            this.executor.execute(this.worker);
        } catch (RuntimeException | Error e) {
            synchronized (this.queue) {
                // If the task is still queued in state 1 or 2, it is removed and the exception is
                // rethrown. If a worker already took it, a rejection is ignored.
                boolean removed = (this.runState == 1 || this.runState == 2) && this.queue.removeLastOccurrence(wrapped);
                // 被拒绝但任务已不在队列中（已被工作者取走）时忽略异常
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
            }
            return;
        }
        // This read is outside the lock and only skips the locked check when a worker has already
        // changed the state.
        if (this.runState != 2) {
            return;
        }
        synchronized (this.queue) {
            // The state moves to 3 only if no worker has started since submission; a changed
            // runCount means the worker already ran.
            if (this.runCount == oldRunCount && this.runState == 2) {
                this.runState = 3;
            }
        }
    }

    public final class QueueWorker implements Runnable {

        public final void drainQueue() {
            boolean interruptedDuringTask = false;
            boolean hasSetRunning = false;
            try {
                while (true) {
                    Runnable task = null;
                    synchronized (SequentialExecutor.this.queue) {
                        // On the first pass only, a worker that finds another one running (state
                        // 4) exits and leaves the queue to it.
                        if (!hasSetRunning) {
                            if (SequentialExecutor.this.runState == 4) {
                                return;
                            }
                            SequentialExecutor.this.runCount = SequentialExecutor.this.runCount + 1;
                            SequentialExecutor.this.runState = 4;
                            hasSetRunning = true;
                        }
                        task = SequentialExecutor.this.queue.poll();
                        if (task == null) {
                            SequentialExecutor.this.runState = 1;
                            return;
                        }
                    }
                    // This clears the interrupt flag before each task, so one task's interrupt
                    // does not reach the next one. The finally block restores the flag.
                    interruptedDuringTask |= Thread.interrupted();
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        // Runtime exceptions are logged and the loop goes on to the next task,
                        // while Errors reach run().
                        Log.e("SequentialExecutor", "Exception while executing runnable " + task, e);
                    }
                }
            } finally {
                if (interruptedDuringTask) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void run() {
            try {
                drainQueue();
            } catch (Error e) {
                synchronized (SequentialExecutor.this.queue) {
                    // The state goes back to idle so a later execute submits a new worker for any
                    // tasks still queued.
                    SequentialExecutor.this.runState = 1;
                }
                throw e;
            }
        }
    }
}
