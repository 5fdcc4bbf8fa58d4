/*
 * Runs the RSS, check-in and constellation data services and the notification listener against
 * servers in this process: StubServers for the app's backend and a JDK HttpServer for feeds and
 * images. serveFeeds answers each path from the pages map, so a test can swap a feed's content
 * between two service runs. Each service is run by calling onHandleIntent directly, so every check
 * reads the database after the job has finished. stop closes the feed server and clears the static
 * token after each test. The remaining helpers wait on an Observable and build
 * StatusBarNotification objects for the listener.
 */
package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.example.raccoon.dialogwidget.account.AccountJobsTest;
import com.example.raccoon.dialogwidget.app.activity.WidgetSetupTest;
import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.RssDate;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.Constellation;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.app.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidget.app.utils.MD5Utils;
import com.example.raccoon.dialogwidget.stub.StubServers;
import com.example.raccoon.dialogwidget.widget.checkin.datasource.CheckInDataService;
import com.example.raccoon.dialogwidget.widget.constellation.datasource.ConstellationDataService;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;


import unnamed.AppPaths;
import unnamed.ApiResponse;
import unnamed.DialogApi;
import unnamed.Disposable;
import unnamed.NotificationItem;
import unnamed.NotificationStore;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.ServerConfig;
import unnamed.WidgetType;

