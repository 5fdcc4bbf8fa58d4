/*
 * Replacement for the app's page on the app store (https://www.coolapk.com/apk/<package>) that
 * VersionCheckTask reads: an HTML page with the two fields it selects, the latest version name
 * (.list_app_info) and the update log (.apk_left_title_info, items separated by "-").
 */
package com.example.raccoon.dialogwidget.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

final class VersionPageServer {
    static final String PACKAGE = "com.example.raccoon.dialogwidget";
    static final String VERSION_NAME = "4.4_20211016";
    static final String UPDATE_LOG = "-修复已知问题-优化小部件刷新-------新增打卡同步";

    private VersionPageServer() {
    }

    static HttpServer start() throws IOException {
        return StubHttp.start("stub-version", exchange -> {
            try {
                if (!("/apk/" + PACKAGE).equals(exchange.getRequestURI().getPath())) {
                    StubHttp.send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>");
                    return;
                }
                String html = "<html><head><title>会话微件</title></head><body>"
                        + "<p class=\"list_app_info\">" + VERSION_NAME + "</p>"
                        + "<p class=\"apk_left_title_info\">" + UPDATE_LOG + "</p>"
                        + "</body></html>";
                StubHttp.send(exchange, 200, "text/html; charset=utf-8", html);
            } finally {
                exchange.close();
            }
        });
    }
}
