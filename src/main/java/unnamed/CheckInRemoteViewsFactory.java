/*
 * Feeds the check-in widget's collection. refreshData rebuilds the row list through
 * loadCheckInData, getDataCount reports its size, and getItemView draws one row with a
 * CheckInWidgetView filled from that row's data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

/**
 * Rows of the check-in widget: the running items (status 0) in their sort order, each with its
 * count of checked-in days and whether today is checked in.
 */
public class CheckInRemoteViewsFactory extends WidgetRemoteViewsFactory {
    public List<CheckInData> items = new ArrayList<>();

    public CheckInRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        items = loadCheckInData();
    }

    /**
     * For each item, every CheckInLog whose guid equals the item's uid is counted by
     * WidgetUtils.countCheckInDays and the results are summed. Only a log for the current year
     * decides today's state.
     */
    public static List<CheckInData> loadCheckInData() {
        Calendar today = Calendar.getInstance();
        List<CheckInData> list = new ArrayList<>();
        for (CheckInItem item : CheckInItem.getList()) {
            if (item.getStatus() != 0) {
                continue;
            }
            int count = 0;
            boolean checkedToday = false;
            for (CheckInLog log : LitePal.where("guid = ?", item.getUid()).find(CheckInLog.class)) {
                count += WidgetUtils.countCheckInDays(log.getLog());
                if (log.getYear() == today.get(Calendar.YEAR) && log.getLog() != null) {
                    // The log text is split into months by commas. The month index is zero-based,
                    // but the day index is the day of the month itself, so position 0 of a month
                    // string is never read here. For example, on day 5 of the third month,
                    // months[2] is taken and its character at index 5 is compared with CHECK_IN. A
                    // missing month becomes an empty string, which gives false.
                    String[] months = log.getLog().split(",");
                    int day = today.get(Calendar.DAY_OF_MONTH);
                    String month = months.length > today.get(Calendar.MONTH) ? months[today.get(Calendar.MONTH)] : "";
                    checkedToday = month.length() > day && month.charAt(day) == CheckInLog.CHECK_IN;
                }
            }
            list.add(new CheckInData(item, count, checkedToday));
        }
        return list;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        CheckInWidgetView view = new CheckInWidgetView(context, widget);
        view.widgetData = items.get(position);
        view.updateViews();
        return view;
    }
}
