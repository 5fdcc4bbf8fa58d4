/*
 * Fetches a URL with jsoup and returns the parsed document as an HtmlElement. The URL is first
 * redirected through HostSetting, and the timeout comes from settings.
 */
package unnamed;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;

/**
 * Fetches and parses a page or feed with the served jsoup; the host setting (HostSetting) applies.
 */
public class HttpConnection {
    public final String url;
    public final Settings settings = new Settings();

    public HttpConnection(String url) {
        this.url = url;
    }

    public static HttpConnection connect(String url) {
        return new HttpConnection(url);
    }

    public HtmlElement get() throws IOException {
        // The URL is resolved on each get, so a property set after construction still applies.
        Connection connection = Jsoup.connect(HostSetting.resolve(url)).timeout(settings.timeoutMillis);
        // jsoup throws an IOException on network failure or on a non-success HTTP status.
        return new HtmlElement(connection.get());
    }

    public static class Settings {
        /** 0 waits without limit. */
        public int timeoutMillis = 30000;
    }
}
