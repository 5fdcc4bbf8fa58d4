/*
 * Replacement for the app's backend (ServerConfig.baseUrl, http://api.server.example): the
 * /dialogwidget/... endpoints the app calls. Check-in items and year logs are stored per user,
 * the city search runs over a small city list shipped here, the nickname search over the users
 * signed in here, chat pairing records friend pairs, and the constellation of the day is drawn
 * from data shipped here, fixed for a sign and a day. The chat socket {baseUrl}/ws answers with
 * a redirect to ChatRelay. Sign-in (SignInStandIn) and billing
 * (BillingStandIn) are plain stand-ins. Everything lives in memory for the life of the process.
 * Answers are {"code":…,"msg":…,"data":…}; code 9 means the token is missing or unknown.
 */
package com.example.raccoon.dialogwidget.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class BackendServer {

    /** A signed-in user. */
    static final class User {
        String userId;
        String userNick;
        String phone;
        String zone;
        String token;
        String wxHeadImgUrl = "";
        String vipExpiryDate = "0";
        String chatFriendId;
        final Map<String, Map<String, Object>> checkInItems = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> checkInLogs = new LinkedHashMap<>();
    }

    /** Shipped cities: id, name, province. */
    static final String[][] CITIES = {
            {"101010100", "北京", "北京"}, {"101010300", "朝阳", "北京"}, {"101070201", "大连", "辽宁"},
            {"101071201", "朝阳", "辽宁"}, {"101020100", "上海", "上海"}, {"101030100", "天津", "天津"},
            {"101040100", "重庆", "重庆"}, {"101280101", "广州", "广东"}, {"101280601", "深圳", "广东"},
            {"101210101", "杭州", "浙江"}, {"101190101", "南京", "江苏"}, {"101190401", "苏州", "江苏"},
            {"101190501", "南通", "江苏"}, {"101270101", "成都", "四川"}, {"101270501", "南充", "四川"},
            {"101200101", "武汉", "湖北"}, {"101110101", "西安", "陕西"}, {"101250101", "长沙", "湖南"},
            {"101180101", "郑州", "河南"}, {"101300101", "南宁", "广西"}, {"101240101", "南昌", "江西"},
    };

    /** Shipped constellation data. */
    static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "银色", "金色"};
    static final String[] SUMMARIES = {
            "今天适合把计划写下来，一步一步去完成。",
            "与朋友多交流，会有意想不到的收获。",
            "保持耐心，小事情也值得认真对待。",
            "今天状态不错，适合尝试新的事物。",
            "注意休息，别让琐事打乱节奏。",
            "把注意力放在重要的事上，效率会更高。",
    };

    final Map<String, User> usersByToken = new LinkedHashMap<>();
    final SignInStandIn signIn = new SignInStandIn(this);
    final BillingStandIn billing = new BillingStandIn();
    ChatRelay chatRelay;

    private BackendServer() {
    }

    static HttpServer start() throws IOException {
        final BackendServer backend = new BackendServer();
        backend.chatRelay = ChatRelay.start(backend);
        return StubHttp.start("stub-backend", exchange -> {
            try {
                backend.handle(exchange);
            } catch (RuntimeException e) {
                StubHttp.json(exchange, 500, StubHttp.resp(500, "服务器错误：" + e));
            } finally {
                exchange.close();
            }
        });
    }

    synchronized User userOf(HttpExchange exchange) {
        Headers headers = exchange.getRequestHeaders();
        String token = headers.getFirst("DwToken");
        if ((token == null || token.isEmpty()) && headers.getFirst("Cookie") != null) {
            for (String cookie : headers.getFirst("Cookie").split(";")) {
                cookie = cookie.trim();
                if (cookie.startsWith("token=")) {
                    token = cookie.substring("token=".length());
                }
            }
        }
        return token == null ? null : usersByToken.get(token);
    }

    synchronized User userById(String userId) {
        for (User user : usersByToken.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    void handle(HttpExchange exchange) throws IOException {
        List<String> path = StubHttp.segments(exchange);
        Map<String, String> query = StubHttp.query(exchange);
        String method = exchange.getRequestMethod();
        if (path.size() == 1 && "ws".equals(path.get(0))) {
            exchange.getResponseHeaders().set("Location", chatRelay.url());
            exchange.sendResponseHeaders(307, -1);
            return;
        }
        if (path.isEmpty() || !"dialogwidget".equals(path.get(0))) {
            StubHttp.json(exchange, 404, StubHttp.resp(404, "Not Found"));
            return;
        }
        List<String> p = path.subList(1, path.size());
        Object answer = signIn.handle(exchange, method, p, query);
        if (answer == null) {
            answer = billing.handle(method, p, query, userOf(exchange));
        }
        if (answer == null) {
            User user = userOf(exchange);
            if (!p.isEmpty() && isBackendRoute(p.get(0)) && user == null) {
                answer = StubHttp.resp(9, "登录过期，请重新登录");
            } else {
                synchronized (this) {
                    answer = route(method, p, query, user);
                }
            }
        }
        if (answer == null) {
            StubHttp.json(exchange, 404, StubHttp.resp(404, "Not Found"));
        } else {
            StubHttp.json(exchange, 200, answer);
        }
    }

    private static boolean isBackendRoute(String first) {
        return Arrays.asList("weather", "user", "chat", "check_in", "constellation").contains(first);
    }

    private Object route(String method, List<String> p, Map<String, String> query, User user) {
        String route = method + " " + String.join("/", p.subList(0, Math.min(p.size(), 2)));
        switch (route) {
            case "GET weather/city":
                return p.size() == 3 ? searchCity(p.get(2)) : null;
            case "GET user/nick":
                return p.size() == 4 && "list".equals(p.get(2)) ? searchNick(user, p.get(3)) : null;
            case "POST chat/set":
                return setChat(user, query.get("friendId"));
            case "POST check_in/add":
                return p.size() == 4 ? addCheckIn(user, Long.parseLong(p.get(2)), p.get(3)) : null;
            case "POST check_in/click":
                return p.size() == 4 ? clickCheckIn(user, Long.parseLong(p.get(2)), p.get(3)) : null;
            case "POST check_in/edit":
                return p.size() == 5 && "title".equals(p.get(2)) ? editCheckIn(user, p.get(3), p.get(4)) : null;
            case "DELETE check_in/del":
                return p.size() == 3 ? deleteCheckIn(user, p.get(2)) : null;
            case "GET check_in/finish":
                return p.size() == 3 ? finishCheckIn(user, p.get(2)) : null;
            case "GET check_in/download":
                return downloadCheckIn(user);
            case "GET constellation/today":
                return constellation(query.get("name"));
            default:
                return null;
        }
    }

    private Object searchCity(String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (String[] city : CITIES) {
            if (city[1].contains(name) || name.contains(city[1])) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cityId", city[0]);
                item.put("cityName", city[1]);
                item.put("province", city[2]);
                found.add(item);
            }
        }
        return found.isEmpty() ? StubHttp.resp(1, "没有找到相关城市", found) : StubHttp.resp(0, "查询成功", found);
    }

    private Object searchNick(User self, String nick) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (User user : usersByToken.values()) {
            if (user != self && user.userNick.contains(nick)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("userNick", user.userNick);
                item.put("wxHeadImgUrl", user.wxHeadImgUrl);
                found.add(item);
            }
        }
        return StubHttp.resp(0, found.isEmpty() ? "没有找到相关用户" : "查询成功", found);
    }

    private Object setChat(User self, String friendId) {
        User friend = friendId == null ? null : userById(friendId);
        if (friend == null || friend == self) {
            return StubHttp.resp(1, "用户不存在");
        }
        self.chatFriendId = friend.userId;
        friend.chatFriendId = self.userId;
        return StubHttp.resp(0, "已设置聊天对象：" + friend.userNick);
    }

    private Object addCheckIn(User user, long date, String title) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("checkInItemId", UUID.randomUUID().toString().replace("-", ""));
        item.put("checkInTitle", title);
        item.put("checkInStatus", 0);
        item.put("checkInCreateTime", date);
        item.put("checkInFinishTime", 0L);
        user.checkInItems.put((String) item.get("checkInItemId"), item);
        return StubHttp.resp(0, "添加成功", item);
    }

    /** An empty year log: 12 comma-separated months of 32 flags, index 0 unused. */
    static String emptyYearLog() {
        char[] month = new char[32];
        Arrays.fill(month, '0');
        String[] months = new String[12];
        Arrays.fill(months, new String(month));
        return String.join(",", months);
    }

    private Object clickCheckIn(User user, long date, String itemId) {
        Map<String, Object> item = user.checkInItems.get(itemId);
        if (item == null) {
            return StubHttp.resp(1, "打卡项目不存在");
        }
        if (((Number) item.get("checkInStatus")).intValue() == 1) {
            return StubHttp.resp(1, "打卡项目已完成");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        String key = itemId + "/" + year;
        Map<String, Object> log = user.checkInLogs.get(key);
        if (log == null) {
            log = new LinkedHashMap<>();
            log.put("checkInLogId", UUID.randomUUID().toString().replace("-", ""));
            log.put("checkInItemId", itemId);
            log.put("checkInYear", year);
            log.put("checkInLog", emptyYearLog());
            user.checkInLogs.put(key, log);
        }
        String[] months = ((String) log.get("checkInLog")).split(",");
        char[] days = months[calendar.get(Calendar.MONTH)].toCharArray();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        days[day] = days[day] == '1' ? '0' : '1';
        months[calendar.get(Calendar.MONTH)] = new String(days);
        log.put("checkInLog", String.join(",", months));
        return StubHttp.resp(0, days[day] == '1' ? "打卡成功" : "已取消打卡", log);
    }

    private Object editCheckIn(User user, String itemId, String title) {
        Map<String, Object> item = user.checkInItems.get(itemId);
        if (item == null) {
            return StubHttp.resp(1, "打卡项目不存在");
        }
        item.put("checkInTitle", title);
        return StubHttp.resp(0, "修改成功");
    }

    private Object deleteCheckIn(User user, String itemId) {
        if (user.checkInItems.remove(itemId) == null) {
            return StubHttp.resp(1, "打卡项目不存在");
        }
        user.checkInLogs.keySet().removeIf(key -> key.startsWith(itemId + "/"));
        return StubHttp.resp(0, "删除成功");
    }

    private Object finishCheckIn(User user, String itemId) {
        Map<String, Object> item = user.checkInItems.get(itemId);
        if (item == null) {
            return StubHttp.resp(1, "打卡项目不存在");
        }
        long now = System.currentTimeMillis();
        item.put("checkInStatus", 1);
        item.put("checkInFinishTime", now);
        Map<String, Object> answer = StubHttp.resp(0, "已完成打卡项目");
        answer.put("finishTime", now);
        return answer;
    }

    private Object downloadCheckIn(User user) {
        Map<String, Object> answer = StubHttp.resp(0, "同步成功", new ArrayList<>(user.checkInItems.values()));
        answer.put("log", new ArrayList<>(user.checkInLogs.values()));
        return answer;
    }

    /** The sign's outlook for today, the same all day: drawn from a seed of sign and date. */
    private Object constellation(String name) {
        int sign = name == null ? -1 : Arrays.asList(SIGNS).indexOf(name);
        if (sign < 0) {
            return StubHttp.resp(1, "星座名称错误");
        }
        Date today = new Date();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(today);
        Random random = new Random(Long.parseLong(date) * 31 + sign);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("date", date);
        data.put("datetime", new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(today));
        data.put("all", (60 + random.nextInt(41)) + "%");
        data.put("health", (60 + random.nextInt(41)) + "%");
        data.put("love", (60 + random.nextInt(41)) + "%");
        data.put("money", (60 + random.nextInt(41)) + "%");
        data.put("work", (60 + random.nextInt(41)) + "%");
        data.put("color", COLORS[random.nextInt(COLORS.length)]);
        data.put("number", String.valueOf(1 + random.nextInt(9)));
        data.put("qfriend", SIGNS[(sign + 1 + random.nextInt(SIGNS.length - 1)) % SIGNS.length]);
        data.put("summary", SUMMARIES[random.nextInt(SUMMARIES.length)]);
        return StubHttp.resp(0, "获取成功", data);
    }
}
