/*
 * Handles a click on a saved widget configuration by opening a dialog that asks whether to restore
 * it. The dialog offers confirm, delete and cancel buttons. The restore and delete listeners
 * receive the owning activity, the shared item list and the clicked position, so they act on that
 * one entry.
 */
package unnamed;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

import java.util.List;

public class ResumeRestoreDialog implements ItemAdapter.ItemClickListener {
    public final ResumeWidgetActivity.ItemActions activity;
    public final List items;

    public ResumeRestoreDialog(ResumeWidgetActivity.ItemActions holder, List list) {
        this.activity = holder;
        this.items = list;
    }

    @Override
    public void onItemClick(final int position) {
        // The dialog is built on the activity held by the ItemActions owner, not on this listener.
        ResumeWidgetActivity widgetActivity = this.activity.owner;
        List frameWorks = this.items;
        DialogHandle.DialogBuilder dialogBuilder = new DialogHandle.DialogBuilder(widgetActivity);
        AlertController.AlertParams params = dialogBuilder.params;
        params.mTitle = "确认恢复该配置？";
        // The position is captured at click time. If the list changes before a button is pressed,
        // the listener still uses that earlier index.
        RestoreConfigListener restoreListener = new RestoreConfigListener(widgetActivity, frameWorks, position);
        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = restoreListener;
        DeleteConfigListener deleteListener = new DeleteConfigListener(widgetActivity, frameWorks, position);
        params.mNeutralButtonText = "删除";
        // The neutral slot holds delete, which keeps it apart from the confirm and cancel pair.
        params.mNeutralButtonListener = deleteListener;
        CancelDialogListener cancelListener = new CancelDialogListener(widgetActivity);
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = cancelListener;
        // The button fields are set directly on AlertParams before show, so everything must be
        // assigned before this call.
        dialogBuilder.show();
    }
}
