/*
 * Runs the chat and music features end to end under Robolectric. The chat case signs two accounts
 * in through the same login dialogs, connects a RealTimeService for each, and pairs one with the
 * other through the chat designer's friend search. It then sends a message through the send dialog
 * and checks that the message is stored on the chat widget and that widgets are redrawn. The music
 * case registers a media session made in the test and drives MusicListenerService with the intents
 * that sendMusicCommand records. The last case runs the album art saver directly against a
 * temporary cache directory.
 */
package com.example.raccoon.dialogwidget.account;

import static com.example.raccoon.dialogwidget.account.AccountJobsTest.await;
import static com.example.raccoon.dialogwidget.account.AccountJobsTest.openLogin;
import static com.example.raccoon.dialogwidget.account.AccountJobsTest.signIn;
import static com.example.raccoon.dialogwidget.account.AccountJobsTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.DialogInterface;
import android.widget.EditText;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivityTest;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidget.app.service.widget.MusicListenerService;
import com.example.raccoon.dialogwidget.app.service.widget.RealTimeService;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.stub.StubServers;
import com.example.raccoon.dialogwidget.widget.music.MusicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppPaths;
import unnamed.DialogHandle;
import unnamed.InputDialog;
import unnamed.SendMessageDialog;
import unnamed.LoginDialogFragment;
import unnamed.NicknameFragment;
import unnamed.ServerConfig;
import unnamed.WidgetPagerAdapter;
import unnamed.WidgetType;

