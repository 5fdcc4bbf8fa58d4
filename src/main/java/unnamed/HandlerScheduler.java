/*
 * Scheduler that runs tasks on a Handler's thread by posting delayed messages. scheduleDirect
 * posts single tasks. createWorker returns a HandlerWorker whose messages all carry the worker as
 * their token, so disposing it cancels everything it queued. Each task is wrapped in a
 * ScheduledRunnable, which can be cancelled on its own and passes thrown errors to
 * RxPlugins.onError. With async set, messages are marked asynchronous so that looper sync barriers
 * do not hold them back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks by posting them to a Handler (the main looper's for AndroidSchedulers).
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // Obtaining the message with a Runnable makes it the message's callback, so the handler
        // runs scheduled rather than handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // Negative delays are clamped to 0, so a delay of -5 seconds is delivered at once.
        // toMillis truncates, so 1500 microseconds becomes 1 ms.
        handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
        return scheduled;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    static final class HandlerWorker extends Worker {
        final Handler handler;
        final boolean async;
        /**
         * volatile, because dispose and schedule may run on different threads.
         */
        volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            // The worker is the token, so dispose() removes all of its pending messages at once.
            message.obj = this;
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
            // A dispose that ran between the first check and the send may have missed this
            // message, so the message is removed here and an empty Disposable is returned.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker. A task that is already
            // running is not interrupted.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class ScheduledRunnable implements Runnable, Disposable {
        final Handler handler;
        final Runnable delegate;
        volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                RxPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            // Removes the pending message if it has not run yet. A run already in progress
            // finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
