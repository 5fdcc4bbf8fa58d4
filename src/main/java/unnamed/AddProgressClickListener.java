/*
 * Handles the confirm tap of an add-progress dialog on TargetActionActivity. It reads a remark, an
 * increment and an absolute new total from three text fields, and requires exactly one of the two
 * amounts. On success it saves a TargetItemLog holding the resulting delta, refreshes the
 * activity's widget and closes the dialog; otherwise it shows a toast and leaves the dialog open.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.TargetItemLog;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class AddProgressClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;
    public final EditText remarkEdit;
    public final EditText addNumEdit;
    public final EditText targetEdit;

    public AddProgressClickListener(
            TargetActionActivity activity,
            EditText remarkEdit, EditText addNumEdit, EditText targetEdit) {
        this.activity = activity;
        this.remarkEdit = remarkEdit;
        this.addNumEdit = addNumEdit;
        this.targetEdit = targetEdit;
    }

    @Override
    public void onClick(View view) {
        SimpleDateFormat format = TargetActionActivity.dateFormat;
        Objects.requireNonNull(activity);
        if (TextUtils.isEmpty(remarkEdit.getText().toString())) {
            remarkEdit.setText("(无备注)");
        }
        String addNumText = addNumEdit.getText().toString();
        String targetText = targetEdit.getText().toString();
        boolean addNumEmpty = TextUtils.isEmpty(addNumText);
        boolean valid = false;
        // Exactly one of "add amount" or "new total" must be filled in
        if (addNumEmpty && TextUtils.isEmpty(targetText)) {
            activity.showToast("请选择其中一种方式，并输入数值");
        } else if (!TextUtils.isEmpty(addNumText) && !TextUtils.isEmpty(targetText)) {
            activity.showToast("只能选择其中一种方式");
        } else if (!TextUtils.isEmpty(targetText)
                && Long.parseLong(targetText) <= activity.targetData.getCurrentNum()) {
            activity.showToast("最新进度应该大于当前进度");
        } else {
            valid = true;
        }
        if (valid) {
            String addNumValue = addNumEdit.getText().toString();
            String targetValue = targetEdit.getText().toString();
            long addNum = !TextUtils.isEmpty(addNumValue) ? Long.parseLong(addNumValue) : 0L;
            // For example, with current progress 40, a new total of 55 gives a delta of 15, while
            // an increment of 5 alone gives a delta of 5.
            long delta = !TextUtils.isEmpty(targetValue)
                    ? Long.parseLong(targetValue) - activity.targetData.getCurrentNum() : addNum;
            TargetItemLog log = new TargetItemLog();
            log.setTargetGuid(activity.targetItem.getUid());
            log.setAddNum(delta);
            log.setRemark(remarkEdit.getText().toString());
            log.setCreateTime(new Date().getTime());
            log.save();
            // Only this activity's widget id is refreshed, so that widget shows the newly saved
            // log.
            FrameWorkWidget.updateWidgets(activity, "TYPE_CLICK_UPDATE_WIDGET", new int[]{activity.appWidget.getAppWidgetId()});
            activity.showToast("添加成功");
            // The dialog is dismissed only after a successful save.
            activity.addProgressDialog.dismiss();
        }
    }
}
