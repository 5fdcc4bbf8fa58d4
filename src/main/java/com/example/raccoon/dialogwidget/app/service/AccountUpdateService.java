/*
 * Refreshes the logged-in user's account data on the IntentService worker thread. Callers start it
 * through start() with an action string. onHandleIntent first checks the cached LoginInfo and
 * skips an auto update that already ran today. It then calls getNewUserInfo synchronously and
 * branches on the response code: 0 caches the result, and 9 clears the login and token. Any 200
 * response with a body also broadcasts ACTION_MAIN_LOGIN_REFRESH carrying that code, and
 * showMessage turns results into toasts only for click or force actions.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppWidgetBroadcaster;
import unnamed.Call2;
import unnamed.DialogApi;
import unnamed.RequestInterceptor;
import unnamed.RxCallAdapterFactory;
import unnamed.ServerConfig;

public class AccountUpdateService extends IntentService {

    public AccountUpdateService() {
        super("AccountUpdateService");
    }

    /**
     * The action picks the behaviour in onHandleIntent: "ACTION_AUTO_UPDATE" is limited to one run
     * per day, while "ACTION_CLICK_UPDATE" and "ACTION_FORCE_UPDATE" also show toasts.
     */
    public static void start(Context context, String action) {
        Intent intent = new Intent(context, AccountUpdateService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any other action, including auto updates and a null action, gets no toast, so background
     * refreshes stay silent.
     */
    public void showMessage(String action, String msg) {
        if ("ACTION_CLICK_UPDATE".equals(action) || "ACTION_FORCE_UPDATE".equals(action)) {
            FrameWorkWidget.showToast(this, msg);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LoginInfo loginInfo = LoginInfo.get();
        // With no stored login there is nothing to refresh, so no request is sent.
        if (loginInfo == null) {
            showMessage(action, "登录过期，请重新登录");
            return;
        }
        // 自动升级一天只更新一次
        if ("ACTION_AUTO_UPDATE".equals(action) && DateUtils.isToday(loginInfo.getUpdateTime())) {
            // isToday compares the stored update time with the current local day, so auto updates
            // at 23:59 and at 00:01 both run.
            return;
        }

        // The client is built again on every intent, from the base URL plus one converter factory
        // and one call-adapter factory.
        ApiClient.Builder clientBuilder = new ApiClient.Builder();
        clientBuilder.baseUrl(ServerConfig.baseUrl);
        RequestInterceptor requestInterceptor = RequestInterceptor.create();
        clientBuilder.converterFactories.add(requestInterceptor);
        RxCallAdapterFactory authInterceptor = RxCallAdapterFactory.create();
        clientBuilder.callAdapterFactories.add(authInterceptor);
        Call2<LoginResp> call = clientBuilder.build().create(DialogApi.class).getNewUserInfo(ServerConfig.getHeaders());
        try {
            // execute() blocks, which is acceptable here because onHandleIntent runs off the main
            // thread.
            ApiResponse response = call.execute();
            if (response.rawResponse.statusCode == 200 && response.body != null) {
                LoginResp loginResp = (LoginResp) response.body;
                switch (loginResp.getCode()) {
                    case 0:
                        LoginInfo.cache(loginResp);
                        showMessage(action, loginResp.getMsg());
                        break;
                    case 9:
                        // Clearing the login means the next intent stops at the null check above.
                        LoginInfo.clear();
                        ServerConfig.token = "";
                        showMessage(action, loginResp.getMsg());
                        break;
                    default:
                        showMessage(action, loginResp.getMsg());
                        break;
                }
                // The broadcast goes out for every code, including 9 and unknown ones, so
                // receivers must read the "code" extra.
                int errorCode = loginResp.getCode();
                Intent dataIntent = new Intent().setAction("ACTION_MAIN_LOGIN_REFRESH")
                        .putExtra("code", errorCode);
                AppWidgetBroadcaster.getInstance(getApplicationContext()).sendBroadcast(dataIntent);
            } else {
                // A non-200 status or an empty body skips the broadcast and only shows the
                // response text.
                showMessage(action, response.toString());
            }
        } catch (Exception e) {
            // Errors from the call or from the cast end here and become a toast only for
            // user-triggered actions.
            e.printStackTrace();
            showMessage(action, e.getMessage());
        }
    }
}
