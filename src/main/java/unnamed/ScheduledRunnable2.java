/*
 * Wraps a task run by an executor so it can be cancelled and removed from its parent
 * DisposableContainer. Three atomic slots hold the state: slot 0 the parent (later DISPOSED or
 * DONE), slot 1 the task's Future (later an interrupt marker or DONE), and slot 2 the thread
 * running the task. dispose, setFuture and run race through compare-and-set loops on these slots,
 * so whichever comes first decides whether the Future is cancelled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledRunnable2 extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

    private static final long serialVersionUID = -6120223772001106981L;

    // 取消状态
    public static final Object DISPOSED = new Object();

    // 中断状态
    public static final Object INTERRUPT_FALSE = new Object();
    public static final Object INTERRUPT_TRUE = new Object();

    // 完成状态
    public static final Object DONE = new Object();

    // 实际任务
    public final Runnable task;

    public ScheduledRunnable2(Runnable task, DisposableContainer parent) {
        super(3);
        this.task = task;
        lazySet(0, parent);
    }


    @Override
    public boolean isDisposed() {
        Object first = get(0);
        return first == DISPOSED || first == DONE;
    }

    public void setFuture(Future<?> future) {
        for (;;) {
            Object temp = get(1);

            // If dispose ran before the Future arrived, slot 1 already holds an interrupt marker
            // and the new Future is cancelled with the matching flag. If the task has already
            // finished, the Future is ignored.
            if (temp == DONE) return;

            if (temp == INTERRUPT_FALSE) {
                future.cancel(false);
                return;
            }

            if (temp == INTERRUPT_TRUE) {
                future.cancel(true);
                return;
            }

            if (compareAndSet(1, temp, future) ) return;
        }
    }

    @Override
    public void dispose() {

        // 取消关联的 Future,仅在非执行线程调用时中断
        for (;;) {
            Object temp = get(1);

            if (temp == DONE || temp == INTERRUPT_FALSE || temp == INTERRUPT_TRUE) {
                break;
            }

            // No interrupt is requested when dispose is called from the thread running the task,
            // so a task that cancels itself does not interrupt its own thread.
            boolean interrupt = get(2) != Thread.currentThread();
            Object next = (interrupt) ? INTERRUPT_TRUE : INTERRUPT_FALSE;

            if (compareAndSet(1, temp, next) ) {
                if (temp != null) {
                    //noinspection unchecked
                    ((Future<Object>) temp).cancel(interrupt);
                }
                break;
            }
        }

        // 当前非取消状态,取消对父容器的订阅
        for (;;) {
            Object parent = get(0);

            if (parent == DONE || parent == DISPOSED || parent == null) {
                break;
            }

            // Only the caller that wins this swap removes the task from the parent, so concurrent
            // dispose calls remove it just once.
            if ( compareAndSet(0, parent, DISPOSED) ) {
                ((DisposableContainer) parent).remove(this);
                break;
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {

        lazySet(2, Thread.currentThread());

        try {
            task.run();
        } catch (Throwable e) {
            try {
                RxPlugins.onError(e);
            } catch (Throwable e2) {
                // When the error hook itself throws, the same cleanup as a normal finish runs
                // before the throwable is rethrown, so the parent still drops this task.
                lazySet(2, null);

                Object parent = get(0);
                if (parent != DISPOSED && compareAndSet(0, parent, DONE) && parent != null) {
                    ((DisposableContainer) parent).remove(this);
                }

                for (;;) {
                    Object f = get(1);
                    if (f == INTERRUPT_FALSE || f == INTERRUPT_TRUE) {
                        break;
                    }
                    if ( compareAndSet(1, f, DONE) ) {
                        break;
                    }
                }

                throw e2;
            }
        }

        lazySet(2, null);

        Object parent = get(0);
        if (parent != DISPOSED && compareAndSet(0, parent, DONE) && parent != null) {
            ((DisposableContainer) parent).remove(this);
        }

        for (;;) {
            Object f = get(1);
            // A Future already cancelled by dispose keeps its interrupt marker. Otherwise DONE
            // makes a later setFuture ignore its Future.
            if (f == INTERRUPT_FALSE || f == INTERRUPT_TRUE) {
                break;
            }
            if ( compareAndSet(1, f, DONE) ) {
                break;
            }
        }

    }
}
