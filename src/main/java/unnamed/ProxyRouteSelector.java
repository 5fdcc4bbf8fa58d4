/*
 * Works out which proxies to try for a server address when it is constructed. A proxy set on the
 * address is used alone. Otherwise the address's proxy selector is asked about the URL's URI, and
 * its answer is copied. If that answer is null or empty, the list falls back to a single NO_PROXY.
 * nextProxyIndex marks progress through that list, and hasNext also counts any recorded failed
 * routes as remaining work.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks the proxies to try for a server address.
 */
public final class ProxyRouteSelector {
    /** A list of selected routes. */
    public static final class Selection {
        public final List<FailedRoute> routes;
        /**
         * nextIndex is a cursor into routes, and hasNext is true while it is below the size. An
         * empty list reports no next route at once.
         */
        public int nextIndex = 0;

        public Selection(List<FailedRoute> routes) {
            this.routes = routes;
        }

        public boolean hasNext() {
            return nextIndex < routes.size();
        }
    }

    public final ServerAddress address;
    public final RouteHistory routeHistory;
    public final RequestCall call;
    public final ConnectionListener listener;

    /**
     * The empty default is always replaced in the constructor, so after construction the list
     * holds at least one proxy.
     */
    public List<Proxy> proxies = Collections.emptyList();
    public int nextProxyIndex;

    public List<InetSocketAddress> inetSocketAddresses = Collections.emptyList();
    public final List<FailedRoute> failedRoutes = new ArrayList<>();

    public ProxyRouteSelector(ServerAddress address, RouteHistory routeHistory, RequestCall call,
                              ConnectionListener listener) {
        this.address = address;
        this.routeHistory = routeHistory;
        this.call = call;
        this.listener = listener;

        ServerUrl url = address.url;
        Proxy proxy = address.proxy;
        // If the user specifies a proxy, try that and only that.
        if (proxy != null) {
            proxies = Collections.singletonList(proxy);
        } else {
            // Example: if the selector returns an empty list, proxies becomes [NO_PROXY] with size
            // 1. hasNextInetSocketAddress is then true until nextProxyIndex reaches 1.
            List<Proxy> proxiesOrNull = address.proxySelector.select(url.uri());
            proxies = (proxiesOrNull != null && !proxiesOrNull.isEmpty())
                    ? ListUtils.immutableCopy(proxiesOrNull)
                    : ListUtils.immutableOf(new Proxy[]{Proxy.NO_PROXY});
        }
        nextProxyIndex = 0;
    }

    public final boolean hasNextInetSocketAddress() {
        return nextProxyIndex < proxies.size();
    }

    public boolean hasNext() {
        // hasNext stays true after every proxy is used up, as long as failedRoutes is not empty.
        return hasNextInetSocketAddress() || !failedRoutes.isEmpty();
    }
}
