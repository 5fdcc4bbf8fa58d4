package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AddTodoFragment extends BaseDialogFragment {

    @Override
    public void showDialog(View view){
        InputDialog inputDialog = new InputDialog(getContext());
        inputDialog.params.mTitle = "添加ToDo";
        inputDialog.listener = new InputDialog.InputDialogListener() {
            @Override
            public void onShow(DialogHandle dialog, EditText editText) {
                // Fills the field only when the clipboard holds non-empty text; otherwise the
                // field is left as is and a toast says the clipboard is empty.
                String value = WidgetUtils.getClipboardText(getContext());
                if(!TextUtils.isEmpty(value))
                    editText.setText(value);
                else
                    FrameWorkWidget.showToast(getContext(), "剪贴板没有任何内容");
            }

            @Override
            public void onConfirm(DialogHandle dialog, EditText editText) {
                String t = editText.getText().toString();
                // Empty input is refused with a toast and the dialog stays open; only a non-empty
                // title is saved and followed by dismiss().
                if(!TextUtils.isEmpty(t)){
                    ToDoItem saveItem = new ToDoItem();
                    saveItem.setTitle(t);
                    // The item's guid is the to-do id held by this fragment's widgetFeature.
                    saveItem.setGuid(widgetFeature.getTodoId());
                    saveItem.save();
                    FrameWorkWidget.showToast(getContext(), "保存成功!");
                    // The widget is refreshed only after save(), so the redraw comes after the
                    // write.
                    FrameWorkWidget.updateWidgetView(getContext(), appWidget);
                    dialog.dismiss();
                }else{
                    FrameWorkWidget.showToast(getContext(), "请填写输入内容");
                }
            }

            @Override
            public void onCancel(DialogHandle dialog, EditText editText) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                getActivity().finishAndRemoveTask();
            }
        };

        AlertController.AlertParams alert = inputDialog.params;
        alert.mPositiveButtonText = "添加";
        alert.mPositiveButtonListener = null;
        alert.mNegativeButtonText = "取消";
        alert.mNegativeButtonListener = null;
        alert.mNeutralButtonText = "剪贴板填入";
        alert.mNeutralButtonListener = null;

        inputDialog.show();
    }
}
