/*
 * Lets home-screen music widgets show and control whatever media app is playing. Extending the
 * notification listener is what lets the app query active media sessions. onCreate stores the
 * session manager and this listener's component in static fields that findControllerForPackage
 * reads. sendMusicCommand starts this service with a player package, a command code and a widget.
 * onStartCommand then finds that player's session, binds a callback that redraws the widget, and
 * sends the transport command; if no session is found it tries to launch the player instead. Any
 * change to the set of active sessions refreshes every music widget.
 */
package com.example.raccoon.dialogwidget.app.service.widget;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;
import android.util.Pair;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.WidgetType;

public class MusicListenerService extends NotificationListenerService implements
        MediaSessionManager.OnActiveSessionsChangedListener {
    /**
     * Null until onCreate runs, so findControllerForPackage returns null before the listener has
     * been created.
     */
    public static MediaSessionManager sessionManager;
    /**
     * Passed to getActiveSessions, which only returns sessions while the user has granted
     * notification access to this listener component.
     */
    public static ComponentName listenerComponent;
    /**
     * Keyed by app widget id, so each widget holds at most one controller and callback pair,
     * however many commands it sends. The map is static and shared across calls.
     */
    private static final Map<Integer, Pair<MediaController, WidgetSessionCallback>> registered = new HashMap<>();

    /**
     * Tied to one widget. Only metadata and playback-state changes redraw it; the other overrides
     * just call super.
     */
    public static class WidgetSessionCallback extends MediaController.Callback {
        public Context context;
        public AppWidget widget;

        public WidgetSessionCallback(Context context, AppWidget widget) {
            this.widget = widget;
            this.context = context;
        }

        @Override
        public void onAudioInfoChanged(MediaController.PlaybackInfo info) {
            super.onAudioInfoChanged(info);
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            super.onExtrasChanged(extras);
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            // A null metadata update causes no redraw, while playback-state changes redraw even
            // when the state is null.
            if (metadata != null) {
                FrameWorkWidget.updateWidgetView(context, widget);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            FrameWorkWidget.updateWidgetView(context, widget);
        }

        @Override
        public void onQueueChanged(List<MediaSession.QueueItem> queue) {
            super.onQueueChanged(queue);
        }

        @Override
        public void onQueueTitleChanged(CharSequence title) {
            super.onQueueTitleChanged(title);
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
        }
    }


    /**
     * onStartCommand reads the command as 0 for previous, 1 for a play/pause toggle and 2 for
     * next; any other code is ignored once the controller is found. The extra keys must match the
     * ones read there.
     */
    public static void sendMusicCommand(Context context, String musicPlayer, int command, AppWidget widget) {
        //用于发送控制指令
        Intent intent = new Intent(context, MusicListenerService.class)
                .putExtra("pkg", musicPlayer)
                .putExtra("action", command);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        context.startService(intent);
    }

    /**
     * Returns null when the listener has not been created yet or no active session belongs to pkg.
     * Every match replaces the callback registered earlier for widget with a fresh one, and only the
     * first matching controller is used.
     */
    public static synchronized MediaController findControllerForPackage(Context context, String pkg, AppWidget widget) {
        if (sessionManager == null) {
            return null;
        }
        MediaController targetController = null;
        List<MediaController> mediaControllers = sessionManager.getActiveSessions(listenerComponent);
        for (MediaController mediaController : mediaControllers) {
            // Exact package match; the loop stops at the first hit.
            if (mediaController.getPackageName().equals(pkg)) {
                targetController = mediaController;
                WidgetSessionCallback callback = new WidgetSessionCallback(context, widget);
                try {
                    // The old pair is unregistered before the new callback is added, so the
                    // earlier controller stops redrawing this widget, even when it is the same
                    // controller.
                    Pair<MediaController, WidgetSessionCallback> earlier = registered.remove(widget.getAppWidgetId());
                    if (earlier != null) {
                        earlier.first.unregisterCallback(earlier.second);
                    }
                    mediaController.registerCallback(callback);
                    registered.put(widget.getAppWidgetId(), Pair.create(mediaController, callback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return targetController;
    }

    /**
     * Ignores the new controller list and redraws all widgets of the music type.
     */
    @Override
    public void onActiveSessionsChanged(List<MediaController> controllers) {
        //mediaController切换的回调
        FrameWorkWidget.updateWidgetType(this, WidgetType.MUSIC);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
        listenerComponent = new ComponentName(getPackageName(), getClass().getName());
        // The static fields are set before this registration, so lookups work from the moment the
        // listener starts receiving changes.
        sessionManager.addOnActiveSessionsChangedListener(this, listenerComponent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionManager.removeOnActiveSessionsChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which carries no command.
        if (intent == null) {
            return Service.START_STICKY;
        }
        String intentPlayer = intent.getStringExtra("pkg");
        int intentCommand = intent.getIntExtra("action", -1);
        if (TextUtils.isEmpty(intentPlayer)) {
            return Service.START_STICKY;
        }
        // The widget travels as a parcelable under the same key that sendMusicCommand writes.
        AppWidget widget = (AppWidget) intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        MediaController targetController = findControllerForPackage(this, intentPlayer, widget);
        if (targetController == null) {
            if (!TextUtils.isEmpty(intentPlayer)) {
                // No active session for the player: try to launch it
                try {
                    // If the player has no launch activity, getLaunchIntentForPackage returns null
                    // and setFlags throws. The catch then shows a toast, so the toast appears only
                    // when launching fails.
                    Intent i = getPackageManager().getLaunchIntentForPackage(intentPlayer);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.showToast(this, "未找到媒体播放器，正在尝试启动");
                }
            }

            return Service.START_STICKY;
        }
        // A missing action extra defaults to -1 and matches no case.
        switch (intentCommand) {
            case 0:
                targetController.getTransportControls().skipToPrevious();
                break;
            case 1:
                PlaybackState state = targetController.getPlaybackState();
                if (state != null) {
                    // Any state other than STATE_PLAYING, such as paused, stopped or buffering,
                    // sends play. A null state sends nothing.
                    boolean isPlaying = state.getState() == PlaybackState.STATE_PLAYING;
                    if (isPlaying) {
                        targetController.getTransportControls().pause();
                    } else {
                        targetController.getTransportControls().play();
                    }

                }
                break;
            case 2:
                targetController.getTransportControls().skipToNext();
                break;
        }

        return Service.START_STICKY;
    }

}
