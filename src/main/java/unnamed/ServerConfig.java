/*
 * Holds the server endpoints and builds authenticated requests. getToken lazily copies the login
 * token into a static cache, and getHeaders combines that token with a cached server signature and
 * fixed version values. createApi configures an ApiClient against baseUrl and returns a DialogApi
 * implementation.
 */
package unnamed;

import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.protect.SignValid;

import java.util.HashMap;
import java.util.Map;

/**
 * Server Config
 */
public class ServerConfig {
    /**
     * IP地址
     */
    private static final String ip = "192.168.1.103";

    /**
     * 端口
     */
    private static final String port = "8765";

    /**
     * 端口
     */
    private static final String debugPort = "8766";

    /**
     * 本地地址
     */
    private static final String debugApiUrl = String.format("%s:%s", ip, debugPort);

    /**
     * 本地地址
     */
    private static final String debugWsUrl = String.format("%s:%s", ip, port);

    /**
     * apiUrl (the setting dialogwidget.host.api.server.example points it elsewhere, see HostSetting)
     */
    public static final String baseUrl = HostSetting.resolve(String.format("http://%s", "api.server.example"));

    /**
     * wsUrl
     */
    public static final String wsUrl = String.format("ws://%s", "ws.server.example");

    /**
     * token
     */
    public static String token = "";

    /**
     * ServerAuth
     */
    public static String serverAuth = "";

    /**
     * 获取token
     *
     * @return token
     */
    public static String getToken() {
        LoginInfo loginInfo = LoginInfo.get();
        // The token is read from LoginInfo only while the cache is empty. Once a value is stored,
        // later login changes are not picked up; with no login the empty string is returned.
        if (TextUtils.isEmpty(ServerConfig.token) && loginInfo != null) {
            String authToken = loginInfo.getToken();
            ServerConfig.token = authToken;
        }
        return token;
    }

    /**
     * 获取headers
     *
     * @return map
     */
    public static Map<String, String> getHeaders() {
        // Sized for the five headers put below. getToken runs twice, and once a token is cached
        // both calls return the same value.
        Map<String, String> headers = new HashMap<>(5);
        headers.put("Cookie",String.format("token=%s", getToken()));
        headers.put("DwToken",getToken());
        // The signature is fetched once and then reused for as long as it stays non-empty.
        if(TextUtils.isEmpty(ServerConfig.serverAuth)) {
            serverAuth = SignValid.getServerAuth();
        }
        headers.put("ServerAuth", ServerConfig.serverAuth);
        headers.put("DwVersionCode", "122");
        headers.put("DwVersionName", "4.3_20210828");
        return headers;
    }

    /**
     * 创建请求实例
     *
     * @return DialogApi
     */
    public static DialogApi createApi() {
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(ServerConfig.baseUrl);
        // The request interceptor is registered as a converter factory and the Rx factory as a
        // call adapter before build creates the DialogApi implementation.
        builder.converterFactories.add(RequestInterceptor.create());
        builder.callAdapterFactories.add(RxCallAdapterFactory.create());
        return builder.build().create(DialogApi.class);
    }
}
