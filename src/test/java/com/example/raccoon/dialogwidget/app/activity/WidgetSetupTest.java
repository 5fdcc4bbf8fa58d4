/*
 * Runs the widget setup screens under Robolectric against a widget placed on the shadow
 * AppWidgetManager before each test. The helper place registers a widget instance with a
 * FrameWorkWidget provider. The helper placeAs walks the type picker for a given type: it opens
 * the card for the type's category, scrolls the preview list to the type, lays the list out and
 * taps apply. Each screen receives the widget's stored AppWidget row as the
 * AW_PROVIDER_WIDGET_DATA extra. Results are read back through that row, the started service and
 * activity queues, and the latest dialog's message. Preview loads are run through
 * idleThroughHiddenStringsStops, so their linkage errors are collected instead of failing the
 * test.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainStartTest;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.WidgetType;

/** Configure step, type picker and restore screen, with a widget placed on the host. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSetupTest {
    /**
     * The Robolectric application, used here to clear and read the services that the screens
     * start.
     */
    private Application app;
    /**
     * Widget id placed for the current test; the other ids the tests use are offsets from it (50,
     * 1000, 2000, 3000), so they differ from the placed one.
     */
    private int placed;

    @Before
    public void placeWidget() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test gets a widget id of its own.
        placed = place();
    }

    /** Places a widget on the host; FrameWorkWidget.onUpdate stores its row. */
    static int place() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a widget instance under the FrameWorkWidget provider with the given layout,
        // and returns the new id.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(FrameWorkWidget.class, R.layout.notif_configwidget);
        // Provider info is attached separately, so a lookup of this id's info on the manager
        // returns a provider component naming FrameWorkWidget.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, FrameWorkWidget.class);
        shadowOf(AppWidgetManager.getInstance(app)).putWidgetInfo(id, info);
        return id;
    }

    /** A freshly placed widget given its type in the type picker, as a user does; its stored row. */
    public static AppWidget placeAs(WidgetType type) {
        int id = place();
        // The picker takes its widget from this parcelable extra, so the row is looked up by the
        // new id first.
        Intent intent = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(id, true));
        WidgetTypeActivity activity = Robolectric.buildActivity(WidgetTypeActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        PickerScreensTest.layOut(groups);
        // Groups are indexed by category id, so indexOf gives the adapter position of the type's
        // card. A category missing from groupIds gives -1, and the holder lookup on the next line
        // then returns null and throws.
        int group = ((WidgetTypeActivity.GroupAdapter) groups.getAdapter()).groupIds.indexOf(type.category);
        // Clicking the card fills previewList with that group's types.
        groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.card_view).performClick();
        // The preview adapter's types list gives the position to scroll to, which makes that item
        // the one laid out below.
        int position = ((WidgetTypeActivity.PreviewAdapter) activity.previewList.getAdapter()).types.indexOf(type);
        activity.previewList.scrollToPosition(position);
        // Lays out without idling, so the preview loads queued by binding stay pending until the
        // next call runs them and collects their stops.
        MainStartTest.layOutOnly(activity.previewList);
        // the previews stop on the hidden strings
        MainStartTest.idleThroughHiddenStringsStops();
        // A second layout pass after the queued loads have run, so the holder at the position is
        // attached before its apply button is clicked.
        MainStartTest.layOutOnly(activity.previewList);
        activity.previewList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bt_apply_widget).performClick();
        // Read again after apply, so the caller sees the type the picker stored.
        return AppWidget.findByAppWidgetId(id, true);
    }

    private static String dialogMessage() {
        // Takes the most recent dialog and reads its standard message view; this throws if no
        // dialog has been shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void configureStepHandsThePlacedWidgetToTheTypePicker() {
        // The host's configure intent carries only the placed id. The config step must answer
        // RESULT_OK with that same id and forward the widget row to the type picker.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, placed);
        WidgetConfigActivity activity = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(placed, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(placed, ((AppWidget) next.getParcelableExtra("AW_PROVIDER_WIDGET_DATA")).getAppWidgetId());

        // no widget id: the placement is cancelled
        WidgetConfigActivity invalid = Robolectric.buildActivity(WidgetConfigActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(invalid).getResultCode());
        // isFinishing shows the activity closed itself rather than staying open.
        assertTrue(invalid.isFinishing());
    }

    @Test
    public void applyingATypeStoresItRedrawsTheWidgetAndOpensTheDesigner() throws Exception {
        Intent intent = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(placed, true));
        WidgetTypeActivity activity = Robolectric.buildActivity(WidgetTypeActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        PickerScreensTest.layOut(groups);
        View textGroup = null;
        for (int i = 0; i < groups.getChildCount(); i++) {
            // The group is found by its visible title rather than by its position. If no title
            // matches, textGroup stays null and the click below throws.
            if ("桌面文字".equals(((TextView) groups.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                textGroup = groups.getChildAt(i);
            }
        }
        textGroup.findViewById(R.id.card_view).performClick();
        assertTrue(activity.previewDialog.isShowing());
        MainStartTest.layOutOnly(activity.previewList);
        // the previews build widget views: they stop on the hidden strings and stay loading
        assertTrue(MainStartTest.idleThroughHiddenStringsStops().size() > 0);
        // Child 0 is the group's first preview; applying it is expected to store type 1, which is
        // checked below.
        View first = activity.previewList.getChildAt(0);
        assertEquals("气泡式·文字", ((TextView) first.findViewById(R.id.widget_name)).getText().toString());
        assertEquals("预览图加载中...", ((TextView) first.findViewById(R.id.bt_apply_widget)).getText().toString());

        // Cleared, so the next started service read below is the redraw that apply starts and not
        // an earlier one.
        shadowOf(app).clearStartedServices();
        first.findViewById(R.id.bt_apply_widget).performClick();
        assertEquals(1, AppWidget.findByAppWidgetId(placed, true).getAppWidgetType());
        Intent redraw = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_UPDATE_WIDGET_VIEW", redraw.getAction());
        assertEquals(WidgetDesignActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // a widget no longer on the home screen cannot be edited
        AppWidget gone = new AppWidget();
        // An id the host never placed, so the picker treats the row as an invalid widget.
        gone.setAppWidgetId(placed + 50);
        Robolectric.buildActivity(WidgetTypeActivity.class, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", gone)).setup();
        assertEquals("该微件无效，无法进行编辑！", dialogMessage());
        // the designer opened without its widget says it is gone
        Robolectric.buildActivity(WidgetDesignActivity.class).setup().pause().stop().destroy();
        assertEquals("该小部件已不存在", dialogMessage());
    }

    @Test
    public void restoreScreenListsUnusedConfigurationsAndRestoresOrDeletesThem() throws Exception {
        // Three saved rows on ids not on the host: one typed 1, one untyped and one typed 3. The
        // list below holds two entries, so the untyped row is the one left out.
        AppWidget saved = new AppWidget();
        saved.setAppWidgetId(placed + 1000);
        saved.setAppWidgetType(1);
        saved.save();
        AppWidget untyped = new AppWidget();
        untyped.setAppWidgetId(placed + 2000);
        untyped.save();
        AppWidget other = new AppWidget();
        other.setAppWidgetId(placed + 3000);
        other.setAppWidgetType(3);
        other.save();

        Intent intent = new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(placed, true));
        // not made visible: its layout passes would run the rows' preview loads while loading
        ResumeWidgetActivity activity = Robolectric.buildActivity(ResumeWidgetActivity.class, intent).create().start().resume().get();
        // The list's adapter is set only after loading finishes, so the looper is idled until it
        // exists.
        PickerScreensTest.idleUntil(() -> activity.recyclerView.getAdapter() != null);
        MainStartTest.layOutOnly(activity.recyclerView);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // Passing false here must give null once the restore screen has removed the untyped row.
        assertNull("an untyped saved row is dropped", AppWidget.findByAppWidgetId(placed + 2000, false));
        // the rows' previews build widget views: they stop on the hidden strings
        assertTrue(MainStartTest.idleThroughHiddenStringsStops().size() > 0);

        // 删除 removes the second entry and the list loads again
        activity.recyclerView.getChildAt(1).findViewById(R.id.add_to_desk_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling runs the deletion; the reload is then awaited until a single entry remains.
        ShadowLooper.idleMainLooper();
        PickerScreensTest.idleUntil(() -> activity.recyclerView.getAdapter().getItemCount() == 1);

        // 确认 gives the placed widget the saved configuration
        MainStartTest.layOutOnly(activity.recyclerView);
        // The remaining entry is the row typed 1, which is why confirming leaves type 1 on the
        // placed widget.
        activity.recyclerView.getChildAt(0).findViewById(R.id.add_to_desk_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Restoring builds widget views again, so the stops are collected rather than thrown.
        MainStartTest.idleThroughHiddenStringsStops();
        assertEquals(1, AppWidget.findByAppWidgetId(placed, true).getAppWidgetType());
        assertTrue(activity.isFinishing());

        // opened without a widget: it says so
        Robolectric.buildActivity(ResumeWidgetActivity.class).setup();
        assertEquals("该小部件已不存在", dialogMessage());
    }
}
