/*
 * Saves the edits from the modify-target dialog. Once the activity's validator accepts the four
 * fields, their text is copied onto the activity's shared target item. The item is then updated in
 * storage by its id, and the widget is redrawn. Finally a toast is shown, the dialog is closed and
 * the activity's task ends.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

//编辑目标按钮点击侦听。
public class TargetEditClickListener implements View.OnClickListener {
	public final EditText titleEdit;
	public final EditText timeEdit;
	public final EditText unitEdit;
	public final EditText encourageEdit;
	public final TargetActionActivity activity;

	public TargetEditClickListener(TargetActionActivity activity, EditText titleEdit, EditText timeEdit, EditText unitEdit, EditText encourageEdit) {
		this.activity = activity;
		this.titleEdit = titleEdit;
		this.timeEdit = timeEdit;
		this.unitEdit = unitEdit;
		this.encourageEdit = encourageEdit;
	}

	@Override
	public void onClick(View view) {
		// A failed check returns before anything is parsed or written, so the dialog stays open
		// and nothing changes.
		if (!TargetActionActivity.validateInput(activity, this.titleEdit, this.timeEdit, this.unitEdit, this.encourageEdit)) return;
		String title = this.titleEdit.getText().toString();
		// Long.parseLong throws on text that is not a whole number within long range, such as
		// "12a".
		long time = Long.parseLong(this.timeEdit.getText().toString());
		String unit = this.unitEdit.getText().toString();
		String encourage = this.encourageEdit.getText().toString();
		this.activity.targetItem.setTitle(title);
		this.activity.targetItem.setTargetNum(time);
		this.activity.targetItem.setUnit(unit);
		this.activity.targetItem.setEncourage(encourage);
		TargetItem item = this.activity.targetItem;
		item.update(item.getId());
		FrameWorkWidget.updateWidgetView(this.activity, this.activity.appWidget);
		this.activity.showToast("修改成功");
		this.activity.modifyTargetDialog.dismiss();
		// finishAndRemoveTask also removes the task from the recent tasks list.
		this.activity.finishAndRemoveTask();
	}

}
