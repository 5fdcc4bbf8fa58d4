/*
 * Supplies one cell per calendar day from a list of CheckInCalendarItem. getView reuses a recycled
 * vertical LinearLayout, or builds one with a day TextView over a smaller label TextView. It then
 * sets every visual property from the item on each call, because a recycled cell still carries the
 * previous day's weight, colours and fill.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;

import java.util.List;

/**
 * Cells of the 7-column check-in month: day number over its lunar day or solar term; checked-in
 * days are filled, the first day of the item and today are bold.
 */
public class CheckInCalendarAdapter extends BaseAdapter {
    public final List<CheckInCalendarItem> items;

    public CheckInCalendarAdapter(List<CheckInCalendarItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CheckInCalendarItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        // Any other convertView, including null, leads to a freshly built cell.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            // This is 4dp in pixels, truncated: a density of 2.75 gives 11, and a density of 1.5
            // gives 6.
            int pad = (int) (4 * parent.getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            TextView day = new TextView(parent.getContext());
            day.setGravity(Gravity.CENTER);
            day.setTextSize(16);
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(10);
            // The order of the children matters, because getChildAt(0) is read back as the day and
            // getChildAt(1) as the label.
            cell.addView(day);
            cell.addView(label);
        }
        CheckInCalendarItem item = items.get(position);
        TextView day = (TextView) cell.getChildAt(0);
        TextView label = (TextView) cell.getChildAt(1);
        day.setText(item.getDay());
        label.setText(item.getLabel());
        // The start day and today share the bold look, while the checked-in state alone decides
        // the colours and the fill.
        boolean mark = item.isStartDay() || item.isToday();
        day.setTypeface(null, mark ? Typeface.BOLD : Typeface.NORMAL);
        int text = item.isCheckedIn() ? Color.WHITE : Color.DKGRAY;
        day.setTextColor(text);
        label.setTextColor(text);
        cell.setBackgroundColor(item.isCheckedIn() ? Color.parseColor("#4CAF50") : Color.TRANSPARENT);
        return cell;
    }
}
