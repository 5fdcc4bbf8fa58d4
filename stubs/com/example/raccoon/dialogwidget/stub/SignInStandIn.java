/*
 * Plain stand-in for the backend's sign-in endpoints (SMS code login, WeChat login, binding,
 * account info, nickname, account deletion). SMS code login issues a token for a phone when the
 * code given is the one last issued to it; the SMS provider's "send a code" step is the endpoint
 * GET /dialogwidget/stub/sms/{zone}/{phone}, which issues a six-digit code and answers it in
 * data.code (the cn.smssdk stand-in reads it there). WeChat login and WeChat binding refuse, as
 * there is no WeChat here.
 */
package com.example.raccoon.dialogwidget.stub;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class SignInStandIn {
    private final BackendServer backend;
    private final Map<String, String> codesIssued = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;

    SignInStandIn(BackendServer backend) {
        this.backend = backend;
    }

    /** The answer for a sign-in route, or null when the route is not one of these. */
    Object handle(HttpExchange exchange, String method, List<String> p, Map<String, String> query) {
        synchronized (backend) {
            String route = method + " " + String.join("/", p);
            if (p.size() == 4 && "GET".equals(method) && "stub".equals(p.get(0)) && "sms".equals(p.get(1))) {
                String code = String.format("%06d", random.nextInt(1000000));
                codesIssued.put(p.get(2) + " " + p.get(3), code);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("code", code);
                return StubHttp.resp(0, "验证码已发送", data);
            }
            if ("POST user/login".equals(route)) {
                return login(query.get("zone"), query.get("phone"), query.get("code"));
            }
            if (p.size() == 4 && "GET".equals(method) && route.startsWith("GET user/login/wx/")) {
                return StubHttp.resp(1, "未安装微信，无法使用微信登录");
            }
            BackendServer.User user = backend.userOf(exchange);
            if (p.size() == 4 && route.startsWith("GET user/bind/wx/")) {
                return user == null ? expired() : StubHttp.resp(1, "未安装微信，无法绑定微信");
            }
            if (p.size() == 6 && route.startsWith("GET user/bind/phone/")) {
                if (user == null) {
                    return expired();
                }
                if (!p.get(5).equals(codesIssued.get(p.get(3) + " " + p.get(4)))) {
                    return StubHttp.resp(1, "验证码错误");
                }
                user.zone = p.get(3);
                user.phone = p.get(4);
                return StubHttp.resp(0, "绑定成功", userData(user));
            }
            switch (route) {
                case "GET user/new/info":
                    return user == null ? expired() : StubHttp.resp(0, "账户信息已更新", userData(user));
                case "PUT user/nick":
                    if (user == null) {
                        return expired();
                    }
                    String nick = query.get("nick");
                    if (nick == null || nick.trim().isEmpty()) {
                        return StubHttp.resp(1, "昵称不能为空");
                    }
                    user.userNick = nick;
                    return StubHttp.resp(0, "昵称修改成功");
                case "GET user/del/account":
                    if (user == null) {
                        return expired();
                    }
                    backend.usersByToken.remove(user.token);
                    return StubHttp.resp(0, "账户已删除");
                default:
                    return null;
            }
        }
    }

    private Object login(String zone, String phone, String code) {
        if (zone == null || phone == null || code == null || code.isEmpty()) {
            return StubHttp.resp(1, "参数错误");
        }
        if (!codesIssued.containsKey(zone + " " + phone)) {
            return StubHttp.resp(1, "请先获取验证码");
        }
        if (!code.equals(codesIssued.get(zone + " " + phone))) {
            return StubHttp.resp(1, "验证码错误");
        }
        BackendServer.User user = null;
        for (BackendServer.User known : backend.usersByToken.values()) {
            if (phone.equals(known.phone) && zone.equals(known.zone)) {
                user = known;
            }
        }
        if (user != null) {
            backend.usersByToken.remove(user.token);
        } else {
            user = new BackendServer.User();
            user.userId = String.valueOf(nextUserId++);
            user.zone = zone;
            user.phone = phone;
            user.userNick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        backend.usersByToken.put(user.token, user);
        return StubHttp.resp(0, "登录成功", userData(user));
    }

    static Map<String, Object> expired() {
        return StubHttp.resp(9, "登录过期，请重新登录");
    }

    static Map<String, Object> userData(BackendServer.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("userNick", user.userNick);
        data.put("token", user.token);
        data.put("zone", user.zone);
        data.put("phone", user.phone);
        data.put("wxHeadImgUrl", user.wxHeadImgUrl);
        data.put("vipExpiryDate", user.vipExpiryDate);
        return data;
    }
}
