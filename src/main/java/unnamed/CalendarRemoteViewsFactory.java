/*
 * Feeds the calendar widget's day grid. refreshData rebuilds items from the widget's feature, and
 * getItemView wraps each CalendarItem in a CalendarDayWidget. loadMonth first counts to-dos by
 * their calendarTime. It then walks 42 consecutive days from the Monday at or before the month's
 * 1st and marks which days fall in the shown month.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Day cells of the calendar widget: six Monday-first weeks around the shown month, each with its
 * lunar text and the number of to-dos stored for that day.
 */
public class CalendarRemoteViewsFactory extends WidgetRemoteViewsFactory {
    /**
     * Stays empty, so the count is 0, until refreshData runs.
     */
    public List<CalendarItem> items = new ArrayList<>();

    public CalendarRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    /** feature's calendarMonth is 0-based, as Calendar.MONTH. */
    public static List<CalendarItem> loadMonth(WidgetFeature feature) {
        Map<Long, Integer> todoCounts = new HashMap<>();
        for (ToDoItem item : ToDoItem.getList(feature.getTodoId())) {
            Integer count = todoCounts.get(item.getCalendarTime());
            todoCounts.put(item.getCalendarTime(), count == null ? 1 : count + 1);
        }
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so each cell's millis is local midnight, and a to-do is
        // counted only when its calendarTime equals that exact value.
        calendar.clear();
        calendar.set(feature.getCalendarYear(), feature.getCalendarMonth(), 1);
        // Back to the Monday on or before the 1st.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // 42 cells are six full weeks, which covers at most 6 leading days plus 31 days of the
        // month.
        List<CalendarItem> cells = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            long time = calendar.getTimeInMillis();
            Integer count = todoCounts.get(time);
            // lunarText takes a 1-based month, hence month + 1. A cell belongs to the shown month
            // when its 0-based month equals calendarMonth.
            cells.add(new CalendarItem(String.valueOf(day), lunarText(year, month + 1, day),
                    month == feature.getCalendarMonth(), time, count == null ? 0 : count));
            calendar.add(Calendar.DATE, 1);
        }
        return cells;
    }

    /** Solar term or lunar day; empty outside the lunar table's years. */
    public static String lunarText(int year, int month, int day) {
        try {
            // Catching here keeps one bad date from failing the whole 42-cell load.
            return LunarDay.getInstance(year, month, day).getSolarTerm();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Override
    public void refreshData() {
        items = loadMonth(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // A new day view is made for each position, and widgetData must be set before refresh
        // draws it.
        CalendarDayWidget view = new CalendarDayWidget(context, widget);
        view.widgetData = items.get(position);
        view.refresh();
        return view;
    }
}
