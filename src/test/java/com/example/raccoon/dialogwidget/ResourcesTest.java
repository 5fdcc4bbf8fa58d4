/*
 * Robolectric checks that the app's layouts inflate or apply the way the code using them expects.
 * Each case builds views from a layout, either directly or through RemoteViews as a widget host
 * would. It then asserts the view types, ids, texts, visibilities or clock formats that the
 * activity and widget code depend on.
 */
package com.example.raccoon.dialogwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WidgetMappings;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /**
     * AppCompat and Material views such as Toolbar and TabLayout need an AppCompat theme to
     * inflate, so the application context is wrapped in the app's theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** WidgetDesignActivity casts these views and lays the preview out with LinearLayout params. */
    @Test
    public void designScreenHoldsTheViewsItsActivityCasts() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_design, null);
        assertTrue(root.findViewById(R.id.design_toolbar) instanceof Toolbar);
        assertTrue(root.findViewById(R.id.design_view_pager) instanceof ViewPager);
        assertTrue(root.findViewById(R.id.design_tab_layout) instanceof TabLayout);
        assertTrue(root.findViewById(R.id.view_background) instanceof ImageView);
        assertTrue(root.findViewById(R.id.progress_bar) instanceof ContentLoadingProgressBar);
        View preview = root.findViewById(R.id.view_widget_preview);
        assertTrue(preview instanceof FrameLayout && preview.getParent() instanceof LinearLayout);
    }

    /**
     * The text-bubble widget picks its layout by number through WidgetMappings; every direction's
     * layout must take the widget's RemoteViews actions on the ids the widget binds.
     */
    @Test
    public void textBubbleLayoutsByNumberApplyAsRemoteViews() {
        // Codes 1 through 5 are each mapped to a layout, and every one must carry the same ids, so
        // each is checked in turn.
        for (int code = 1; code <= 5; code++) {
            RemoteViews views = new RemoteViews(context.getPackageName(), WidgetMappings.widgetGroupIconId(code));
            views.setTextViewText(R.id.text, "你好 " + code);
            views.setImageViewResource(R.id.imgView, R.drawable.logo);
            // setInt names setColorFilter, which is called by reflection when the views are
            // applied, so accent_background must be a view that has a setColorFilter(int) method.
            views.setInt(R.id.accent_background, "setColorFilter", 0xff3f51b5);
            views.setViewVisibility(R.id.indicator_top_end, View.VISIBLE);
            // Applying inflates the layout and runs the four queued actions in order; the lookups
            // below then prove that each id exists and took its value.
            View applied = views.apply(context, new FrameLayout(context));
            assertEquals("你好 " + code, ((TextView) applied.findViewById(R.id.text)).getText().toString());
            assertTrue(applied.findViewById(R.id.linearLayout) instanceof LinearLayout);
            assertEquals(View.VISIBLE, applied.findViewById(R.id.indicator_top_end).getVisibility());
        }
    }

    /** The unset/failed widget falls back to notif_configwidget, the providers' initial layout. */
    @Test
    public void configWidgetLayoutAppliesAsRemoteViews() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notif_configwidget);
        views.setTextViewText(R.id.tvType, "未设置(7)");
        View applied = views.apply(context, new FrameLayout(context));
        assertEquals("未设置(7)", ((TextView) applied.findViewById(R.id.tvType)).getText().toString());
        // The applied root itself carries flBase, so the layout's outermost view is the base
        // frame.
        assertEquals(R.id.flBase, applied.getId());
    }

    /** The weather, countdown and usage chips share the counter's layouts; only the counter shows − and +. */
    @Test
    public void chipLayoutsStartWithTheCounterButtonsHidden() {
        for (int code = 1; code <= 5; code++) {
            // Nothing is set on these views, so the asserted GONE state comes from the layout
            // itself.
            View applied = new RemoteViews(context.getPackageName(), WidgetMappings.chipCountIconId(code))
                    .apply(context, new FrameLayout(context));
            assertEquals(View.GONE, applied.findViewById(R.id.img_count_dec).getVisibility());
            assertEquals(View.GONE, applied.findViewById(R.id.img_count_add).getVisibility());
        }
    }

    /** The clocks' date and weekday views are TextClocks with formats of their own. */
    @Test
    public void clockDateAndWeekdayViewsCarryFormats() {
        // The block clock and the card clock share these ids.
        for (int layout : new int[]{R.layout.widget_clock_block, R.layout.widget_clock_card}) {
            View applied = new RemoteViews(context.getPackageName(), layout).apply(context, new FrameLayout(context));
            // Only the 12-hour format is read; "M月d日" gives month and day, and "EEEE" gives the
            // full weekday name.
            assertEquals("M月d日", ((TextClock) applied.findViewById(R.id.tv_board_date)).getFormat12Hour().toString());
            assertEquals("EEEE", ((TextClock) applied.findViewById(R.id.tv_board_week)).getFormat12Hour().toString());
        }
        // The card layout shows date and weekday in one TextClock, whose format joins the two
        // patterns.
        View card = new RemoteViews(context.getPackageName(), R.layout.time_clock_card).apply(context, new FrameLayout(context));
        assertEquals("M月d日 EEEE", ((TextClock) card.findViewById(R.id.dateText)).getFormat12Hour().toString());
    }
}
