/*
 * Plain stand-in for the backend's billing endpoints (VIP activation code, WeChat Pay and Alipay
 * orders). It answers unpaid: every activation code is refused, and an order is created but
 * never paid, so no account becomes VIP.
 */
package com.example.raccoon.dialogwidget.stub;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BillingStandIn {

    /** The answer for a billing route, or null when the route is not one of these. */
    Object handle(String method, List<String> p, Map<String, String> query, BackendServer.User user) {
        String route = method + " " + String.join("/", p);
        boolean order = p.size() == 4 && "GET".equals(method)
                && (route.startsWith("GET wx/pay/order/") || route.startsWith("GET pay/alipay/order/"));
        if (!"POST vip/code".equals(route) && !order) {
            return null;
        }
        if (user == null) {
            return SignInStandIn.expired();
        }
        if (!order) {
            return StubHttp.resp(1, "激活码无效");
        }
        String orderId = UUID.randomUUID().toString().replace("-", "");
        if ("wx".equals(p.get(0))) {
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("prepayid", orderId);
            param.put("noncestr", orderId.substring(0, 16));
            param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return StubHttp.resp(0, "订单已创建", StubHttp.GSON.toJson(param));
        }
        return StubHttp.resp(0, "订单已创建", "out_trade_no=" + orderId + "&type=" + p.get(3));
    }
}
