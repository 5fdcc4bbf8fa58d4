/*
 * Turns a call to an interface method into an HTTP call and adapts it to the method's declared
 * return type. invoke combines the stored call factory, request builder and response converter
 * with the call's arguments in a new OkHttpCall, then hands that call to adapt. CallAdapted
 * returns whatever its call adapter produces. The two suspending variants first adapt the call,
 * then await either the body or the response through the continuation passed as the last argument,
 * and send any exception to awaitError with that same continuation.
 */
package unnamed;

public abstract class HttpServiceMethod<ResponseT, ReturnT> extends BaseInvoker<ReturnT> {
  public final ResponseConverter<ResponseBody, ResponseT> responseConverter;
  public final Call.RequestBuilder requestFactory;
  public final CallFactory callFactory;

  public HttpServiceMethod(
      CallFactory callFactory,
      Call.RequestBuilder requestFactory,
      ResponseConverter<ResponseBody, ResponseT> responseConverter
      ) {
    this.callFactory = callFactory;
    this.requestFactory = requestFactory;
    this.responseConverter = responseConverter;
  }

 @Override 
 public final ReturnT invoke(Object[] args) {
    // A new OkHttpCall is created on every invoke, and the arguments go with it for building the
    // request.
    Call2<ResponseT> call =
        new OkHttpCall<>(callFactory,  args, requestFactory, responseConverter);
    return adapt(call, args);
  }


  public abstract ReturnT adapt(Call2<ResponseT> call, Object[] args);

  public static final class CallAdapted<ResponseT, ReturnT> extends HttpServiceMethod<ResponseT, ReturnT> {
    public final CallAdapter<ResponseT, ReturnT> callAdapter;

    public CallAdapted(
        CallFactory callFactory,
        Call.RequestBuilder requestFactory,
        ResponseConverter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, ReturnT> callAdapter
    ) {
      super(callFactory, requestFactory, responseConverter);
      this.callAdapter = callAdapter;
    }

    @Override
    public ReturnT adapt(Call2<ResponseT> call, Object[] args) {
      // args are not used here; only the adapted call is returned.
      return callAdapter.adapt(call);
    }
  }


  public static final class SuspendBody<ResponseT>
      extends HttpServiceMethod<ResponseT, Object> {
    public final CallAdapter<ResponseT, Call2<ResponseT>> callAdapter;
    public SuspendBody(
        CallFactory callFactory,
        Call.RequestBuilder requestFactory,
        ResponseConverter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, Call2<ResponseT>> callAdapter
        ) {
      super(callFactory, requestFactory, responseConverter);
      this.callAdapter = callAdapter;
    }

    @Override
    public Object adapt(Call2<ResponseT> call, Object[] args) {
      // The call is adapted first, so the await works on the adapter's result rather than on the
      // raw OkHttpCall.
      call = callAdapter.adapt(call);
      // The last argument of a suspending call is its continuation.
      Continuation continuation = (Continuation) args[args.length - 1];
      try {
        // Any exception thrown while starting the wait goes to awaitError with the same
        // continuation instead of propagating.
        return RxPlugins.awaitBody(call, continuation);
      } catch (Exception e) {
        return RxPlugins.awaitError(e, continuation);
      }
    }
  }

  public static final class SuspendNoBody<ResponseT>
      extends HttpServiceMethod<ResponseT, Object> {
    public final CallAdapter<ResponseT, Call2<ResponseT>> callAdapter;
    public SuspendNoBody(
        CallFactory callFactory,
        Call.RequestBuilder requestFactory,
        ResponseConverter<ResponseBody, ResponseT> responseConverter,
        CallAdapter<ResponseT, Call2<ResponseT>> callAdapter,
        boolean isNullable) {
      super(callFactory, requestFactory, responseConverter);
      this.callAdapter = callAdapter;
    }

    @Override
    public Object adapt(Call2<ResponseT> call, Object[] args) {
      call = callAdapter.adapt(call);

      // Requires args to be non-empty with a Continuation last; otherwise this line throws before
      // the try block is reached.
      Continuation continuation = (Continuation) args[args.length - 1];
      try {
        // Awaits the whole response here, where SuspendBody awaits only the body.
        return RxPlugins.awaitResponse(call, continuation);
      } catch (Exception e) {
        return RxPlugins.awaitError(e, continuation);
      }
    }
  }
}
