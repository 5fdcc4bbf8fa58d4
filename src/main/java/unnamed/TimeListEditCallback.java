/*
 * Handles the edit dialog for one time-list record. bindViews fills the title field and a
 * date-only target label. onSave writes the new title and target to the record and onDelete
 * removes it, and each then refreshes the widget and dismisses the dialog. When the dialog is
 * dismissed, the hosting activity's task ends.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

//添加时间列表界面的编辑按钮点击。
public class TimeListEditCallback implements EditDialogHelper.OnEditListener {
	public final TargetDialog dialog;
	public final TimeListItem item;

	public TimeListEditCallback(TargetDialog dialog, TimeListItem item) {
		this.dialog = dialog;
		this.item = item;
	}

	public void bindViews(EditText edit, TextView timeText) {
		edit.setText(item.getTitle());
		// These flags show the date with its year and no time of day, so the target appears as a
		// calendar date.
		timeText.setText("目标时间：" + DateUtils.formatDateTime(this.dialog.getContext(), item.getTarget(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
	}

	@Override
	public void onDelete(DialogHandle dialogHandle, EditText edit, long target) {
		// Deletes by the id of the item this callback was built with, and ignores the edit and
		// target arguments.
		LitePal.delete(TimeListItem.class, item.getId());
		FrameWorkWidget.updateWidgetView(this.dialog.getContext(), dialog.appWidget);
		dialogHandle.dismiss();
	}

	@Override
	public void onSave(DialogHandle dialogHandle, EditText edit, long target) {
		item.setTitle(edit.getText().toString()).setTarget(target).update(item.getId());
		FrameWorkWidget.updateWidgetView(this.dialog.getContext(), dialog.appWidget);
		dialogHandle.dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.getActivity().finishAndRemoveTask();

	}
}