/** The widgets' data services and the notification listener, against servers on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedDataServicesTest {
    private HttpServer feeds;
    /**
     * Maps a path to {content type, body}. It is concurrent because the server's handler thread
     * reads it while the test thread replaces entries.
     */
    private final Map<String, String[]> pages = new ConcurrentHashMap<>();

    @After
    public void stop() {
        if (feeds != null) {
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            feeds.stop(0);
        }
        ServerConfig.token = null;
    }

    /** Serves pages[path] = {content type, body}; /img.png is a small PNG. */
    private String serveFeeds() throws Exception {
        // A 4×4 image, black because TYPE_INT_RGB starts at zero, is encoded to PNG once and
        // served for every /img.png request.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // base URL.
        feeds = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        feeds.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            if (path.equals("/img.png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                body = png.toByteArray();
            } else {
                // Every path other than /img.png must be registered in pages; a path with no entry
                // makes page null here.
                String[] page = pages.get(path);
                exchange.getResponseHeaders().set("Content-Type", page[0]);
                body = page[1].getBytes(StandardCharsets.UTF_8);
            }
            // Sending the exact length lets the client read the body without chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        feeds.start();
        return "http://127.0.0.1:" + feeds.getAddress().getPort();
    }

    /**
     * With withImage true the feed has two items: the first has an img tag pointing at /img.png
     * inside its CDATA description, and the second has none. With false only the first item
     * remains, without the image. The base URL is embedded so the links and image resolve to this
     * server.
     */
    private static String rss(String base, boolean withImage) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>本机频道</title><link>" + base + "</link>"
                + "<item><title>第一篇</title><link>" + base + "/a1</link><guid>g1</guid>"
                + "<description><![CDATA[<p>文</p>" + (withImage ? "<img src=\"" + base + "/img.png\">" : "")
                + "]]></description><pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate></item>"
                + (withImage ? "<item><title>第二篇</title><link>" + base + "/a2</link>"
                + "<description>无图</description></item>" : "")
                + "</channel></rss>";
    }

    private static AppWidget widget(int appWidgetId) {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(appWidgetId);
        widget.save();
        return widget;
    }

    static void runService(Class<? extends DataSourceService> cls, AppWidget widget) {
        DataSourceService service = Robolectric.setupService(cls);
        // The widget travels in AW_PROVIDER_WIDGET_DATA, the same extra the views set.
        service.onHandleIntent(new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget));
    }

    @Test
    public void rssAndAtomFeedsAreStoredWithPreviewsAndStaleOnesRemoved() throws Exception {
        String base = serveFeeds();
        File cache = Files.createTempDirectory("rss").toFile();
        // Pointing the cache at a fresh temp folder lets the test check exactly which preview
        // files exist.
        AppPaths.cacheDir = cache.getPath();
        pages.put("/rss.xml", new String[]{"application/rss+xml; charset=utf-8", rss(base, true)});
        pages.put("/atom.xml", new String[]{"application/atom+xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\">"
                        + "<title>原子</title><updated>2026-12-15T10:00:00Z</updated>"
                        + "<entry><title>条目</title><id>" + base + "/e1</id><updated>2026-12-15T10:00:00Z</updated>"
                        + "<content type=\"html\">内容</content></entry></feed>"});
        pages.put("/page.html", new String[]{"text/html; charset=utf-8", "<html><body><p>不是订阅</p></body></html>"});
        String rssUrl = base + "/rss.xml";
        String atomUrl = base + "/atom.xml";
        String htmlUrl = base + "/page.html";

        AppWidget widget = widget(41);
        // Several feeds are joined by /#,,#/ in one rssLink setting, and each feed's items are
        // stored under its own URL.
        widget.getWidgetFeature().setRssLink(rssUrl + "/#,,#/" + atomUrl + "/#,,#/" + htmlUrl);
        runService(RSSDataService.class, widget);

        List<RSSItem> fromRss = LitePal.where("rssLink = ?", rssUrl).find(RSSItem.class);
        assertEquals(2, fromRss.size());
        // Row order is not fixed, so the first item is picked out by its guid.
        RSSItem first = fromRss.get(0).getGuid().equals("g1") ? fromRss.get(0) : fromRss.get(1);
        assertEquals("第一篇", first.getTitle());
        assertEquals("本机频道", first.getRssTitle());
        assertEquals(base + "/a1", first.getLink());
        assertEquals(base + "/img.png", first.getPreviewImg());
        assertTrue(first.getPubDateTime() > 0);
        // Preview files are named by the MD5 of the image URL's bytes, inside the cache directory.
        File preview = new File(cache, MD5Utils.encryptionMD5((base + "/img.png").getBytes()));
        assertTrue(preview.exists());

        List<RSSItem> fromAtom = LitePal.where("rssLink = ?", atomUrl).find(RSSItem.class);
        assertEquals(1, fromAtom.size());
        assertEquals("条目", fromAtom.get(0).getTitle());
        assertEquals(base + "/e1", fromAtom.get(0).getLink());
        assertEquals(base + "/e1", fromAtom.get(0).getGuid());
        assertEquals("原子", fromAtom.get(0).getRssTitle());

        // The HTML page stores no rows. Calling parseFeed on it directly shows why: the result
        // message rejects it as a non-RSS address and names the URL.
        assertEquals(0, LitePal.where("rssLink = ?", htmlUrl).count(RSSItem.class));
        RssDate rejected = Robolectric.setupService(RSSDataService.class).parseFeed(htmlUrl);
        assertEquals("检查到非RSS源地址：" + htmlUrl, rejected.getResultMsg());

        // the feed drops its picture: its old rows and the cached preview go
        pages.put("/rss.xml", new String[]{"application/rss+xml; charset=utf-8", rss(base, false)});
        // Only the RSS feed is listed now, yet the atom row survives, so stale removal works per
        // feed link.
        widget.getWidgetFeature().setRssLink(rssUrl);
        // refresh set to true forces the fetch whatever the update rate, as the refresh button
        // does.
        startRss(widget, true);
        List<RSSItem> now = LitePal.where("rssLink = ?", rssUrl).find(RSSItem.class);
        assertEquals(1, now.size());
        assertEquals(null, now.get(0).getPreviewImg());
        // The cached preview file is deleted together with the old row that pointed at it.
        assertFalse(preview.exists());
        assertEquals(1, LitePal.where("rssLink = ?", atomUrl).count(RSSItem.class));
    }

    /** Starts RSSDataService as RSSView does: a routine update without the toast, the refresh button with it. */
    private static void startRss(AppWidget widget, boolean refresh) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first makes getNextStartedService return the intent startWithExtras has just
        // queued, not one from an earlier call.
        shadowOf(app).clearStartedServices();
        DataSourceService.startWithExtras(app, RSSDataService.class, widget, refresh);
        // The service runs on that exact intent, so it sees the extras startWithExtras built,
        // including the refresh flag.
        Robolectric.setupService(RSSDataService.class).onHandleIntent(shadowOf(app).getNextStartedService());
    }

    @Test
    public void routineRssUpdateFetchesOnlyOnceTheRateHasPassedWhileTheRefreshAlwaysDoes() throws Exception {
        String base = serveFeeds();
        pages.put("/rss.xml", new String[]{"application/rss+xml; charset=utf-8", rss(base, false)});
        // before the type picker loads ServerConfig, which reads the host setting once
        StubServers.start();
        // the type picker records updateTime; a fresh widget's rate is 30 minutes
        AppWidget widget = WidgetSetupTest.placeAs(WidgetType.RSS);
        widget.getWidgetFeature().setRssLink(base + "/rss.xml");
        // Right after placement the rate has not yet passed since updateTime, so this routine
        // start stores nothing.
        startRss(widget, false);
        assertEquals(0, LitePal.where("rssLink = ?", base + "/rss.xml").count(RSSItem.class));
        startRss(widget, true);
        assertEquals(1, LitePal.where("rssLink = ?", base + "/rss.xml").count(RSSItem.class));
        // once the rate has passed since the stored updateTime, a routine update fetches
        LitePal.deleteAll(RSSItem.class);
        // For a 30-minute rate, updateTime becomes now minus 1,800,000 ms minus another 1,000 ms,
        // just past the threshold.
        widget.setUpdateTime(System.currentTimeMillis() - widget.getWidgetFeature().getRssUpdateRate() * 60000L - 1000);
        // update writes the older time to the widget's row so the next routine start sees it.
        widget.update(widget.getId());
        startRss(widget, false);
        assertEquals(1, LitePal.where("rssLink = ?", base + "/rss.xml").count(RSSItem.class));
    }

    private static <T> T await(Observable<T> observable) throws InterruptedException {
        // A one-element array carries the value out of the anonymous observer, since captured
        // locals must be effectively final.
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                // An error also releases the latch and leaves the result null, so a failed request
                // shows up as a null return, not a timeout.
                done.countDown();
            }

            @Override
            public void onComplete() {
                done.countDown();
            }
        });
        // The test fails if neither onComplete nor onError arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    /** Signs in through the app's login dialog; the api then carries the stored token. */
    static DialogApi signIn(String phone) throws Exception {
        AccountJobsTest.signIn(phone);
        return ServerConfig.createApi();
    }

    @Test
    public void checkInSyncReplacesLocalItemsWithTheServers() throws Exception {
        DialogApi api = signIn("13900000041");
        // An item is first added on the backend so the sync has something to bring down; code 0
        // means the add was accepted.
        ApiResponse<CheckInAddResp> added = await(api.addCheckIn(ServerConfig.getHeaders(), System.currentTimeMillis(), "早起"));
        assertEquals(0, added.body.getCode());
        // This row exists only on the device, so the sync is expected to drop it.
        CheckInItem local = new CheckInItem();
        local.setUid("only-here");
        local.setTitle("本地");
        local.save();

        runService(CheckInDataService.class, widget(42));
        List<CheckInItem> items = LitePal.findAll(CheckInItem.class);
        assertEquals(1, items.size());
        assertEquals("早起", items.get(0).getTitle());
        // The synced row's uid is the id the backend returned for the add, which shows the local
        // list now mirrors the server.
        assertEquals(added.body.getData().getCheckInItemId(), items.get(0).getUid());
    }

    @Test
    public void constellationOfTheDayIsFetchedOnceAndStored() throws Exception {
        AppWidget widget = widget(43);
        widget.getWidgetFeature().setConstellation("白羊座");
        runService(ConstellationDataService.class, widget);
        assertEquals(0, LitePal.findAll(Constellation.class).size());   // no token: nothing asked

        // The same widget, run again after sign-in, now makes the request and stores a reading for
        // its sign.
        signIn("13900000043");
        runService(ConstellationDataService.class, widget);
        Constellation stored = LitePal.where("name = ?", "白羊座").findFirst(Constellation.class);
        assertNotNull(stored);
        assertNotNull(stored.getSummary());
        runService(ConstellationDataService.class, widget);
        // A third run still leaves exactly one row, so repeating the job does not duplicate the
        // stored reading.
        assertEquals(1, LitePal.findAll(Constellation.class).size());
    }

    private static StatusBarNotification posted(Context context, String pkg, String key, String title, String text) {
        Notification n = new Notification.Builder(context, "c").setContentTitle(title).setContentText(text).build();
        // The key argument is the notification tag. getKey is built from user, package, id, tag
        // and uid, so a later call with the same package and tag rebuilds the same key for
        // lookups.
        return new StatusBarNotification(pkg, pkg, 1, key, Process.myUid(), 0, 0, n, Process.myUserHandle(), 1000);
    }

    private static Set<String> titles() {
        Set<String> titles = new HashSet<>();
        for (NotificationItem item : NotificationStore.notifications.values()) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void notificationListenerKeepsOnlyWhatItsFiltersPass() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationBoxListenerService listener = Robolectric.setupService(NotificationBoxListenerService.class);
        NotificationStore.notifications.clear();
        // blockedPackages is static, so it is set empty before posting and reset at the end to
        // keep it from affecting other tests.
        NotificationBoxListenerService.blockedPackages = new HashSet<>();
        String own = "com.example.raccoon.dialogwidget";
        // The posts cover a system UI package, the app's own ordinary and untitled notices, its
        // test notice, a running-status notice, an empty one and an ordinary message. Only the
        // test notice and the ordinary message pass the filters.
        listener.onNotificationPosted(posted(context, "com.android.systemui", "k1", "电量", "低"));
        listener.onNotificationPosted(posted(context, own, "k2", "其他", "x"));
        listener.onNotificationPosted(posted(context, own, "k2b", null, "x"));
        listener.onNotificationPosted(posted(context, own, "k3", "会话微件 - 测试通知", "通知盒子小部件正常运作中..."));
        listener.onNotificationPosted(posted(context, "a.chat", "k4", "微信正在运行", "x"));
        listener.onNotificationPosted(posted(context, "a.chat", "k5", null, null));
        listener.onNotificationPosted(posted(context, "a.chat", "k6", "张三", "你好"));
        assertEquals(new HashSet<>(Arrays.asList("会话微件 - 测试通知", "张三")), titles());
        // Rebuilding with package a.chat and tag k6 gives the key the store is indexed by; title
        // and text play no part in the key.
        NotificationItem kept = NotificationStore.notifications.get(posted(context, "a.chat", "k6", "", "").getKey());
        assertEquals("你好", kept.summary);
        // subtitle holds the posting package's name.
        assertEquals("a.chat", kept.subtitle);

        NotificationBoxListenerService.blockedPackages = new HashSet<>(Arrays.asList("b.mail"));
        listener.onNotificationPosted(posted(context, "a.chat", "k7", "李四", "在吗"));
        // With the set non-empty, only packages listed in it are kept: b.mail's notice is stored
        // while the new a.chat one is dropped.
        listener.onNotificationPosted(posted(context, "b.mail", "k8", "邮件", "新邮件"));
        assertFalse(titles().contains("李四"));
        assertTrue(titles().contains("邮件"));
        NotificationBoxListenerService.blockedPackages = new HashSet<>();
    }
}
