/*
 * Connects an input dialog to one to-do item. The onShow callback copies the field's text to the
 * clipboard, confirm saves a non-empty title as the new title, and cancel deletes the item. After
 * a save or a delete, the host fragment's widget is redrawn. When the dialog is dismissed, the
 * host activity finishes and its task is removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class TodoEditHandler implements InputDialog.InputDialogListener {
    public final ItemFragment host;
    public final ToDoItem item;

    public TodoEditHandler(ItemFragment host, ToDoItem item) {
        this.host = host;
        this.item = item;
    }


    /**
     * Puts the item's current title into the given field.
     */
    public void fillText(EditText editText) {
        editText.setText(this.item.getTitle());
    }

    @Override
    public void onShow(DialogHandle dialog, EditText editText) {
        WidgetUtils.copyText(this.host.getContext(), editText.getText().toString());
        FrameWorkWidget.showToast(this.host.getContext(), "已复制");
        dialog.dismiss();
    }

    @Override
    public void onConfirm(DialogHandle dialog, EditText editText) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            this.item.setTitle(editText.getText().toString());
            // Writes the changed title to the database row that has this item's id.
            this.item.update(this.item.getId());
            FrameWorkWidget.updateWidgetView(this.host.getContext(), this.host.appWidget);
            dialog.dismiss();
        } else {
            // Empty input only shows a toast; the dialog stays open and the item is not changed.
            FrameWorkWidget.showToast(this.host.getContext(), "请填写输入内容");
        }
    }

    @Override
    public void onCancel(DialogHandle dialog, EditText editText) {
        // Deletes the row by id through LitePal, so this in-memory item is left holding data that
        // no longer exists in the database.
        LitePal.delete(ToDoItem.class, this.item.getId());
        FrameWorkWidget.updateWidgetView(this.host.getContext(), this.host.appWidget);
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Ends the host activity and removes its task from the recent-tasks list.
        this.host.getActivity().finishAndRemoveTask();
    }
}
