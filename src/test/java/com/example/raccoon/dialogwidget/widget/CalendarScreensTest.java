package com.example.raccoon.dialogwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.calendar.activity.CalendarAllTodoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The calendar widget's "N 待办" screen (CalendarAllTodoActivity with AllTodoAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CalendarScreensTest {

    private static CalendarAllTodoActivity open(AppWidget widget) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarAllTodoActivity.class);
        // A null widget leaves the extra out entirely; the second test uses this to reach the
        // activity's error dialog.
        if (widget != null) {
            intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        }
        CalendarAllTodoActivity activity = Robolectric.buildActivity(CalendarAllTodoActivity.class, intent).setup().get();
        // setup only moves the activity through its lifecycle. Callbacks queued on the paused main
        // looper still need idle before the adapter and views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheWidgetsToDosWithTheirDays() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(5);
        widget.save();
        Calendar day = Calendar.getInstance();
        // clear zeroes every field, including hours, minutes and milliseconds, so the stored
        // calendar time is midnight of the chosen day and the formatted second line is
        // predictable.
        day.clear();
        day.set(2024, Calendar.FEBRUARY, 10);
        ToDoItem dated = new ToDoItem();
        dated.setGuid(widget.getWidgetFeature().getTodoId());
        dated.setTitle("拜年");
        dated.setCalendarTime(day.getTimeInMillis());
        dated.save();
        ToDoItem other = new ToDoItem();
        other.setGuid("another-widget");
        other.setTitle("不显示");
        other.save();

        CalendarAllTodoActivity activity = open(widget);
        assertEquals("全部待办", activity.toolbar.getTitle().toString());
        // The count is 1, not 2, because the item saved under another guid is filtered out.
        assertEquals(1, activity.listView.getAdapter().getCount());
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("拜年", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // The second line formats the day as year年month月day, with month and day zero-padded and no
        // 日 after the day.
        assertEquals("2024年02月10", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(View.GONE, activity.<View>findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void emptyListShowsEmptyTextAndMissingWidgetOffersExit() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(6);
        widget.save();
        assertEquals(View.VISIBLE, open(widget).<View>findViewById(R.id.tv_empty).getVisibility());

        CalendarAllTodoActivity broken = open(null);
        // Without the widget extra the adapter is never created, and a dialog is shown in place of
        // the list.
        assertNull(broken.adapter);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
