/*
 * Unwraps a stream of ApiResponse values: each successful response passes only its body
 * downstream. The first unsuccessful response disposes the upstream and ends the stream with a
 * NotificationException. The inner observer's done flag then drops later items and completion, and
 * sends later upstream errors to RxPlugins.
 */
package unnamed;

public final class DematerializeObservable<T> extends Observable<T> {
  public final Observable<ApiResponse<T>> upstream;

  public DematerializeObservable(Observable<ApiResponse<T>> upstream) {
    this.upstream = upstream;
  }

  @Override
  public void subscribeActual(Observer<? super T> observer) {
    upstream.subscribe(new DematerializeObserver<>(observer));
  }

  public static class DematerializeObserver<R> implements Observer<ApiResponse<R>> {
    public final Observer<? super R> downstream;
    public boolean done;
    private Disposable upstreamDisposable;

    public DematerializeObserver(Observer<? super R> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      upstreamDisposable = disposable;
      // The upstream disposable is handed on as-is, so disposing downstream cancels the upstream
      // directly.
      downstream.onSubscribe(disposable);
    }

    @Override
    public void onNext(ApiResponse<R> t) {
      if (done) {
        return;
      }
      if (t.isSuccess()) {
        downstream.onNext(t.body);
      } else {
        // done is set before disposing, so any event that arrives during or after disposal is
        // dropped.
        done = true;
        if (upstreamDisposable != null) {
          upstreamDisposable.dispose();
        }
        NotificationException ex = new NotificationException(t);
        try {
          downstream.onError(ex);
        } catch (Throwable e) {
          // Fatal errors are rethrown; otherwise the downstream failure is reported globally
          // together with the original NotificationException.
          RxPlugins.throwIfFatal(e);
          RxPlugins.onError(new CompositeException(ex, e));
        }
      }
    }

    @Override
    public void onComplete() {
      if (!done) {
        downstream.onComplete();
      }
    }

    @Override
    public void onError(Throwable throwable) {
      if (!done) {
        downstream.onError(throwable);
      } else {
        // An upstream error after a failed response cannot reach downstream again, so it goes to
        // RxPlugins.
        AssertionError assertionError =
            new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
        assertionError.initCause(throwable);
        RxPlugins.onError(assertionError);
      }
    }
  }
}