/** W23/S02 chat through the relay, S03 music session control, W25's album art cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatAndMusicTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
        ServerConfig.token = null;
    }

    @Test
    public void twoChatClientsExchangeAMessageThroughTheRelayAndItIsStored() throws Exception {
        // a chat widget on this device shows the other party's bubble; App.onCreate sets the
        // avatar directory that the designer's avatar tab lists
        AppPaths.headDir = java.nio.file.Files.createTempDirectory("head").toString();
        AppWidget widget = WidgetDesignActivityTest.place(WidgetType.CHAT);

        // both devices open the login dialog from the settings entry; client B signs in and connects
        LoginDialogFragment loginB = openLogin();
        LoginDialogFragment loginA = openLogin();
        signIn(loginB, "13700000021");
        // Read now, before A's sign-in replaces the stored account.
        String nickB = LoginInfo.get().getUserNick();
        RealTimeService clientB = Robolectric.buildService(RealTimeService.class).create().get();
        // The socket opens in the background; await runs the main looper until the service reports
        // it ready.
        await(() -> clientB.socketReady);

        // client A signs in and, on the chat designer's 好友 tab, finds B by nickname and pairs with B
        signIn(loginA, "13700000022");
        String nickA = LoginInfo.get().getUserNick();
        ActivityController<WidgetDesignActivity> designer = WidgetDesignActivityTest.openDesigner(widget);
        ViewPager pager = designer.get().findViewById(R.id.design_view_pager);
        // Page 3 is the 好友 tab; idling lets the pager create its fragment before it is looked up.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        NicknameFragment friends = (NicknameFragment) ((WidgetPagerAdapter) pager.getAdapter()).pages[3]
                .getChildFragmentManager().findFragmentById(R.id.item);
        InputDialog search = friends.showSearchDialog();
        search.inputField.setText(nickB);
        search.positiveButton.performClick();
        // The list of matches is a new AlertDialog, told apart from the search dialog by identity.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != search.dialog);
        AlertDialog users = (AlertDialog) ShadowDialog.getLatestDialog();
        // Exactly one user matches B's nickname.
        assertEquals(1, users.getListView().getAdapter().getCount());
        assertEquals(nickB, users.getListView().getAdapter().getItem(0));
        shadowOf(users.getListView()).performItemClick(0);
        await(() -> toasts().contains("已设置聊天对象：" + nickB));

        // A's client is created after pairing, with A as the signed-in account.
        RealTimeService clientA = Robolectric.buildService(RealTimeService.class).create().get();
        await(() -> clientA.socketReady);
        // the panel's send dialog (ChatView opens it in DialogActivity) hands the text to CoreService,
        // which passes it on to RealTimeService
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so that the next started activity read is the one recorded by the send dialog's
        // start.
        shadowOf(app).clearNextStartedActivities();
        DialogActivity.startDialogWithWidget(app, SendMessageDialog.class, widget);
        // The recorded intent is built into the activity by hand, since Robolectric records
        // activity starts without running them.
        Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Cleared so that the first service started afterwards is the forwarded message.
        shadowOf(app).clearStartedServices();
        DialogHandle sendDialog = (DialogHandle) ShadowDialog.getLatestDialog();
        ((EditText) sendDialog.findViewById(R.id.dt_input)).setText("晚上一起吃饭吗");
        sendDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent forwarded = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_SEND_WEB_SOCKET_MESSAGE", forwarded.getAction());
        // Robolectric only records the start, so the intent is delivered to A's client directly.
        clientA.onStartCommand(forwarded, 0, 1);

        // The message must reach this device's widget through the relay; the widget is reread from
        // the database with its associations on each pass.
        await(() -> "晚上一起吃饭吗".equals(LitePal.find(AppWidget.class, widget.getId(), true)
                .getWidgetFeature().getOtherChatData().getContent()));
        LeftChatData stored = LitePal.find(AppWidget.class, widget.getId(), true).getWidgetFeature().getOtherChatData();
        // The stored bubble is attributed to A's nickname.
        assertEquals(nickA, stored.getNick());
        // and the chat widgets are redrawn
        List<Integer> redrawn = new ArrayList<>();
        Intent started;
        // Drains every recorded start, collecting the type id of each widget-type update.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if ("ACTION_UPDATE_TYPE_WIDGET".equals(started.getAction())) {
                redrawn.add(started.getIntExtra("AW_PROVIDER_WIDGET_TYPE_ID", -1));
            }
        }
        assertTrue(redrawn.contains(8));
        // Closing both sockets and the designer keeps them from running on into later cases.
        clientA.onDestroy();
        clientB.onDestroy();
        designer.pause().stop().destroy();
    }

    @Test
    public void sendingBeforeTheSocketOpensOnlyToasts() throws Exception {
        // No one is signed in, so the socket never opens.
        RealTimeService noLogin = Robolectric.buildService(RealTimeService.class).create().get();
        noLogin.onStartCommand(new Intent("ACTION_SEND_WEB_SOCKET_MESSAGE")
                .putExtra("INTENT_WEB_SOCKET_MESSAGE", "在吗"), 0, 1);
        assertTrue(toasts().contains("通信服务还没准备好，请稍等"));
    }

    @Test
    public void musicListenerFindsTheActiveSessionAndControlsIt() {
        Context context = RuntimeEnvironment.getApplication();
        MediaController controller = new MediaSession(context, "player").getController();
        // The service is told which player to control by this package name.
        shadowOf(controller).setPackageName("com.example.player");
        // The session is paused, so command 1 asks it to play.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build());
        MediaSessionManager manager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Registered with the session manager so the service finds it among the active sessions.
        shadowOf(manager).addController(controller);
        MusicListenerService service = Robolectric.buildService(MusicListenerService.class).create().get();

        // While the session is paused, commands 0, 1 and 2 map to previous, play and next.
        long[] expected = {PlaybackState.ACTION_SKIP_TO_PREVIOUS, PlaybackState.ACTION_PLAY, PlaybackState.ACTION_SKIP_TO_NEXT};
        for (int command = 0; command <= 2; command++) {
            MusicListenerService.sendMusicCommand(context, "com.example.player", command, new AppWidget());
            // The start that sendMusicCommand recorded is handed to the service by hand.
            Intent sent = shadowOf((Application) context).getNextStartedService();
            service.onStartCommand(sent, 0, command);
            assertEquals(expected[command], shadowOf(controller.getTransportControls()).getLastPerformedAction());
        }
        // each press replaces the widget's session callback, so one stays registered
        assertEquals(1, shadowOf(controller).getCallbacks().size());
        // playing: the same button pauses
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        // The same command 1, built by hand with the pkg and action extras, now pauses because the
        // state is playing.
        service.onStartCommand(new Intent().putExtra("pkg", "com.example.player").putExtra("action", 1), 0, 4);
        assertEquals(PlaybackState.ACTION_PAUSE, shadowOf(controller.getTransportControls()).getLastPerformedAction());

        // the session's changes redraw the widget
        shadowOf((Application) context).clearStartedServices();
        // Fires the controller's playback change as the session would; idling then runs whatever
        // the callback queued.
        shadowOf(controller).executeOnPlaybackStateChanged(null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("ACTION_UPDATE_WIDGET_VIEW", shadowOf((Application) context).getNextStartedService().getAction());
        // no session for a player: the app cannot be launched, a toast says so
        service.onStartCommand(new Intent().putExtra("pkg", "com.example.none").putExtra("action", 2), 0, 5);
        assertTrue(toasts().contains("未找到媒体播放器，正在尝试启动"));
    }

    @Test
    public void albumArtSaverKeepsTheTitleAndTheLatestArt() throws Exception {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(42);
        assertTrue(widget.save());
        // Passing true loads the widget's associations, so getWidgetFeature returns the stored
        // feature.
        WidgetFeature feature = LitePal.find(AppWidget.class, widget.getId(), true).getWidgetFeature();
        AppPaths.cacheDir = java.nio.file.Files.createTempDirectory("music").toString();
        // A 12×8 ARGB bitmap, small but decodable, whose width is checked after saving.
        Bitmap art = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
        // run is called on the test thread, so the save is done when it returns.
        new MusicView.AlbumArtSaver("夜曲", art, feature).run();
        assertEquals("夜曲", LitePal.find(AppWidget.class, widget.getId(), true).getWidgetFeature().getMusicTitle());
        // The file name is the MD5 of a fixed key, so each save overwrites the same file and only
        // the latest art is kept.
        File saved = new File(AppPaths.cacheDir, MD5Utils.encryptionMD5("cache_music_img".getBytes()));
        assertTrue(saved.length() > 0);
        // A width of 12 shows that the saved file decodes back to the bitmap that was written.
        assertEquals(12, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }
}
