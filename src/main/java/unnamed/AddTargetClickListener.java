/*
 * Turns the add-target dialog's four fields into a saved TargetItem. It validates the fields
 * first, then stores the item and redraws the widget. Finally it closes the dialog and shows a
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Saves a new target from the add-target dialog once its input is valid, then redraws the widget.
 */
public class AddTargetClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;
    public final EditText titleEdit;
    public final EditText targetNumEdit;
    public final EditText unitEdit;
    public final EditText encourageEdit;

    public AddTargetClickListener(TargetActionActivity activity, EditText titleEdit, EditText targetNumEdit,
                                  EditText unitEdit, EditText encourageEdit) {
        this.activity = activity;
        this.titleEdit = titleEdit;
        this.targetNumEdit = targetNumEdit;
        this.unitEdit = unitEdit;
        this.encourageEdit = encourageEdit;
    }

    @Override
    public void onClick(View view) {
        // If validation fails the method returns without closing the dialog, so the user can
        // correct the fields.
        if (!TargetActionActivity.validateInput(activity, titleEdit, targetNumEdit, unitEdit, encourageEdit)) return;
        TargetItem item = new TargetItem();
        item.setTitle(titleEdit.getText().toString());
        // Parsing comes only after validateInput passes; text that isn't a long would throw
        // NumberFormatException here.
        item.setTargetNum(Long.parseLong(targetNumEdit.getText().toString()));
        item.setUnit(unitEdit.getText().toString());
        item.setEncourage(encourageEdit.getText().toString());
        // The logs of a target are keyed by its uid, so the guid repeats it.
        item.setGuid(item.getUid());
        // The item is saved before the redraw so that updateWidgetView finds the new target.
        item.save();
        FrameWorkWidget.updateWidgetView(activity, activity.appWidget);
        activity.showToast("添加成功");
        // The dialog is closed only after a successful save, so a failed validation never reaches
        // this line.
        activity.addTargetDialog.dismiss();
    }
}
