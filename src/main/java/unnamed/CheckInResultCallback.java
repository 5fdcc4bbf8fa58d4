/*
 * Handles the answer to a check-in click. A success needs HTTP 200, a body and code 0; then the
 * returned year log is written to local storage under its log id, a toast confirms, and the
 * handler's widget is redrawn. Any other response toasts the server's message or a fallback, and
 * an error toasts its message. Every path closes the progress dialog and the host.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.raccoon.dialogwidget.app.bean.CheckInClickResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * The answer to a check-in click: the server's year log of the item replaces the stored one, the
 * widget is redrawn and the dialog host closes.
 */
public class CheckInResultCallback implements Observer<ApiResponse<CheckInClickResp>> {
    public final CheckInHandler handler;
    public final ProgressDialog dialog;

    public CheckInResultCallback(CheckInHandler handler, ProgressDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<CheckInClickResp> resp) {
        Context context = dialog.getContext().getApplicationContext();
        if (resp.rawResponse.statusCode == 200 && resp.body != null && resp.body.getCode() == 0) {
            CheckInDownloadReps.LogBean bean = resp.body.getData();
            if (bean != null) {
                // Looks up the stored log by the server's log id. A new log takes that id, so the
                // next answer updates the same row.
                CheckInLog log = LitePal.where("uid = ?", bean.getCheckInLogId()).findFirst(CheckInLog.class);
                if (log == null) {
                    log = new CheckInLog();
                    log.setUid(bean.getCheckInLogId());
                }
                // guid links the log to its item. CheckInRemoteViewsFactory reads logs by this
                // field, so the redrawn widget counts from the saved text.
                log.setGuid(bean.getCheckInItemId());
                log.setYear(bean.getCheckInYear());
                log.setLog(bean.getCheckInLog());
                log.save();
            }
            FrameWorkWidget.showToast(context, "打卡成功");
            if (handler.appWidget != null) {
                FrameWorkWidget.updateWidgetView(context, handler.appWidget);
            }
        } else {
            FrameWorkWidget.showToast(context, resp.body != null ? resp.body.getMsg() : "打卡失败");
        }
        close();
    }

    @Override
    public void onError(Throwable e) {
        FrameWorkWidget.showToast(dialog.getContext().getApplicationContext(), "打卡失败：" + e.getMessage());
        close();
    }

    @Override
    public void onComplete() {
    }

    private void close() {
        dialog.dismiss();
        if (handler.getActivity() != null) {
            handler.getActivity().finishAndRemoveTask();
        }
    }
}
