/*
 * Provides a minimal reactive stream base. Each operator wraps the current source in a new
 * Observable, and nothing runs until subscribe() reaches the outermost one, whose subscribeActual
 * subscribes its own source in turn. A chain such as subscribeOn, map, observeOn, subscribe is
 * therefore built outward and subscribed back toward the original source. Subclasses implement
 * only subscribeActual, and subscribe guards that call so failures are reported to RxPlugins.
 */
package unnamed;

import java.util.Objects;

public abstract class Observable<T> implements ObservableSource<T> {

    // 设置订阅实际执行线程
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SubscribeOnOperator<>(this, scheduler);
    }

    // 向当前Observable订阅监听器
    public final void subscribe(Observer<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            // A NullPointerException is rethrown unchanged. Any other throwable first passes
            // throwIfFatal, is reported to RxPlugins.onError, and is then rethrown as the cause of
            // a NullPointerException, so callers see one exception type.
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            RxPlugins.throwIfFatal(e);
            RxPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    // 指定操作数据时的线程
    public final Observable<T> observeOn(Scheduler scheduler) {
        // Uses the shared default buffer size, which checkPositive rejects if it is zero or
        // negative, and passes false as the third argument of ObservableObserveOn.
        int bufferSize = BufferDefaults.bufferSize;
        Checks.checkPositive(bufferSize, "bufferSize");
        return new ObservableObserveOn<>(this, scheduler, false, bufferSize);
    }

    // 指定上游转换映射到下游
    public final <R> Observable<R> map(Function<? super T, ? extends R> func) {
        return new MapOperator<>(this, func);
    }

    // 数据经过时先交给onNext执行；它抛出的异常结束订阅并交给下游onError
    public final Observable<T> doOnNext(Consumer<? super T> onNext) {
        Objects.requireNonNull(onNext, "onNext is null");
        final Observable<T> source = this;
        return new Observable<T>() {
            @Override
            public void subscribeActual(final Observer<? super T> observer) {
                source.subscribe(new Observer<T>() {
                    Disposable upstream;
                    // done is set once a terminal event passes. After that, onNext is dropped, a
                    // second onError goes to RxPlugins instead of downstream, and onComplete is
                    // ignored, so downstream sees at most one terminal event.
                    boolean done;

                    @Override
                    public void onSubscribe(Disposable d) {
                        upstream = d;
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        try {
                            onNext.accept(t);
                        } catch (Throwable e) {
                            RxPlugins.throwIfFatal(e);
                            // The upstream is disposed before the error is forwarded, so the
                            // source stops emitting, and the failing item never reaches
                            // downstream.
                            upstream.dispose();
                            onError(e);
                            return;
                        }
                        observer.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (done) {
                            RxPlugins.onError(e);
                            return;
                        }
                        done = true;
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (!done) {
                            done = true;
                            observer.onComplete();
                        }
                    }
                });
            }
        };
    }

    // 订阅开始时先交给onSubscribe执行；它抛出的异常取消订阅并交给下游onError
    public final Observable<T> doOnSubscribe(Consumer<? super Disposable> onSubscribe) {
        Objects.requireNonNull(onSubscribe, "onSubscribe is null");
        final Observable<T> source = this;
        return new Observable<T>() {
            @Override
            public void subscribeActual(final Observer<? super T> observer) {
                source.subscribe(new Observer<T>() {
                    boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        try {
                            onSubscribe.accept(d);
                        } catch (Throwable e) {
                            RxPlugins.throwIfFatal(e);
                            d.dispose();
                            failed = true;
                            // Downstream still receives onSubscribe, with the already disposed
                            // handle, before onError, keeping the onSubscribe-first order. failed
                            // then blocks every later event from the source.
                            observer.onSubscribe(d);
                            observer.onError(e);
                            return;
                        }
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        if (!failed) {
                            observer.onNext(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!failed) {
                            observer.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!failed) {
                            observer.onComplete();
                        }
                    }
                });
            }
        };
    }

    // 实际的订阅逻辑,由子类实现
    public abstract void subscribeActual(Observer<? super T> observer);
}
