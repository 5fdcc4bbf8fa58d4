/*
 * Opens WidgetDesignActivity for placed widgets of many WidgetType values and drives its settings
 * pages. Each ViewPager page is a WidgetConfigFragment, and tests build section objects such as
 * BaseSeekPage straight from a page's emptyPayload and trigger them. An edit must reach the
 * widget's LitePal row and be followed by an ACTION_UPDATE_WIDGET_VIEW service start for that
 * widget id. Tests reload the row by widget id to see what was stored, and drain the
 * started-service queue to see the redraw. Designers opened through open are torn down after each
 * test, and the default uncaught-exception handler is swapped for the test's duration.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckSortActivity;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPaths;
import unnamed.BaseSeekPage;
import unnamed.BlockClockSettings;
import unnamed.CardClockSettings;
import unnamed.ClockSettings;
import unnamed.BaseSettingPage;
import unnamed.BorderSettingView;
import unnamed.ColorPickerView;
import unnamed.FeatureItemLoader;
import unnamed.FontColorView;
import unnamed.ImagePickerPage;
import unnamed.ItemSource;
import unnamed.LoadPagesTask;
import unnamed.PickResultListener;
import unnamed.RssSortItem;
import unnamed.TargetDateSetListener;
import unnamed.TimeJumpItem;
import unnamed.WidgetConfigFragment;
import unnamed.WidgetMappings;
import unnamed.WidgetPagerAdapter;
import unnamed.WidgetType;

/** The designer opens for every category, and each page family saves its edit and redraws the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDesignActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A widget of this type placed on the host and chosen in the type picker, as the designer finds it. */
    public static AppWidget place(WidgetType type) {
        // Placement and the type choice are delegated to WidgetSetupTest.placeAs. The returned
        // widget is what the designer is opened with.
        AppWidget widget = WidgetSetupTest.placeAs(type);
        // the type picker opened the designer; the tests open their own
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return widget;
    }

    /** Errors that end threads after the designer opened; the open itself records its own. */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * Every controller opened through open, in order, so that closeDesigners can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void recordLoaderErrors() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler records errors instead of rethrowing, so an Error that ends a background
        // thread after openDesigner returns does not reach the runner's default handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void closeDesigners() {
        // the designer's receiver stays on the app-wide LocalBroadcastManager until onDestroy
        for (ActivityController<WidgetDesignActivity> controller : opened) controller.pause().stop().destroy();
        // The handler is restored last, so errors thrown while the designers are destroyed are
        // still recorded by the test's handler.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /**
     * Collects live threads whose names start with RxCachedThreadScheduler, the prefix RxJava
     * gives its io scheduler workers. Comparing the set before and after an open finds the threads
     * that open created.
     */
    private static Set<Thread> loaderThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler")) threads.add(t);
        }
        return threads;
    }

    /**
     * Opens the designer as AppWidgetRemoteViews.openDesigner and the widget list do. Its preview
     * stops where LoadPagesTask loads the widget's view class (hidden strings): that Error ends the
     * loader thread (recorded here, as AsyncLoader catches Exception only) and no preview is shown.
     */
    public static ActivityController<WidgetDesignActivity> openDesigner(AppWidget widget) throws InterruptedException {
        // The helper is public and static, so it keeps its own error list and handler instead of
        // the test instance's. It puts the earlier handler back once the new loader threads have
        // ended.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        Set<Thread> before = loaderThreads();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent).setup();
        // Only threads that did not exist before the open are joined. Each is expected to end
        // through the Error, and the 20-second cap means a thread that lives on only delays the
        // test.
        for (Thread t : loaderThreads()) {
            if (!before.contains(t)) t.join(20000);
        }
        Thread.setDefaultUncaughtExceptionHandler(previous);
        // Runs main-thread work that the loaders posted before their threads ended, such as the
        // tab setup the tests read next.
        shadowOf(Looper.getMainLooper()).idle();
        boolean previewStopped = false;
        // Searches every recorded error for a LinkageError (NoClassDefFoundError is one) with a
        // LoadPagesTask frame anywhere in its stack. A single match sets the flag.
        for (Throwable e : uncaught) {
            for (StackTraceElement frame : e.getStackTrace()) {
                previewStopped |= e instanceof LinkageError && frame.getClassName().equals(LoadPagesTask.class.getName());
            }
        }
        assertTrue("preview stopped loading the view class", previewStopped);
        // With the preview stopped, the preview container must have no children.
        assertEquals(0, controller.get().previewLayout.getChildCount());
        return controller;
    }

    private ActivityController<WidgetDesignActivity> open(AppWidget widget) throws InterruptedException {
        ActivityController<WidgetDesignActivity> controller = openDesigner(widget);
        opened.add(controller);
        return controller;
    }

    /**
     * Selects the page, then idles the looper so the pager creates that fragment and its view
     * before it is read from the adapter's pages array. The index must be below the tab count.
     */
    private WidgetConfigFragment page(WidgetDesignActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.design_view_pager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((WidgetPagerAdapter) pager.getAdapter()).pages[index];
    }

    /** The edit went out: the designer's receiver asked CoreService to redraw this widget. */
    private void assertSentToWidget(AppWidget widget) {
        // Redraws are started from the designer's broadcast receiver, so queued main-thread work
        // must run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean sent = false;
        // Drains the whole started-service queue. Any ACTION_UPDATE_WIDGET_VIEW whose widget extra
        // has the same id counts, and draining leaves the queue empty for the next check.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("ACTION_UPDATE_WIDGET_VIEW".equals(i.getAction())) {
                AppWidget data = i.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                sent |= data.getAppWidgetId() == widget.getAppWidgetId();
            }
        }
        assertTrue("redraw sent for the edited widget", sent);
    }

    private AppWidget reload(AppWidget widget) {
        // Reads the row again from the database by widget id, so assertions see what was stored
        // and not the test's own copy.
        return AppWidget.findByAppWidgetId(widget.getAppWidgetId(), true);
    }

    @Test
    public void opensWithTheSettingsTabsForEveryCategory() throws Exception {
        // Covers categories 0 to 13 inclusive. In each, the break opens only the first type that
        // has a settings class and is not IMAGE.
        for (int category = 0; category <= 13; category++) {
            for (WidgetType type : WidgetType.findByCategory(category)) {
                if (type.settingsClass == null || type == WidgetType.IMAGE) continue;
                AppWidget widget = place(type);
                WidgetDesignActivity activity = open(widget).get();
                // The expected tab count comes from building the type's fragments a second time,
                // through a fresh ItemSource and the opened activity.
                int expected = ((ItemSource) type.settingsClass.getDeclaredConstructor().newInstance())
                        .createFragments(activity, widget).length;
                TabLayout tabs = activity.findViewById(R.id.design_tab_layout);
                assertTrue(type.name(), expected > 0);
                assertEquals(type.name(), expected, tabs.getTabCount());
                for (int i = 0; i < expected; i++) {
                    TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.item_title);
                    assertTrue(type.name(), label.getText().length() > 0);
                }
                break;
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void freshListQuoteFeedTargetTimeAndCounterWidgetsOpenEveryPage() throws Exception {
        WidgetDesignActivity activity = null;
        AppWidget widget = null;
        // Every tab of each listed type is opened. After the loop, activity and widget refer to
        // the last type, BLOCK_TIME, which the checks below use.
        for (WidgetType type : new WidgetType[]{WidgetType.TODO, WidgetType.CLIPBOARD, WidgetType.ONE,
                WidgetType.RSS, WidgetType.RSS_CARD, WidgetType.TARGET, WidgetType.BLOCK_TIME}) {
            widget = place(type);
            activity = open(widget).get();
            TabLayout tabs = activity.findViewById(R.id.design_tab_layout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                assertNotNull(type.name(), page(activity, i).container);
            }
        }

        // BLOCK_TIME: the 计时 tab's text is what BlockTimeView shows
        View text = page(activity, 2).container.getChildAt(1);
        ((EditText) text.findViewById(R.id.design_input)).setText("考研");
        // The action button saves what the input holds as the widget's chat content, read back
        // from the reloaded row.
        text.findViewById(R.id.design_action).performClick();
        assertEquals("考研", reload(widget).getWidgetFeature().getChatContent());

        // its progress style buttons carry the ordinals BlockTimeView reads; a fresh one shows style 1
        MaterialButtonToggleGroup group = page(activity, 3).container.findViewById(R.id.progress_style_group);
        // A fresh widget's checked button carries tag "0", while the style shown is style 1. The
        // stored value is therefore one less than the style number, hence i + 1 below.
        assertEquals("0", group.findViewById(group.getCheckedButtonId()).getTag());
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.notif_configwidget);
        // on a 411dp screen the five share the row
        for (int i = 0; i < group.getChildCount(); i++) {
            int stored = Integer.parseInt(group.getChildAt(i).getTag().toString());
            assertEquals(WidgetMappings.progressStyleViewId(i + 1), WidgetMappings.showProgressStyle(views, stored));
            assertTrue(group.getChildAt(i).getWidth() >= group.getWidth() / 5 - 1);
        }
        // without VIP a choice is not stored
        group.check(group.getChildAt(2).getId());
        assertEquals(0, reload(widget).getWidgetStyle().getProgressBarColor());

        // BLOCK_COUNT_TOOL: the 计数 tab's text is the label BlockCountToolView shows
        widget = place(WidgetType.BLOCK_COUNT_TOOL);
        // BLOCK_COUNT_TOOL's text section is the first child of its third page, not the second as
        // it is for BLOCK_TIME.
        text = page(open(widget).get(), 2).container.getChildAt(0);
        ((EditText) text.findViewById(R.id.design_input)).setText("喝水");
        text.findViewById(R.id.design_action).performClick();
        assertEquals("喝水", reload(widget).getWidgetFeature().getChatContent());

        // TIME_CLOCK's 字体 tab is taller than the pager: it scrolls to its last section (字体大小)
        WidgetConfigFragment font = page(open(place(WidgetType.TIME_CLOCK)).get(), 1);
        NestedScrollView scroll = (NestedScrollView) font.getView();
        View last = font.container.getChildAt(font.container.getChildCount() - 1);
        assertTrue(font.container.getHeight() > scroll.getHeight());
        // After scrolling to the last section's bottom edge, the section must have height and lie
        // inside the visible window.
        scroll.scrollTo(0, last.getBottom());
        assertTrue(last.getHeight() > 0);
        assertTrue(last.getBottom() <= scroll.getScrollY() + scroll.getHeight());
    }

    @Test
    public void colourEditsAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.TEXT);
        WidgetDesignActivity activity = open(widget).get();
        WidgetConfigFragment colourTab = page(activity, 0);

        // quick swatch of the font tab's colour section
        View swatches = new FontColorView(colourTab.emptyPayload).inflateLayout();
        ViewGroup row = swatches.findViewById(R.id.top_view);
        // The last quick swatch's tag is its colour code, and that code must become the stored
        // font colour.
        View swatch = row.getChildAt(row.getChildCount() - 1);
        swatch.performClick();
        assertEquals(swatch.getTag().toString(), reload(widget).getWidgetStyle().getFontColor());
        assertSentToWidget(widget);

        // colour library: shut without VIP; a colour it returns is saved, a code that is no colour refused
        ColorPickerView library = new ColorPickerView(colourTab.emptyPayload);
        // Without VIP the library button starts nothing. The result path is then driven by calling
        // onActivityResult directly with request code 1268 and result code 41.
        library.inflateLayout().findViewById(R.id.design_action).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        library.onActivityResult(1268, 41, new Intent().putExtra("COLOR_CODE_INTENT_KEY", "#ff9800"));
        assertEquals("#ff9800", reload(widget).getWidgetStyle().getBubbleColor());
        assertSentToWidget(widget);
        // A code that does not parse as a colour leaves the stored bubble colour as it was.
        library.onActivityResult(1268, 41, new Intent().putExtra("COLOR_CODE_INTENT_KEY", "orange?"));
        assertEquals("#ff9800", reload(widget).getWidgetStyle().getBubbleColor());
    }

    @Test
    public void fontSizeAndTextEditsAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.TEXT);
        WidgetConfigFragment fontTab = page(open(widget).get(), 1);

        BaseSeekPage size = new BaseSeekPage(fontTab.emptyPayload);
        SeekBar bar = size.inflateLayout().findViewById(R.id.design_seekbar);
        // Progress 8 is stored as font size 18, an offset of 10 from the bar's value.
        bar.setProgress(8);
        // The save runs from onStopTrackingTouch, which is called by hand because no real touch
        // occurs.
        size.onStopTrackingTouch(bar);
        assertEquals(18, reload(widget).getWidgetStyle().getFontSize());
        assertSentToWidget(widget);

        View text = new BaseSettingPage(fontTab.emptyPayload).inflateLayout();
        ((EditText) text.findViewById(R.id.design_input)).setText("早上好");
        // The plain text section saves the input as chat content when its action button is
        // clicked.
        text.findViewById(R.id.design_action).performClick();
        assertEquals("早上好", reload(widget).getWidgetFeature().getChatContent());
        assertSentToWidget(widget);
    }

    @Test
    public void pickedImageAndAppAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.CLOCK);
        WidgetDesignActivity activity = open(widget).get();
        WidgetConfigFragment tab = page(activity, 0);

        LocalMedia media = new LocalMedia();
        media.setRealPath("/sdcard/Pictures/cat.png");
        // PickResultListener receives the picker's result list for the image page. The single
        // item's real path becomes the stored image path.
        new PickResultListener(new ImagePickerPage(tab.emptyPayload)).onResult(Collections.singletonList(media));
        assertEquals("/sdcard/Pictures/cat.png", reload(widget).getWidgetStyle().getImgPath());
        assertSentToWidget(widget);

        // The app section starts AppListActivity for a result. The reply is fed to the page
        // fragment's onActivityResult with request code 3232 and the package in "pkg".
        new TimeJumpItem(tab.emptyPayload).inflateLayout().findViewById(R.id.design_action).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());
        tab.onActivityResult(3232, Activity.RESULT_OK, new Intent().putExtra("pkg", "com.android.deskclock"));
        assertEquals("com.android.deskclock", reload(widget).getWidgetFeature().getTimeAppPkgName());
        assertSentToWidget(widget);

        // a cancelled pick keeps the app
        tab.onActivityResult(3232, Activity.RESULT_CANCELED, null);
        assertEquals("com.android.deskclock", reload(widget).getWidgetFeature().getTimeAppPkgName());
    }

    @Test
    public void targetDateAndListOrderAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.BLOCK_TIME);
        WidgetConfigFragment tab = page(open(widget).get(), 0);

        BorderSettingView date = new BorderSettingView(tab.emptyPayload);
        date.inflateLayout();
        DatePicker picker = new DatePicker(app);
        picker.updateDate(2030, 0, 1);
        // The listener receives the year, the zero-based month and the day. A future target must
        // store a time after now and a positive day count.
        new TargetDateSetListener(date).onDateSet(picker, 2030, 0, 1);
        AppWidget saved = reload(widget);
        assertTrue(saved.getWidgetFeature().getTimeTargetDate() > System.currentTimeMillis());
        assertTrue(saved.getWidgetFeature().getTimeDayNum() > 0);
        assertSentToWidget(widget);

        RadioGroup order = new RssSortItem(tab.emptyPayload).inflateLayout().findViewById(R.id.design_options);
        ((RadioButton) order.getChildAt(1)).setChecked(true);
        // Checking the second radio button through setChecked alone, with no click, stores list
        // order 1.
        assertEquals(1, reload(widget).getWidgetFeature().getTimeListSort());
        assertSentToWidget(widget);
    }

    /** The section button labelled text in the tab's sections. */
    private static View action(WidgetConfigFragment tab, String text) {
        // Scans the tab's direct sections for a design_action view whose text equals the label;
        // findViewById searches each section's subtree. A missing label raises an AssertionError
        // naming it.
        for (int i = 0; i < tab.container.getChildCount(); i++) {
            TextView button = tab.container.getChildAt(i).findViewById(R.id.design_action);
            if (button != null && text.contentEquals(button.getText())) return button;
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void appAndSortPagesOpenTheWidgetsScreens() throws Exception {
        // Each row holds a widget type, a page index and the activity that the page's open button
        // must start. The started intent must carry the same widget id.
        Object[][] pages = {{WidgetType.NOTIFICATION_BOX, 2, MultipleAppActivity.class},
                {WidgetType.CARD_USAGE_STATS, 3, MultipleAppActivity.class},
                {WidgetType.TODO, 3, ToDoSortActivity.class}, {WidgetType.CHECK_IN, 2, CheckSortActivity.class}};
        for (Object[] p : pages) {
            AppWidget widget = place((WidgetType) p[0]);
            WidgetDesignActivity activity = open(widget).get();
            action(page(activity, (Integer) p[1]), "打开").performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) p[2]).getName(), started.getComponent().getClassName());
            AppWidget handed = started.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            assertEquals(widget.getAppWidgetId(), handed.getAppWidgetId());
        }
    }

    @Test
    public void chatPagesSetTheOtherSide() throws Exception {
        // App.onCreate sets the avatar directory the avatar page lists; the picker compresses a
        // chosen image into it
        AppPaths.headDir = java.nio.file.Files.createTempDirectory("head").toString();
        File cat = new File(AppPaths.headDir, "cat.png");
        try (FileOutputStream out = new FileOutputStream(cat)) {
            // An 8x8 bitmap is compressed to PNG, so the file is a decodable image for the avatar
            // list.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppWidget widget = place(WidgetType.CHAT);
        WidgetDesignActivity activity = open(widget).get();
        WidgetConfigFragment colourTab = page(activity, 0);
        // signed out, both palettes stay shut; 取色 opens the capture screen
        colourTab.container.getChildAt(0).findViewById(R.id.askPermission).performClick();
        // Signed out, the permission buttons on both palette pages start nothing, while the
        // capture button opens ColorCaptureActivity.
        page(activity, 1).container.getChildAt(0).findViewById(R.id.askPermission).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        colourTab.container.getChildAt(0).findViewById(R.id.selectFromColorPalette).performClick();
        assertEquals(ColorCaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        String[] colors = {"#111111", "#222222", "#333333", "#444444", "#555555"};
        // Five colours come back under request code 843. After the left-bubble choice, the first
        // is stored as the other side's bubble colour and the last as its font colour, here
        // "#111111" and "#555555".
        colourTab.onActivityResult(843, Activity.RESULT_OK, new Intent().putExtra("colors", colors));
        pressLeftBubble();
        assertEquals("#111111", reload(widget).getWidgetFeature().getOtherChatData().getBubbleColor());
        assertEquals("#555555", reload(widget).getWidgetFeature().getOtherChatData().getFontColor());
        assertSentToWidget(widget);

        // the avatar tab lists it; a tap asks which bubble it goes to
        RecyclerView avatars = page(activity, 2).container.findViewById(R.id.flow_list);
        // The avatar list fills asynchronously. The poll also waits for the row's click listener,
        // so the tap below is not lost.
        PickerScreensTest.idleUntil(() -> avatars.getChildCount() > 0
                && avatars.getChildAt(0).findViewById(R.id.image_item_img).hasOnClickListeners());
        avatars.getChildAt(0).findViewById(R.id.image_item_img).performClick();
        pressLeftBubble();
        assertEquals(cat.getAbsolutePath(), reload(widget).getWidgetFeature().getOtherChatData().getImgPath());
        assertSentToWidget(widget);
    }

    /**
     * Waits for the which-bubble dialog, checks that its negative button is the left-bubble choice
     * and presses it, so the edit lands in the other side's chat data.
     */
    private static void pressLeftBubble() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("左侧气泡", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turnedDesignerBuildsItsPagesAgain() throws Exception {
        ActivityController<WidgetDesignActivity> controller = open(place(WidgetType.CHIP_COUNT_TOOL));
        page(controller.get(), 1);
        // recreate destroys and rebuilds the activity as a configuration change would. The pages
        // must be built again, so page 2 still has sections.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(controller.get(), 2).container.getChildCount() > 0);
    }

    @Test
    public void showSwitchIsOnWhileItsElementShows() throws Exception {
        // ChipCountToolView shows the buttons at countBtnShow 0, a fresh widget's value, and formats its number with "%d"
        AppWidget widget = place(WidgetType.CHIP_COUNT_TOOL);
        assertEquals("%d", reload(widget).getWidgetFeature().getCountFormatText());
        // The switch shows checked while the stored value is 0, so its state is the inverse of the
        // number. A click must store a non-zero value.
        Switch toggle = page(open(widget).get(), 2).container.getChildAt(1).findViewById(R.id.design_switch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertTrue(reload(widget).getWidgetFeature().getCountBtnShow() != 0);
    }

    @Test
    public void timeClockSwitchesTheScrollingTextAndTitlesItsWeatherPicker() throws Exception {
        // TimeClockCardView shows the static text at marquee 0, the scrolling one otherwise
        AppWidget widget = place(WidgetType.TIME_CLOCK);
        WidgetDesignActivity activity = open(widget).get();
        // The fourth section of the font page is the scrolling-text switch. It starts unchecked
        // for a fresh widget, and one click stores marquee 1.
        Switch scroll = page(activity, 1).container.getChildAt(3).findViewById(R.id.design_switch);
        assertEquals("滚动显示", scroll.getText().toString());
        assertTrue(!scroll.isChecked());
        scroll.performClick();
        assertEquals(1, reload(widget).getWidgetStyle().getMarquee());
        // its 事件 tab's weather picker shows its title
        TextView weather = page(activity, 4).container.getChildAt(2).findViewById(R.id.widget_title);
        // The fifth page's third section is the weather-area app picker and must show its title.
        assertEquals("选取点击【天气区域】跳转的APP", weather.getText().toString());
        // the calendar keeps its 显示农历
        Switch lunar = page(open(place(WidgetType.CALENDAR)).get(), 2).container.getChildAt(0).findViewById(R.id.design_switch);
        assertEquals("显示农历", lunar.getText().toString());
    }

    @Test
    public void usageChipFormatIsSavedWithItsPlaceholder() throws Exception {
        AppWidget widget = place(WidgetType.CHIP_USAGE_STATS);
        // a fresh chip holds the format 重置 gives, which ChipUsageStatsView formats
        assertEquals("%s", widget.getWidgetFeature().getAppUsageFormat());
        // The format dialog is opened from the third page's edit button.
        WidgetConfigFragment tab = page(open(widget).get(), 2);
        action(tab, "修改").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dt_input);
        input.setText("今天用了");
        // The neutral button puts the placeholder at the cursor. With the cursor after the four
        // characters, the saved format is the text followed by %s.
        input.setSelection(4);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("今天用了%s", reload(widget).getWidgetFeature().getAppUsageFormat());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void rssAddressesAreSavedOrCancelledAndTheListTakesTheChosenOrder() throws Exception {
        AppWidget widget = place(WidgetType.RSS);
        // the 订阅 tab: the addresses first, the order fifth
        WidgetDesignActivity activity = open(widget).get();
        WidgetConfigFragment tab = page(activity, 0);
        // Walks pages from index 1 until one holds rssSetLayout, so the test does not depend on
        // that tab's position.
        for (int i = 1; tab.container.findViewById(R.id.rssSetLayout) == null; i++) tab = page(activity, i);
        View addresses = tab.container.findViewById(R.id.rssSetLayout);
        addresses.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rss_source1)).setText("http://127.0.0.1/a");
        ((EditText) dialog.findViewById(R.id.rss_source2)).setText("http://127.0.0.1/b");
        // Both addresses are saved in entry order, joined by the separator seen in the expected
        // value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://127.0.0.1/a/#,,#/http://127.0.0.1/b", reload(widget).getWidgetFeature().getRssLink());
        // cancel closes the dialog and keeps the addresses
        addresses.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rss_source1)).setText("http://127.0.0.1/c");
        // Cancelling leaves the third address unsaved and the stored pair unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("http://127.0.0.1/a/#,,#/http://127.0.0.1/b", reload(widget).getWidgetFeature().getRssLink());

        // 按时间 puts the newest first, 按订阅源 keeps the feeds' order
        new RSSItem().setRssLink("http://127.0.0.1/a").setPubDateTime(1).save();
        new RSSItem().setRssLink("http://127.0.0.1/b").setPubDateTime(2).save();
        // The two items have pubDateTime 1 and 2. Time order puts 2 first, while feed order puts
        // the first feed's item, 1, first.
        assertEquals(2, FeatureItemLoader.loadRssItems(reload(widget).getWidgetFeature()).get(0).getPubDateTime());
        // The order options are the fifth section, index 4, of the page found above.
        RadioGroup order = tab.container.getChildAt(4).findViewById(R.id.design_options);
        ((RadioButton) order.getChildAt(1)).setChecked(true);
        assertEquals(1, FeatureItemLoader.loadRssItems(reload(widget).getWidgetFeature()).get(0).getPubDateTime());
    }

    @Test
    public void clockTabOnlyWhereTheWidgetReadsTheFormat() throws Exception {
        // createFragments is given a null widget here. None of the three clock settings may
        // produce a tab labelled with the clock label.
        for (ItemSource settings : new ItemSource[]{new ClockSettings(), new BlockClockSettings(), new CardClockSettings()}) {
            for (WidgetConfigFragment tab : settings.createFragments(app, null)) {
                assertTrue(settings.getClass().getName(), !"时钟".equals(tab.feature.label));
            }
        }
    }

    @Test
    public void colorCaptureReturnsBubbleAndFontColours() {
        ColorCaptureActivity activity = Robolectric.buildActivity(ColorCaptureActivity.class).setup().get();
        // Pressing done before any capture returns nothing and leaves the activity open.
        activity.findViewById(R.id.capture_done).performClick();
        assertTrue("nothing returned before a capture", !activity.isFinishing());
        activity.findViewById(R.id.capture_take).performClick();
        activity.findViewById(R.id.capture_done).performClick();
        // After one capture, done returns five colour strings under "colors", and the first and
        // last must differ.
        String[] colors = shadowOf(activity).getResultIntent().getStringArrayExtra("colors");
        assertNotNull(colors);
        assertEquals(5, colors.length);
        assertTrue(!colors[0].equals(colors[4]));
    }
}
