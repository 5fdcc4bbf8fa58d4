/*
 * Opens an exchange for a call. Under the call's lock it checks that the call is not released and
 * has no open exchange. It then gets a pooled connection using the chain's timeouts and the
 * finder's settings, and makes a codec on it. Finally it stores the new exchange on the call,
 * under the lock again, and passes the request down the chain.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class ExchangeInterceptor implements Interceptor {
  /**
   * The constructor keeps nothing; the finder used later is read from the call itself.
   */
  public ExchangeInterceptor(ExchangeFinder exchangeFinder) {
  }

  @Override public Response intercept(Chain chain) {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    RealExchange exchange;

    Request request = realChain.request;
    RealCall realCall = realChain.call;
    // Any method other than GET, such as POST, asks the pool for extensive health checks on the
    // connection.
    boolean doExtensiveHealthChecks = !request.method.equals("GET");
    synchronized (realCall.lock) {
      if (realCall.released) {
        throw new IllegalStateException("released");
      }
      if (realCall.exchange != null) {
        throw new IllegalStateException("cannot make a new request because the previous response is still open: " + "please call response.close()");
      }
    }
    ConnectionPool connectionPool = realCall.connectionPool;

    // Initialize a new exchange on the connection.
    ExchangeFinder finder = realCall.exchangeFinder;
    Objects.requireNonNull(connectionPool);
    ExchangeCodec codec = null;
    int connectTimeout = realChain.connectTimeout;
    int readTimeout = realChain.readTimeout;
    int writeTimeout = realChain.writeTimeout;
    int pingIntervalMillis = finder.pingIntervalMillis;
    boolean retryOnConnectionFailure = finder.retryOnConnectionFailure;
    try {
      codec = connectionPool.find(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis, retryOnConnectionFailure, doExtensiveHealthChecks)
          .newCodec(finder, chain);
    } catch (RouteException e2) {
      // Each setup failure is counted on the pool before the exception propagates.
      connectionPool.trackFailure();
      throw e2;
    } catch (IOException e3) {
      connectionPool.trackFailure();
      // An IOException is wrapped, so connection setup only ever throws RouteException.
      throw new RouteException(e3);
    }
    ExchangeCodec exchangeCodec = codec;
    exchange = new RealExchange(realCall, realCall.listener, realCall.timeout, realCall.connectionPool, exchangeCodec);
    // The exchange is stored and both flags are cleared under the same lock that guarded the
    // checks above.
    synchronized (realCall.lock) {
      realCall.exchange = exchange;
      realCall.exchangeRequested = false;
      realCall.noMoreExchanges = false;
    }
    return realChain.proceed(request, realCall, exchange);
  }
}
