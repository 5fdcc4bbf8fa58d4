package unnamed;

import java.util.Objects;

public abstract class Observable<T> implements Callback3<T> {

    // 设置订阅实际执行线程
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SubscribeOnOperator<>(this, scheduler);
    }

    // 向当前Observable订阅监听器
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            RxPlugins.throwIfFatal(e);
            RxPlugins.onError(e);
            // Fatal errors are rethrown first; others go to RxPlugins.onError and are then
            // rethrown as a NullPointerException carrying the real cause, so callers see only that
            // type.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    // 指定操作数据时的线程
    public final Observable<T> observeOn(Scheduler scheduler) {
        // Uses the shared default buffer size, which must be positive; errors are not delayed
        // (false).
        int bufferSize = BufferDefaults.bufferSize;
        Checks.checkPositive(bufferSize, "bufferSize");
        return new ObservableObserveOn<>(this, scheduler, false, bufferSize);
    }

    // 指定上游转换映射到下游
    public final <R> Observable<R> map(Function<? super T, ? extends R> func) {
        return new MapOperator<>(this, func);
    }

    // 每个数据先交给 onNext 处理, 再原样向下游发送
    public final Observable<T> doOnNext(final Consumer<? super T> onNext) {
        Objects.requireNonNull(onNext, "onNext is null");
        return map(t -> {
            onNext.accept(t);
            return t;
        });
    }

    // 实际的订阅逻辑,由子类实现
    public abstract void subscribeActual(Observer<? super T> observer);
}
