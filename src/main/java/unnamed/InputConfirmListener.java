/*
 * Handles the rename dialog of a check-in item's detail screen. bindInput fills the field with the
 * current title. onConfirm rejects empty text, closes the dialog and sends the new title to the
 * server on the IO scheduler. Only a response with HTTP 200 and body code 0 leads, on the main
 * thread, to the title being set on the item, the row being saved, the preference summary changing
 * and the attached widget being redrawn. Cancel only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Renames the item: the server first, then the stored row, the screen and the widget.
 */
public class InputConfirmListener implements InputDialog.InputDialogListener {
    public final CheckInDetailActivity.CheckInDetailFragment fragment;

    public InputConfirmListener(CheckInDetailActivity.CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }

    /** Starts the input with the current title. */
    public void bindInput(EditText input) {
        input.setText(fragment.checkInItem.getTitle());
    }

    @Override
    public void onShow(DialogHandle dialog, EditText input) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onConfirm(DialogHandle dialog, EditText input) {
        final String title = input.getText().toString();
        // The callbacks below use this captured application context rather than asking the
        // fragment again when the response arrives.
        final Context context = fragment.requireContext().getApplicationContext();
        if (TextUtils.isEmpty(title)) {
            FrameWorkWidget.showToast(context, "请填写输入内容");
            return;
        }
        // The dialog closes before the request is sent, so a server failure is reported only by a
        // toast and the typed text is not shown again.
        dialog.dismiss();
        ServerConfig.createApi()
                .editCheckInTitle(ServerConfig.getHeaders(), fragment.checkInItem.getUid(), title)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<BaseResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<BaseResp> resp) {
                        // All three conditions must hold. Otherwise the toast shows the server's
                        // message, or a generic failure text when there is no body.
                        if (resp.rawResponse.statusCode == 200 && resp.body != null && resp.body.getCode() == 0) {
                            fragment.checkInItem.setTitle(title);
                            // The cached item is changed first and then saved by its id, so the
                            // object the fragment holds and the stored row agree.
                            fragment.checkInItem.update(fragment.checkInItem.getId());
                            fragment.checkInNamePref.setSummary(title);
                            FrameWorkWidget.showToast(context, "修改成功");
                            // When appWidget is null, the widget redraw is skipped and only the
                            // stored data and the screen change.
                            if (fragment.appWidget != null) {
                                FrameWorkWidget.updateWidgetView(context, fragment.appWidget);
                            }
                        } else {
                            FrameWorkWidget.showToast(context, resp.body != null ? resp.body.getMsg() : "修改失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FrameWorkWidget.showToast(context, "修改失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onCancel(DialogHandle dialog, EditText input) {
        dialog.dismiss();
    }
}
