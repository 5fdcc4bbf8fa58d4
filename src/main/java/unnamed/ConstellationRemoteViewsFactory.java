/*
 * Feeds a collection widget. refreshData loads the stored Constellation row for the widget's sign
 * and builds label and value pairs from it, and getDataCount reports how many pairs there are.
 * getItemView renders one pair in widget_item_constellation, coloured with the widget's font
 * colour.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.Constellation;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Rows of the horoscope widget: one per part of the stored reading of the widget's sign.
 */
public class ConstellationRemoteViewsFactory extends WidgetRemoteViewsFactory {
    public List<String[]> rows = new ArrayList<>();

    public ConstellationRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        // The new rows are built in a local list and swapped in at the end, so rows never holds a
        // half-filled list.
        List<String[]> list = new ArrayList<>();
        String name = widget == null ? null : widget.getWidgetFeature().getConstellation();
        // With no widget or an empty sign, the query is skipped and there are zero rows. If
        // several rows share the name, findFirst takes the first.
        Constellation c = TextUtils.isEmpty(name) ? null
                : LitePal.where("name = ?", name).findFirst(Constellation.class);
        if (c != null) {
            add(list, "日期：", c.getDatetime());
            add(list, "综合运势：", c.getAll());
            add(list, "爱情运势：", c.getLove());
            add(list, "工作运势：", c.getWork());
            add(list, "财运：", c.getMoney());
            add(list, "健康：", c.getHealth());
            add(list, "幸运色：", c.getColor());
            add(list, "幸运数字：", c.getNumber());
            add(list, "速配星座：", c.getQfriend());
            // The summary has an empty label, so its row shows only the text.
            add(list, "", c.getSummary());
        }
        rows = list;
    }

    private static void add(List<String[]> list, String label, String value) {
        // Empty or null values are dropped, so the row count varies. A reading without health and
        // colour, for example, gives 8 of the 10 possible rows.
        if (!TextUtils.isEmpty(value)) {
            list.add(new String[]{label, value});
        }
    }

    @Override
    public int getDataCount() {
        return rows.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_item_constellation);
        String[] row = rows.get(position);
        views.setTextViewText(R.id.tv_constellation_label, row[0]);
        views.setTextViewText(R.id.tv_constellation_text, row[1]);
        // widget is read without a null check here; rows can be non-empty only after refreshData
        // found a widget.
        String color = widget.getWidgetStyle().getFontColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                int c = android.graphics.Color.parseColor(color);
                views.setTextColor(R.id.tv_constellation_label, c);
                views.setTextColor(R.id.tv_constellation_text, c);
            } catch (IllegalArgumentException ignored) {
                // an unparsable colour keeps the layout's
            }
        }
        return views;
    }
}
