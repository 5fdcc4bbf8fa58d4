package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.raccoon.dialogwidget.app.bean.SocketMsg;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.RealTimeServiceHolder;
import unnamed.ServerConfig;
import unnamed.c31;
import unnamed.c41;
import unnamed.k31;
import unnamed.l31;
import unnamed.m31;
import unnamed.n31;
import unnamed.n61;
import unnamed.o21;
import unnamed.o61;
import unnamed.w31;

public class RealTimeService extends Service {
    public w31 webSocket;
    public n31 request;
    public k31 httpClient;
    public boolean socketReady;
    public String userNick;
    public static final int defaultStatus = 0;
    public AppWidget widget;

    /**
     * Without saved login info nothing is connected and the service stops itself, so webSocket
     * stays null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LoginInfo loginInfo = LoginInfo.get();
        if (loginInfo != null) {
            userNick = loginInfo.getUserNick();
            n31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww request = new n31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            request.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww(String.format("%s/ws", ServerConfig.baseUrl));
            this.request = request.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();

            k31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww builder = new k31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            // Three 5-second settings and one 30-second interval, as labelled in each call.
            builder.Wwwwwwwww = c41.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("timeout", 5, TimeUnit.SECONDS);
            builder.Wwwwwwwwww = c41.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("timeout", 5, TimeUnit.SECONDS);
            builder.Wwwwwwww = c41.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("interval", 30, TimeUnit.SECONDS);
            builder.Wwwwwwwwwww = c41.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("timeout", 5, TimeUnit.SECONDS);
            httpClient = new k31(builder);

            // Connect the web socket through an HTTP/1.1-only copy of the client
            o61 socket = new o61(this.request, new RealTimeServiceHolder(this), new Random(), httpClient.Wwwww);
            k31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww socketBuilder = new k31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(httpClient);
            socketBuilder.Wwwwwwwwwwwwwwwwwwwwwwwwwwww = new o21(c31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
            // Copied so the shared protocol list is not changed by the removal below.
            List<l31> protocols = new ArrayList<>(o61.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
            // Rules for the list: it must include h2_prior_knowledge or http/1.1,
            // h2_prior_knowledge must stand alone, and http/1.0 and null entries are rejected; any
            // breach throws out of onCreate.
            if (!protocols.contains(l31.H2_PRIOR_KNOWLEDGE) && !protocols.contains(l31.HTTP_1_1)) {
                throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
            }
            if (protocols.contains(l31.H2_PRIOR_KNOWLEDGE) && protocols.size() > 1) {
                throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                        + protocols);
            }
            if (protocols.contains(l31.HTTP_1_0)) {
                throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            // Removal happens after the checks, and the stored list is read-only.
            protocols.remove(l31.SPDY_3);
            socketBuilder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww = Collections.unmodifiableList(protocols);
            k31 socketClient = new k31(socketBuilder);

            n31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww upgradeRequest = new n31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(socket.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww);
            // These headers form the WebSocket upgrade handshake; 13 is the standard WebSocket
            // protocol version.
            upgradeRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("Upgrade", "websocket");
            upgradeRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("Connection", "Upgrade");
            upgradeRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("Sec-WebSocket-Key", socket.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww);
            upgradeRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww("Sec-WebSocket-Version", "13");
            n31 handshake = upgradeRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            m31 call = m31.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(socketClient, handshake, true);
            // The call is stored on the socket, where onDestroy later reaches it.
            socket.Wwwwwwwwwwwwwwwwwwwwwwwwwwww = call;
            call.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new n61(socket, handshake));
            webSocket = socket;
        } else {
            this.stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // webSocket is null when onCreate stopped for lack of login info.
        if (webSocket != null) {
            ((m31) ((o61) webSocket).Wwwwwwwwwwwwwwwwwwwwwwwwwwww).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
                    .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return Service.START_STICKY;
        }
        // Overwritten by each start command, including ones without the extra.
        widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        String action = intent.getAction();
        if ("ACTION_SEND_WEB_SOCKET_MESSAGE".equals(action)) {
            // Messages are sent only once socketReady is true; earlier requests are dropped with a
            // toast, not queued.
            if (webSocket != null && socketReady) {
                String msg = intent.getStringExtra("INTENT_WEB_SOCKET_MESSAGE");
                w31 socket = webSocket;
                // The payload carries action 1, the message text, the nick read in onCreate and
                // the current token.
                String message = new Gson().toJson(new SocketMsg().setAction(1).setMsg(msg).setSender(userNick).setToken(ServerConfig.getToken()));
                ((o61) socket).Wwwwwwwwwwwwwwwwwwwwwwwwwwww(message);
            } else {
                FrameWorkWidget.showToast(this, "通信服务还没准备好，请稍等");
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
