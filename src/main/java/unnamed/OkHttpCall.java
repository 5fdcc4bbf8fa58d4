/*
 * Runs one service method call through the client's OkHttp instance. rawCall builds the request
 * and allows a single execution, and execute or enqueue then run it. parseResponse sorts the reply
 * by status: a non-2xx reply keeps a buffered error body, 204 and 205 give a null body, and other
 * replies are either converted or kept raw. cancel may come before or after execution.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Callback;
import okio.Buffer;

/**
 * A {@link Call2} run by the served OkHttp: builds the request from the service method and its
 * arguments, then converts a 2xx body or keeps the error body.
 */
public final class OkHttpCall<T> implements Call2<T> {
    private final ApiClient.ServiceMethod serviceMethod;
    private final Object[] args;
    private okhttp3.Call rawCall;
    private volatile boolean canceled;
    private boolean executed;

    OkHttpCall(ApiClient.ServiceMethod serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    private synchronized okhttp3.Call rawCall() {
        // Every call object runs once; clone gives a fresh one to run again.
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
        rawCall = serviceMethod.client.client.newCall(serviceMethod.toRequest(args));
        // A cancel that came before execution is applied as soon as the OkHttp call exists.
        if (canceled) {
            rawCall.cancel();
        }
        return rawCall;
    }

    @Override
    public ApiResponse<T> execute() {
        try {
            return parseResponse(rawCall().execute());
        } catch (IOException e) {
            // OkHttp's checked IOException is rethrown unchecked, because execute declares none.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void enqueue(final ErrorObserver<T> callback) {
        final okhttp3.Call call;
        try {
            call = rawCall();
        } catch (RuntimeException e) {
            callback.onSingleError(this, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                callback.onSingleError(OkHttpCall.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response rawResponse) {
                ApiResponse<T> response;
                try {
                    response = parseResponse(rawResponse);
                } catch (Throwable e) {
                    callback.onSingleError(OkHttpCall.this, e);
                    return;
                }
                callback.onSingleSuccess(OkHttpCall.this, response);
            }
        });
    }

    @SuppressWarnings("unchecked")
    ApiResponse<T> parseResponse(okhttp3.Response rawResponse) throws IOException {
        okhttp3.ResponseBody rawBody = rawResponse.body();
        int code = rawResponse.code();
        // Anything outside 200 to 299 is an error; for example, a 404 gives an error response
        // whose body is read fully into memory.
        if (code < 200 || code >= 300) {
            ResponseBody errorBody = new ResponseBody(buffer(rawBody));
            return ApiResponse.error(errorBody, new Response(rawResponse, errorBody));
        }
        // 204 and 205 carry no content, so the body is closed and null is returned without running
        // the converter.
        if (code == 204 || code == 205) {
            rawBody.close();
            return ApiResponse.success(null, new Response(rawResponse, null));
        }
        if (serviceMethod.converter == null) {
            // Without a converter, the raw body is returned; a streaming method gets the live
            // stream, and any other method gets it buffered.
            ResponseBody body = new ResponseBody(serviceMethod.streaming ? rawBody : buffer(rawBody));
            return ApiResponse.success((T) body, new Response(rawResponse, body));
        }
        T body = (T) serviceMethod.converter.convert(new ResponseBody(rawBody));
        return ApiResponse.success(body, new Response(rawResponse, null));
    }

    /**
     * Reads the whole body into memory and closes the original, keeping its content type and
     * length in the copy.
     */
    private static okhttp3.ResponseBody buffer(okhttp3.ResponseBody body) throws IOException {
        try {
            Buffer buffer = new Buffer();
            body.source().readAll(buffer);
            return okhttp3.ResponseBody.create(body.contentType(), buffer.size(), buffer);
        } finally {
            body.close();
        }
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        // The flag is set before reading rawCall, so a call created at the same moment still sees
        // the flag in rawCall.
        canceled = true;
        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Request request() {
        // The request is rebuilt from the arguments on every call, not taken from the one that was
        // sent.
        return new Request(serviceMethod.toRequest(args));
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call2<T> clone() {
        // The copy shares the method and arguments but starts as not executed and not canceled.
        return new OkHttpCall<>(serviceMethod, args);
    }
}
