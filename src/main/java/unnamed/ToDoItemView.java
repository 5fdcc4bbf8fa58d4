package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

/**
 * One row of the to-do widget; a tap opens ItemFragment for that row.
 */
public class ToDoItemView extends WidgetDataView<ToDoItem> {

    public ToDoItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_item_todo);
    }

    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.tv_todo_title, widgetData.getTitle());
        setTextColorHex(R.id.tv_todo_title, style.getFontColor());
        setTintedIcon(context, R.id.iv_todo_check, R.drawable.todo_header_icon, style.getFontColor());
        Intent intent = new Intent();
        // Unlike the countdown row, only the id is sent, not the whole item.
        intent.putExtra("TODO_ITEM_ID", widgetData.getId());
        putClickExtras(R.id.ll_todo_item, intent);
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        DialogActivity.startDialogWithIntent(context, ItemFragment.class, intent, widget);
    }

    @Override
    public void onFillIntent(int viewId, Intent intent) {
        openDesigner(context, widget);
    }
}
