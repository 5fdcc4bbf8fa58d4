/*
 * Renders a home-screen music widget that shows the track playing in a chosen music app, with its
 * album art and previous, play/pause and next buttons. updateViews asks MusicListenerService for
 * the media controller of the chosen package. From the controller it reads the metadata and
 * playback state. Without a controller it falls back to the last saved title and a cached image.
 * When artwork is found, AlbumArtSaver runs on a new thread and stores the title in the feature
 * record and the bitmap as a PNG, which later renders without a controller can use. handleClick
 * sends numbered commands through MusicListenerService, but only after checking that the listener
 * service is enabled. Otherwise it asks for notification access.
 */
package com.example.raccoon.dialogwidget.widget.music;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.concurrent.ExecutionException;

import unnamed.BitmapSaver;
import unnamed.AppPaths;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.StringDecoder;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

/**
 * Displays the music currently playing in the chosen music app on the home screen,
 * with playback controls.
 */

public class MusicView extends WidgetPendingIntentUpdater {

    public MusicView(Context context, AppWidget widget) {
        super(context, R.layout.widget_music, widget);
    }

    @Override
    public void updateViews() {

        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();

        // Placeholder art and the pause icon are set first, so they stay in place when no
        // controller, metadata or playing state is found.
        setTintedIcon(context, R.id.album_art, R.drawable.vague_music_img, ws.getFontColor());
        setTintedIcon(context, R.id.pause, R.drawable.ic_pause, ws.getFontColor());

        // A null result means the chosen app has no reachable media session, which leads to the
        // cached branch below.
        MediaController mc = MusicListenerService.findControllerForPackage(context, wf.getMusicAppPkgName(), widget);
        if (mc != null) {

            MediaMetadata mm = mc.getMetadata();

            if (mm != null) {

                // Plain string concatenation writes a missing title or artist as the text null.
                String trackName = mm.getString(MediaMetadata.METADATA_KEY_TITLE) + " - " + mm.getString(MediaMetadata.METADATA_KEY_ARTIST);

                setTextViewText(R.id.track_name, trackName);

                // Take the first available artwork
                Bitmap b = mm.getBitmap(MediaMetadata.METADATA_KEY_ART);
                if (b == null) {
                    b = mm.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
                if (b == null) {
                    b = mm.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                }
                if (b != null) {
                    try {
                        // This blocks until the loader finishes. If it fails, b keeps the metadata
                        // bitmap, so the saver and the view still get an image.
                        b = ImageLoader.with(context).asBitmap().load(b).build().submit().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Saving happens off the calling thread. Each render that finds artwork starts
                    // a new thread.
                    new Thread(new AlbumArtSaver(trackName, b, wf)).start();
                }

                // A null bitmap (no artwork in any of the three keys) shows the placeholder
                // drawable instead.
                setBitmapOrResource(context, R.id.album_art, b, R.drawable.vague_music_img);
            }

            PlaybackState ms = mc.getPlaybackState();
            if (ms != null) {
                // Only the playing state swaps the icon. Paused, stopped or a null state keep the
                // icon set at the top.
                if (ms.getState() == PlaybackState.STATE_PLAYING) {
                    setTintedIcon(context, R.id.pause, R.drawable.ic_play, ws.getFontColor());
                }
            }

            // Else load last album art that has been cached
        } else {

            // The cached bitmap and the saved title come from the last render that found artwork.
            Bitmap b = ImageCache.getBitmapFromDir(AppPaths.cacheDir, "cache_music_img");

            setBitmapOrResource(context, R.id.album_art, b, R.drawable.vague_music_img);
            setTextViewText(R.id.track_name, wf.getMusicTitle());
        }

        // This comes after both branches, so with no package chosen the prompt text replaces any
        // title set above.
        if (TextUtils.isEmpty(wf.getMusicAppPkgName())) {
            setTextViewText(R.id.track_name, "请选取音乐APP");
        }

        // Custom background image with rounded corners

        setRoundedImage(ws.getImgBgPath(), ws.getRoundRadius());

        setStatusIndicator(ws.getBubbleColor(), ws.getRoundRadius());

        // An empty or uninstalled package name throws NameNotFoundException. The catch then shows
        // the tinted generic music icon.
        try {
            setImageViewBitmap(R.id.app_icon, BitmapSaver.toBitmap(context.getPackageManager().getApplicationIcon(wf.getMusicAppPkgName())));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            setTintedIcon(context, R.id.app_icon, R.drawable.ic_music, ws.getFontColor());
        }

        // A showAlbum value of 0 means visible. Any other value hides the album art.
        setViewVisibility(R.id.album_art, (wf.getShowAlbum() == 0) ? View.VISIBLE : View.GONE);

        setTextColorHex(R.id.track_name, ws.getFontColor());

        setTintedIcon(context, R.id.skip_prev, R.drawable.ic_skip_previous, ws.getFontColor());

        setTintedIcon(context, R.id.skip_next, R.drawable.ic_skip_next, ws.getFontColor());


        // Position on screen
        if (ws.getShape() != 0) {
            setPaddingForScreen(R.id.root, ws.getShapeGravity());
        } else {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        }

    }

    /**
     * Carries one render's title, bitmap and feature record to a background thread. It persists
     * them so the widget can show them later without a media controller.
     */
    public static class AlbumArtSaver implements Runnable {

        public String title;
        public Bitmap albumArt;
        public WidgetFeature widgetFeature;

        public AlbumArtSaver(String title, Bitmap albumArt, WidgetFeature widgetFeature) {
            this.title = title;
            this.albumArt = albumArt;
            this.widgetFeature = widgetFeature;
        }

        @Override
        public void run() {

            // The title is written to the feature record first, so the cached-branch text matches
            // the saved image.
            widgetFeature.setMusicTitle(title);
            widgetFeature.update(widgetFeature.getId());

            // The file name is the MD5 of a fixed key, so each save overwrites the same single
            // cache file.
            File file = new File(AppPaths.cacheDir, MD5Utils.encryptionMD5("cache_music_img".getBytes()));

            BitmapSaver.save(albumArt, file, Bitmap.CompressFormat.PNG, 100);
        }
    }

    /**
     * Every control gets an empty intent, and handleClick tells them apart by view id.
     */
    @Override
    public void bindClickIntents() {

        // Music controls
        setClickPendingIntent(context, R.id.album_art, new Intent());

        setClickPendingIntent(context, R.id.skip_prev, new Intent());

        setClickPendingIntent(context, R.id.pause, new Intent());

        setClickPendingIntent(context, R.id.skip_next, new Intent());

        setClickPendingIntent(context, R.id.root, new Intent());

        setClickPendingIntent(context, R.id.app_icon_layout, new Intent());

    }


    @Override
    public void handleTap(int event, Intent intent) {

        // Refresh views
        refresh();
    }


    @Override
    public void handleClick(int id, Intent intent) {

        switch (id) {

            // Launch Music App
            case R.id.app_icon_layout:
            // The app icon and the album art share one action: launching the chosen music app.
            case R.id.album_art:

                if (WidgetUtils.isServiceEnabled(context, MusicListenerService.class)) {
                    String musicAppPkgName = widget.getWidgetFeature().getMusicAppPkgName();
                    String toastText = StringDecoder.decode(-15004096474467L);
                    // With no package chosen, this click does nothing.
                    if (!TextUtils.isEmpty(musicAppPkgName)) {
                        try {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(musicAppPkgName);
                            // A new-task flag is needed because the context here is not
                            // necessarily an activity.
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FrameWorkWidget.showToast(context, toastText);
                        }
                    }

                } else {

                    // Without notification-listener access no controller is reachable, so the user
                    // is sent to grant it and shown a toast asking them to check that access.
                    WidgetUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast(context, "自行检测【会话微件】通知使用权限是否开启");

                }
                break;

            case R.id.skip_next:

                if (WidgetUtils.isServiceEnabled(context, MusicListenerService.class)) {
                    // The command codes follow the button: 2 for skip_next, 1 for pause, 0 for
                    // skip_prev.
                    MusicListenerService.sendMusicCommand(context, widget.getWidgetFeature().getMusicAppPkgName(), 2, widget);

                } else {

                    WidgetUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast(context, "自行检测【会话微件】通知使用权限是否开启");

                }
                break;

            case R.id.pause:

                if (WidgetUtils.isServiceEnabled(context, MusicListenerService.class)) {

                    MusicListenerService.sendMusicCommand(context, widget.getWidgetFeature().getMusicAppPkgName(), 1, widget);

                } else {

                    WidgetUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast(context, "自行检测【会话微件】通知使用权限是否开启");
                }
                break;
            case R.id.skip_prev:

                if (WidgetUtils.isServiceEnabled(context, MusicListenerService.class)) {

                    MusicListenerService.sendMusicCommand(context, widget.getWidgetFeature().getMusicAppPkgName(), 0, widget);

                } else {
                    WidgetUtils.requestNotificationAccess(context);
                    FrameWorkWidget.showToast(context, "自行检测【会话微件】通知使用权限是否开启");
                }
                break;

            // Refresh the widget
            case R.id.root:
                // Tapping the widget background forces a redraw, which rereads the controller's
                // current state.
                FrameWorkWidget.updateWidgetView(context, widget);
                break;

        }

    }

    /**
     * Incoming widget intents do no control work here. They only trigger a full redraw through
     * updateViews.
     */
    @Override
    public void onWidgetIntent(Intent intent) {

        FrameWorkWidget.updateWidgetView(context, widget);

    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {

        FrameWorkWidget.updateWidgetView(context, widget);

    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

}
