/*
 * Drives the Rx copy and AsyncLoader end to end under Robolectric and checks both what arrives and
 * on which thread it arrives. Work runs on the copy's schedulers. Deliveries observed on
 * AndroidSchedulers.mainThread() wait on the main looper and run only when the test idles that
 * looper through shadowOf(...).idle(). Recorder captures each event together with its thread.
 * idleMainUntil, or a local loop, keeps pumping the looper until the expected events are in or a
 * deadline passes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Rx copy as the app chains it: work on a background scheduler, results on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxChainTest {

    /** Records events and the thread each arrived on. */
    static final class Recorder<T> implements Observer<T> {
        /**
         * Only the delivering callbacks write these lists. With observeOn(mainThread) those
         * callbacks run inside idle() on the Robolectric main thread, which is also the test
         * thread, so the test reads the plain lists on that same thread.
         */
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        Disposable disposable;
        /**
         * Either terminal callback sets this, and idleMainUntil polls it so it can stop early.
         */
        volatile boolean terminated;

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(T t) {
            events.add(t);
            threads.add(Thread.currentThread());
        }

        @Override
        public void onError(Throwable e) {
            events.add("error:" + e.getMessage());
            threads.add(Thread.currentThread());
            terminated = true;
        }

        @Override
        public void onComplete() {
            events.add("complete");
            threads.add(Thread.currentThread());
            terminated = true;
        }
    }

    /** Runs the main looper until the observer is terminated or the time is up. */
    private static void idleMainUntil(Recorder<?> r, long millis) {
        // Background work may post after an idle() pass has run, so the loop repeats idle() and
        // sleeps 5 ms between passes. On timeout it simply returns, and the caller's assertions
        // then report whatever has arrived.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (r.terminated) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void taskChainRunsInBackgroundAndDeliversOnMainLooper() {
        AtomicReference<Thread> worker = new AtomicReference<>();
        Recorder<Object> r = new Recorder<>();
        // As ListSortActivity/PhotoPickerView build it.
        new AsyncTaskChain<Object>(emitter -> {
            // The thread is kept so the test can check that the loader ran off the main looper.
            worker.set(Thread.currentThread());
            emitter.onNext("items");
            ((AsyncTaskChain.TaskEmitter) emitter).onComplete();
        }).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(r);

        idleMainUntil(r, 5000);
        assertEquals(List.of("items", "complete"), r.events);
        // Work must not run on the main looper's thread, but both deliveries, "items" and
        // "complete", must run there.
        assertNotSame(Looper.getMainLooper().getThread(), worker.get());
        for (Thread t : r.threads) {
            assertSame(Looper.getMainLooper().getThread(), t);
        }
    }

    @Test
    public void exceptionInLoaderReachesOnErrorOnMainLooper() {
        Recorder<Object> r = new Recorder<>();
        // The loader throws instead of emitting. The chain must turn this into a single onError
        // that carries the exception's message, delivered on the main looper, with no onComplete
        // after it.
        new AsyncTaskChain<Object>(emitter -> {
            throw new RuntimeException("数据传递错误，请重试");
        }).subscribeOn(SchedulerHolder.newThreadScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(r);

        idleMainUntil(r, 5000);
        assertEquals(List.of("error:数据传递错误，请重试"), r.events);
        assertSame(Looper.getMainLooper().getThread(), r.threads.get(0));
    }

    @Test
    public void countdownIntervalTakeMapCountsDownAndCompletes() {
        // As LoginDialogFragment's resend countdown, with a 1 ms tick.
        Recorder<String> r = new Recorder<>();
        // The expected list implies the timer emits 0, 1, 2, 3 at 1 ms steps from no delay.
        // take(4) passes those four values and then completes. 3 - aLong maps them to 3, 2, 1, 0
        // before formatting, so the labels count down to (0) and end with "complete".
        new ObservableTake<>(new TimerObservable(0L, 1L, TimeUnit.MILLISECONDS, SchedulerHolder.computationScheduler), 4)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map((Function<Long, Long>) aLong -> 3 - aLong)
                .map((Function<Long, String>) aLong -> String.format("(%s)秒后重发", aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r);

        idleMainUntil(r, 5000);
        assertEquals(List.of("(3)秒后重发", "(2)秒后重发", "(1)秒后重发", "(0)秒后重发", "complete"), r.events);
    }

    @Test
    public void disposeStopsTheInterval() {
        List<Long> produced = new ArrayList<>();
        Recorder<Long> r = new Recorder<>();
        // No take is applied, so this timer ticks every 5 ms until it is disposed. produced
        // records each value on the computation thread, which is why it is locked, so ticks are
        // counted apart from delivery.
        new TimerObservable(0L, 5L, TimeUnit.MILLISECONDS, SchedulerHolder.computationScheduler)
                .map(v -> {
                    synchronized (produced) {
                        produced.add(v);
                    }
                    return v;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r);

        long end = System.currentTimeMillis() + 5000;
        // This loop idles without sleeping until the first delivery arrives. If nothing comes
        // within 5 s, get(0) below fails with an index error.
        while (r.events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0L, r.events.get(0));
        r.disposable.dispose();
        assertTrue(r.disposable.isDisposed());
        int seen = r.events.size();
        int producedAtDispose;
        synchronized (produced) {
            producedAtDispose = produced.size();
        }
        try {
            // 60 ms is twelve 5 ms periods. If the timer were still running, produced would grow
            // by far more than one.
            Thread.sleep(60);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Values already queued on the main looper when dispose ran are still run by this idle().
        // The size check that follows therefore requires the delivery step itself to drop them
        // once it is disposed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(seen, r.events.size());
        synchronized (produced) {
            // At most a tick already running when dispose was called.
            assertTrue(produced.size() <= producedAtDispose + 1);
        }
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void asyncLoaderFinishesOrFailsOnMainLooper() {
        List<Object> seen = new ArrayList<>();
        // Raw Callback as WallpaperCropTask implements it: execute() with no args hands it a Void[].
        AsyncLoader.Callback callback = new AsyncLoader.Callback() {
            public void onStart() {
                seen.add("start");
            }

            public Object doInBackground(Object[] objects) {
                // The cast fails unless execute() with no arguments passes a Void[]. The first run
                // would then throw instead of returning "background".
                Void[] none = (Void[]) objects;
                // seen holds one entry ("start") during the first run and four during the second,
                // so only the second run throws. Its message then reaches onError.
                if (seen.size() > 1) {
                    throw new IllegalStateException("second run fails");
                }
                return Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "background";
            }

            public void onFinish(Object result) {
                seen.add(result);
                // This records whether onFinish ran on the main looper thread, and the expected
                // true checks it.
                seen.add(Thread.currentThread() == Looper.getMainLooper().getThread());
            }

            public void onError(Exception e) {
                seen.add(e.getMessage());
            }
        };
        new AsyncLoader<>(callback).execute();
        // One 5 s deadline covers both runs. Each loop waits for its run's entries, 3 after the
        // first and 5 after the second, so the second execute starts only once the first has
        // finished.
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        new AsyncLoader<>(callback).execute();
        while (seen.size() < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("start", "background", true, "start", "second run fails"), seen);
    }
}
