/*
 * Reads the tapped item from the host activity's intent and builds the edit dialog around it. With
 * no item there is nothing to edit, so the whole task is closed.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.TimeListItem;

/**
 * Edits the countdown row tapped in the widget ("TIME_LIST_ITEM" extra): title and target date, or
 * delete it, through TimeListEditCallback.
 */
public class TargetDialog extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        TimeListItem item = getActivity().getIntent().getParcelableExtra("TIME_LIST_ITEM");
        if (item == null) {
            // finishAndRemoveTask also removes the task from recents.
            getActivity().finishAndRemoveTask();
            return;
        }
        EditDialogHelper helper = new EditDialogHelper(getContext(), item.getTarget());
        TimeListEditCallback callback = new TimeListEditCallback(this, item);
        // The views are bound before the listener is set and the dialog is shown, so the callback
        // already holds the helper's text field and time view when a button fires.
        callback.bindViews(helper.edit, helper.timeText);
        helper.listener = callback;
        helper.params.mTitle = "编辑倒/正计时";
        helper.params.mPositiveButtonText = "保存";
        helper.params.mNegativeButtonText = "删除";
        helper.show();
    }
}
