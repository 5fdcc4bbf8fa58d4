/*
 * Keeps a WebSocket to the server's /ws endpoint for the logged-in user and relays widget messages
 * over it. onCreate opens the socket with 5-second timeouts and 30-second pings, handing socket
 * events to a RealTimeServiceHolder built with this service. Start intents with the send action
 * are turned into JSON SocketMsg objects carrying action code 1, the text, the sender nick and a
 * token. A message is sent only while the socket exists and socketReady is true; otherwise a toast
 * is shown. Without login info the service stops itself.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import unnamed.RealTimeServiceHolder;
import unnamed.ServerConfig;

public class RealTimeService extends Service {
    public WebSocket webSocket;
    public Request request;
    public OkHttpClient httpClient;
    /**
     * Checked, together with a non-null webSocket, before every send.
     */
    public boolean socketReady;
    public String userNick;
    public static final int defaultStatus = 0;
    public AppWidget widget;

    @Override
    public void onCreate() {
        super.onCreate();
        LoginInfo loginInfo = LoginInfo.get();
        // Without a login, webSocket stays null, which onDestroy and onStartCommand both allow
        // for.
        if (loginInfo != null) {
            userNick = loginInfo.getUserNick();
            Request.Builder request = new Request.Builder();
            request.url(String.format("%s/ws", ServerConfig.baseUrl));
            this.request = request.build();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            // Regular pings keep the connection alive and let OkHttp detect a dead peer.
            builder.pingInterval(30, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            httpClient = builder.build();

            webSocket = httpClient.newWebSocket(this.request, new RealTimeServiceHolder(this));
        } else {
            this.stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            // cancel releases the connection at once and discards any queued messages instead of
            // performing a closing handshake.
            webSocket.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return Service.START_STICKY;
        }
        // Overwritten on every start, even when the extra is absent.
        widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        String action = intent.getAction();
        if ("ACTION_SEND_WEB_SOCKET_MESSAGE".equals(action)) {
            if (webSocket != null && socketReady) {
                String msg = intent.getStringExtra("INTENT_WEB_SOCKET_MESSAGE");
                WebSocket socket = webSocket;
                String message = new Gson().toJson(new SocketMsg().setAction(1).setMsg(msg).setSender(userNick).setToken(ServerConfig.getToken()));
                socket.send(message);
            } else {
                FrameWorkWidget.showToast(this, "通信服务还没准备好，请稍等");
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }
}
