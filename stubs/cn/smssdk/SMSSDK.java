package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ServerConfig;

/**
 * Plain stand-in for the SMS code SDK (sign-in SDK, not served). A code request goes to the
 * replacement backend's stub route GET {backend}/dialogwidget/stub/sms/{zone}/{phone}, which
 * issues the code that the backend's login then accepts; the code lands in the inbox kept here
 * (standing for the phone's SMS). The registered handlers hear the outcome on the main thread.
 */
public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> inbox = new ConcurrentHashMap<>();

    public static void registerEventHandler(EventHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The real SDK has its service text the code to the phone. This stub instead fetches the code
     * from the backend on a new thread and only stores it in inbox. On failure it passes
     * RESULT_ERROR with the backend's msg or the caught exception as data.
     */
    public static void getVerificationCode(final String zone, final String phone) {
        new Thread(() -> {
            int result;
            Object data;
            try {
                Request request = new Request.Builder()
                        .url(String.format("%s/dialogwidget/stub/sms/%s/%s", ServerConfig.baseUrl, zone, phone))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("code").getAsInt() == 0) {
                        inbox.put(zone + " " + phone, body.getAsJsonObject("data").get("code").getAsString());
                        result = RESULT_COMPLETE;
                        data = false;
                    } else {
                        result = RESULT_ERROR;
                        data = body.get("msg").getAsString();
                    }
                }
            } catch (Exception e) {
                result = RESULT_ERROR;
                data = e;
            }
            final int finalResult = result;
            final Object finalData = data;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (EventHandler handler : handlers) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, finalResult, finalData);
                }
            });
        }, "smssdk-stand-in").start();
    }

    /** The last code sent to this phone, as its SMS inbox would show it; null before any. */
    public static String receivedCode(String zone, String phone) {
        return inbox.get(zone + " " + phone);
    }
}
