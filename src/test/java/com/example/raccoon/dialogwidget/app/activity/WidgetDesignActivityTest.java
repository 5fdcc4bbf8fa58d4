package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;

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

import unnamed.BaseSeekPage;
import unnamed.BaseSettingPage;
import unnamed.BorderSettingView;
import unnamed.ColorPickerView;
import unnamed.FontColorView;
import unnamed.ImagePickerPage;
import unnamed.ItemSource;
import unnamed.LoadPagesTask;
import unnamed.PickResultListener;
import unnamed.RssSortItem;
import unnamed.TargetDateSetListener;
import unnamed.TimeJumpItem;
import unnamed.WidgetConfigFragment;
import unnamed.WidgetPagerAdapter;
import unnamed.WidgetType;

/** J11: the designer opens for every category, and each page family saves its edit and redraws the widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetDesignActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AppWidget place(WidgetType type) {
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.notif_configwidget);
        // the host holds the widget: the designer builds its pages only then
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, FrameWorkWidget.class);
        shadowOf(AppWidgetManager.getInstance(app)).putWidgetInfo(id, info);
        AppWidget widget = AppWidget.findByAppWidgetId(id, true);
        widget.setAppWidgetType(type.typeId);
        widget.update(widget.getId());
        return AppWidget.findByAppWidgetId(id, true);
    }

    /** Errors that end the designer's loader threads (AsyncLoader catches Exception only). */
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    private final List<ActivityController<WidgetDesignActivity>> opened = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void recordLoaderErrors() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    @After
    public void closeDesigners() {
        // the designer's receiver stays on the app-wide LocalBroadcastManager until onDestroy
        for (ActivityController<WidgetDesignActivity> controller : opened) controller.pause().stop().destroy();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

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
     * loader thread and no preview is shown.
     */
    private ActivityController<WidgetDesignActivity> open(AppWidget widget) throws InterruptedException {
        Set<Thread> before = loaderThreads();
        uncaught.clear();
        Intent intent = new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        ActivityController<WidgetDesignActivity> controller = Robolectric.buildActivity(WidgetDesignActivity.class, intent).setup();
        opened.add(controller);
        for (Thread t : loaderThreads()) {
            if (!before.contains(t)) t.join(20000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean previewStopped = false;
        for (Throwable e : uncaught) {
            for (StackTraceElement frame : e.getStackTrace()) {
                previewStopped |= e instanceof LinkageError && frame.getClassName().equals(LoadPagesTask.class.getName());
            }
        }
        assertTrue("preview stopped loading the view class", previewStopped);
        assertEquals(0, controller.get().previewLayout.getChildCount());
        return controller;
    }

    private WidgetConfigFragment page(WidgetDesignActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.design_view_pager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((WidgetPagerAdapter) pager.getAdapter()).pages[index];
    }

    /** The edit went out: the designer's receiver asked CoreService to redraw this widget. */
    private void assertSentToWidget(AppWidget widget) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean sent = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("ACTION_UPDATE_WIDGET_VIEW".equals(i.getAction())) {
                AppWidget data = i.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                sent |= data.getAppWidgetId() == widget.getAppWidgetId();
            }
        }
        assertTrue("redraw sent for the edited widget", sent);
    }

    private AppWidget reload(AppWidget widget) {
        return AppWidget.findByAppWidgetId(widget.getAppWidgetId(), true);
    }

    @Test
    public void opensWithTheSettingsTabsForEveryCategory() throws Exception {
        for (int category = 0; category <= 13; category++) {
            for (WidgetType type : WidgetType.findByCategory(category)) {
                if (type.settingsClass == null || type == WidgetType.IMAGE) continue;
                AppWidget widget = place(type);
                WidgetDesignActivity activity = open(widget).get();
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
    public void colourEditsAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.TEXT);
        WidgetDesignActivity activity = open(widget).get();
        WidgetConfigFragment colourTab = page(activity, 0);

        // quick swatch of the font tab's colour section
        View swatches = new FontColorView(colourTab.emptyPayload).inflateLayout();
        ViewGroup row = swatches.findViewById(R.id.top_view);
        View swatch = row.getChildAt(row.getChildCount() - 1);
        swatch.performClick();
        assertEquals(swatch.getTag().toString(), reload(widget).getWidgetStyle().getFontColor());
        assertSentToWidget(widget);

        // colour library: MdColorActivity's result comes back through the page
        new ColorPickerView(colourTab.emptyPayload).inflateLayout().findViewById(R.id.design_action).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MdColorActivity.class.getName(), started.getComponent().getClassName());
        colourTab.onActivityResult(1268, 41, new Intent().putExtra("COLOR_CODE_INTENT_KEY", "#ff9800"));
        assertEquals("#ff9800", reload(widget).getWidgetStyle().getBubbleColor());
        assertSentToWidget(widget);

        // a code that is no colour is refused
        colourTab.onActivityResult(1268, 41, new Intent().putExtra("COLOR_CODE_INTENT_KEY", "orange?"));
        assertEquals("#ff9800", reload(widget).getWidgetStyle().getBubbleColor());
    }

    @Test
    public void fontSizeAndTextEditsAreSavedAndSent() throws Exception {
        AppWidget widget = place(WidgetType.TEXT);
        WidgetConfigFragment fontTab = page(open(widget).get(), 1);

        BaseSeekPage size = new BaseSeekPage(fontTab.emptyPayload);
        SeekBar bar = size.inflateLayout().findViewById(R.id.design_seekbar);
        bar.setProgress(8);
        size.onStopTrackingTouch(bar);
        assertEquals(18, reload(widget).getWidgetStyle().getFontSize());
        assertSentToWidget(widget);

        View text = new BaseSettingPage(fontTab.emptyPayload).inflateLayout();
        ((EditText) text.findViewById(R.id.design_input)).setText("早上好");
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
        new PickResultListener(new ImagePickerPage(tab.emptyPayload)).onResult(Collections.singletonList(media));
        assertEquals("/sdcard/Pictures/cat.png", reload(widget).getWidgetStyle().getImgPath());
        assertSentToWidget(widget);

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
        new TargetDateSetListener(date).onDateSet(picker, 2030, 0, 1);
        AppWidget saved = reload(widget);
        assertTrue(saved.getWidgetFeature().getTimeTargetDate() > System.currentTimeMillis());
        assertTrue(saved.getWidgetFeature().getTimeDayNum() > 0);
        assertSentToWidget(widget);

        RadioGroup order = new RssSortItem(tab.emptyPayload).inflateLayout().findViewById(R.id.design_options);
        ((RadioButton) order.getChildAt(1)).setChecked(true);
        assertEquals(1, reload(widget).getWidgetFeature().getTimeListSort());
        assertSentToWidget(widget);
    }

    @Test
    public void colorCaptureReturnsBubbleAndFontColours() {
        ColorCaptureActivity activity = Robolectric.buildActivity(ColorCaptureActivity.class).setup().get();
        activity.findViewById(R.id.capture_done).performClick();
        assertTrue("nothing returned before a capture", !activity.isFinishing());
        activity.findViewById(R.id.capture_take).performClick();
        activity.findViewById(R.id.capture_done).performClick();
        String[] colors = shadowOf(activity).getResultIntent().getStringArrayExtra("colors");
        assertNotNull(colors);
        assertEquals(5, colors.length);
        assertTrue(!colors[0].equals(colors[4]));
    }
}
