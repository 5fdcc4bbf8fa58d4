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

import java.util.ArrayList;
import java.util.List;

/**
 * All to-dos of a calendar widget with the day each belongs to; the empty text shows when there
 * are none.
 */
public class AllTodoAdapter extends BaseAdapter {
    public final ListView listView;
    public final TextView emptyText;
    public final AppWidget widget;
    public List<ToDoItem> items = new ArrayList<>();

    public AllTodoAdapter(ListView listView, TextView emptyText, AppWidget widget) {
        this.listView = listView;
        this.emptyText = emptyText;
        this.widget = widget;
        // Rows are loaded at construction, so the list has data before the adapter is set on the
        // view.
        reload(widget.getWidgetFeature().getTodoId());
    }

    /**
     * Replaces the whole list without calling notifyDataSetChanged, so a later reload needs that
     * call before the ListView redraws.
     */
    public void reload(String todoId) {
        items = ToDoItem.getList(todoId);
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
        // Row ids are the stored item ids, not positions.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as is; both text views are overwritten below, so no old
        // content stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // A calendar time of 0 or less shows 未指定日期 instead of a date; a positive time is formatted
        // as year, month and day.
        ToDoItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getCalendarTime() > 0
                ? DateFormat.format("yyyy年MM月dd", item.getCalendarTime()) : "未指定日期");
        return view;
    }
}
