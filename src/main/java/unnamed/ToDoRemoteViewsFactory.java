package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the to-do widget: the items of the widget's to-do list in their stored order.
 */
public class ToDoRemoteViewsFactory extends WidgetRemoteViewsFactory {
    /**
     * Starts empty, so the count is 0 until the first refreshData.
     */
    public List<ToDoItem> items = new ArrayList<>();

    public ToDoRemoteViewsFactory(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    public void refreshData() {
        items = ToDoItem.getList(widget.getWidgetFeature().getTodoId());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        ToDoItemView view = new ToDoItemView(context, widget);
        // position must fall within the list last loaded, or get throws.
        view.widgetData = items.get(position);
        view.bindContent();
        // The row view is itself the RemoteViews that is returned.
        return view;
    }
}
