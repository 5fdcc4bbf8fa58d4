/*
 * Lists one day's to-dos for a ListView. reload queries LitePal for rows of the widget's to-do
 * list whose calendartime equals the day, ordered by status, then sort, then newest first, and
 * shows emptyText when there are none. getView fills a built-in two-line row with the title and
 * the time the to-do was added.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-dos of one calendar day (ToDoItem.calendarTime equal to the day's millis).
 */
public class CalendarTodoAdapter extends BaseAdapter {
    public final ListView listView;
    public final TextView emptyText;
    public final AppWidget widget;
    public List<ToDoItem> items = new ArrayList<>();

    public CalendarTodoAdapter(ListView listView, TextView emptyText, AppWidget widget, long calendarDay) {
        this.listView = listView;
        this.emptyText = emptyText;
        this.widget = widget;
        // Loads in the constructor, so emptyText must already be a live view.
        reload(widget.getWidgetFeature().getTodoId(), calendarDay);
    }

    public void reload(String todoId, long calendarDay) {
        // The day is matched as the text of its millis, so it must equal the stored calendarTime
        // exactly; a value off by even one ms finds nothing.
        items = LitePal.where("guid = ? and calendartime = ?", todoId, String.valueOf(calendarDay))
                .order("status asc , sort asc , createtime desc").find(ToDoItem.class);
        // reload only replaces the list; the ListView redraws only after notifyDataSetChanged is
        // called.
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ToDoItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through convertView, and both text views are set on every call so no
        // old text remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        ToDoItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(DateFormat.format("HH:mm 添加", item.getCreateTime()));
        return view;
    }
}
