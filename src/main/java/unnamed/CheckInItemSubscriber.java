/*
 * Observes the request that adds a check-in item and ends it either way. On a response it toasts
 * success and redraws the action's widget if there is one. On an error it toasts the error
 * message. Both paths then close.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * The end of adding a check-in item: toast, widget redrawn, dialog host closed.
 */
public class CheckInItemSubscriber implements Observer<ApiResponse<CheckInAddResp>> {
    public final AddCheckInItemAction action;
    public final ProgressDialog dialog;

    public CheckInItemSubscriber(AddCheckInItemAction action, ProgressDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<CheckInAddResp> resp) {
        // The application context stays usable for the toast and the redraw after the host
        // activity finishes.
        Context context = dialog.getContext().getApplicationContext();
        FrameWorkWidget.showToast(context, "打卡项已创建");
        if (action.appWidget != null) {
            FrameWorkWidget.updateWidgetView(context, action.appWidget);
        }
        close();
    }

    @Override
    public void onError(Throwable e) {
        FrameWorkWidget.showToast(dialog.getContext().getApplicationContext(), "创建打卡项失败：" + e.getMessage());
        close();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Dismisses the progress dialog first, then finishes the action's activity and removes its
     * task, when that activity exists.
     */
    private void close() {
        dialog.dismiss();
        if (action.getActivity() != null) {
            action.getActivity().finishAndRemoveTask();
        }
    }
}
