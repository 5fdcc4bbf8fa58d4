/*
 * Renders one clipboard entry as a widget row. bindContent sets the label text and color from the
 * widget style, tints the copy icon, and registers click extras carrying the item on both the copy
 * button and the row root. When a click comes back, onPrepareIntent branches on the view id.
 * onFillIntent ignores its arguments and always opens the designer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ClipboardItemView extends WidgetDataView<ClipboardItem> {

    public ClipboardItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.widget_clipboard_item);
    }

    public void bindContent() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.txt_label, widgetData.getTitle());
        setTextColorHex(R.id.txt_label, style.getFontColor());

        setTintedIcon(context, R.id.btn_copy, R.mipmap.content_copy, style.getFontColor());
        Intent intent1 = new Intent();
        // Both intents carry the same item under the same key, which the copy branch of
        // onPrepareIntent reads back.
        intent1.putExtra("APPWIDGET_CLIPBOARD_ITEM", widgetData);
        putClickExtras(R.id.btn_copy, intent1);

        Intent intent = new Intent();
        intent.putExtra("APPWIDGET_CLIPBOARD_ITEM", widgetData);
        putClickExtras(R.id.ll_root, intent);
    }

    @Override
    public void onPrepareIntent(int rootId, Intent intent) {
        switch (rootId) {
            case R.id.ll_root: {
                // A tap on the row opens ClipboardEditDialog as a dialog with the item intent.
                DialogActivity.startDialogWithIntent(context, ClipboardEditDialog.class, intent, widget);
                break;
            }
            case R.id.btn_copy: {
                ClipboardItem item = intent.getParcelableExtra("APPWIDGET_CLIPBOARD_ITEM");
                // If the extra is missing, nothing is copied and no toast appears.
                if (item != null) {
                    // Only the item's title is copied.
                    WidgetUtils.copyText(context, item.getTitle());
                    FrameWorkWidget.showToast(context, "已复制");
                }
                break;
            }
        }
    }

    @Override
    public void onFillIntent(int viewId, Intent fillInIntent) {
        openDesigner(context, widget);

    }

}
