/*
 * Launcher of the replacement servers (no outside counterpart). Starts, once per JVM, the app
 * backend (BackendServer, for http://api.server.example), the quote service (QuoteServer, for
 * https://v1.hitokoto.cn) and the version page (VersionPageServer, for https://www.coolapk.com)
 * on free ports of 127.0.0.1, and points the app at them through the host setting: the system
 * properties dialogwidget.host.<host> read by unnamed.HostSetting.
 */
package com.example.raccoon.dialogwidget.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

public final class StubServers {
    public static final String BACKEND_HOST = "api.server.example";
    public static final String QUOTE_HOST = "v1.hitokoto.cn";
    public static final String VERSION_HOST = "www.coolapk.com";
    private static final String PREFIX = "dialogwidget.host.";

    private StubServers() {
    }

    /** Starts the three servers unless this JVM already runs them; returns the backend URL. */
    public static synchronized String start() throws IOException {
        String running = System.getProperty(PREFIX + BACKEND_HOST);
        if (running != null && System.getProperty(PREFIX + QUOTE_HOST) != null
                && System.getProperty(PREFIX + VERSION_HOST) != null) {
            return running;
        }
        HttpServer backend = BackendServer.start();
        HttpServer quote = QuoteServer.start();
        HttpServer version = VersionPageServer.start();
        System.setProperty(PREFIX + QUOTE_HOST, StubHttp.url(quote));
        System.setProperty(PREFIX + VERSION_HOST, StubHttp.url(version));
        System.setProperty(PREFIX + BACKEND_HOST, StubHttp.url(backend));
        return StubHttp.url(backend);
    }

    /** Runs the servers until the process is stopped, printing the setting to use. */
    public static void main(String[] args) throws Exception {
        start();
        for (String host : new String[]{BACKEND_HOST, QUOTE_HOST, VERSION_HOST}) {
            System.out.println("-D" + PREFIX + host + "=" + System.getProperty(PREFIX + host));
        }
        Thread.currentThread().join();
    }
}
