/*
 * Runs the server delete on the IO scheduler. Only a response that passes both the HTTP 200 check
 * and the code 0 check leads to removing the local log rows and item row for that uid. Results
 * come back on the main thread, which shows a toast, redraws any attached widget and closes the
 * detail activity. Any failure ends in an error toast and leaves the local rows untouched.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

/**
 * Deletes the item on the server, then its stored row and logs; the widget is redrawn and the
 * detail screen closes.
 */
public class DeleteCheckInListener implements DialogInterface.OnClickListener {
    public final CheckInDetailActivity.CheckInDetailFragment fragment;

    public DeleteCheckInListener(CheckInDetailActivity.CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The application context is taken up front so the toasts and the widget redraw still have
        // a context if the fragment is detached before the request ends.
        final Context context = fragment.requireContext().getApplicationContext();
        final String uid = fragment.checkInItem.getUid();
        ServerConfig.createApi()
                .deleteCheckIn(ServerConfig.getHeaders(), uid)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new Function<ApiResponse<BaseResp>, BaseResp>() {
                    @Override
                    public BaseResp apply(ApiResponse<BaseResp> resp) {
                        // A non-200 status or a missing body becomes a ResponseException carrying
                        // the error body, which skips the local delete and goes to onError.
                        if (resp.rawResponse.statusCode != 200 || resp.body == null) {
                            throw new ResponseException(resp.errorBody);
                        }
                        // A 200 with a non-zero code is a refusal from the server, and its message
                        // becomes the text of the error toast.
                        if (resp.body.getCode() != 0) {
                            throw new RuntimeException(resp.body.getMsg());
                        }
                        // Logs are matched on guid and the item on uid, both against the same uid;
                        // these deletes run on the IO thread inside map, before the result moves
                        // to the main thread.
                        LitePal.deleteAll(CheckInLog.class, "guid = ?", uid);
                        LitePal.deleteAll(CheckInItem.class, "uid = ?", uid);
                        return resp.body;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        FrameWorkWidget.showToast(context, "已删除打卡");
                        // The widget and the activity may both be gone by the time the response
                        // arrives, and each step is skipped if so.
                        if (fragment.appWidget != null) {
                            FrameWorkWidget.updateWidgetView(context, fragment.appWidget);
                        }
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FrameWorkWidget.showToast(context, "删除打卡失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
