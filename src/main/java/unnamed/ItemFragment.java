package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * Edits the to-do row tapped in the widget ("TODO_ITEM_ID" extra): save the title, copy it, or
 * delete the row, all through TodoEditHandler.
 */
public class ItemFragment extends BaseDialogFragment {

    @Override
    public void showDialog(View view) {
        // A missing extra gives id 0, which is looked up like any other id.
        ToDoItem item = LitePal.find(ToDoItem.class, getActivity().getIntent().getLongExtra("TODO_ITEM_ID", 0L));
        if (item == null) {
            FrameWorkWidget.showToast(getContext(), "该待办已不存在");
            getActivity().finishAndRemoveTask();
            return;
        }
        TodoEditHandler handler = new TodoEditHandler(this, item);
        InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.params.mTitle = "编辑ToDo";
        inputDialog.listener = handler;
        // The field is filled before show(), so the dialog opens with the current text.
        handler.fillText(inputDialog.inputField);
        inputDialog.params.mPositiveButtonText = "保存";
        inputDialog.params.mNegativeButtonText = "删除";
        inputDialog.params.mNeutralButtonText = "复制";
        inputDialog.show();
    }
}
