/*
 * Dialog click handler that ends the current check-in item. It dismisses the prompt and calls the
 * finishCheckIn API with the item's uid on the io scheduler. CheckInFinishCallback runs on that
 * response still off the main thread. The main thread then shows the finish date and a toast and
 * refreshes the widget. An error anywhere in the chain, including one thrown inside the callback,
 * ends in the failure toast instead.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Ends the item on the server; CheckInFinishCallback stores the finish, then the screen shows it
 * and the widget drops the item.
 */
public class EndCheckInListener implements DialogInterface.OnClickListener {
    public final CheckInDetailActivity.CheckInDetailFragment fragment;

    public EndCheckInListener(CheckInDetailActivity.CheckInDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The application context outlives the fragment, so the callbacks can still toast and
        // update the widget after the screen has gone.
        final Context context = fragment.requireContext().getApplicationContext();
        ServerConfig.createApi()
                .finishCheckIn(ServerConfig.getHeaders(), fragment.checkInItem.getUid())
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new CheckInFinishCallback(fragment))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckInFinishResp>() {
                    // The subscription handle is not kept, so the request runs to its end whether
                    // or not the screen stays open.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckInFinishResp resp) {
                        // When finishTimePref is null, only the toast and the widget update
                        // happen.
                        if (fragment.finishTimePref != null) {
                            fragment.finishTimePref.setSummary(DateUtils.formatDateTime(context,
                                    resp.getFinishTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                        }
                        FrameWorkWidget.showToast(context, "已结束打卡");
                        // Without an appWidget, only the screen and the toast show the result.
                        if (fragment.appWidget != null) {
                            FrameWorkWidget.updateWidgetView(context, fragment.appWidget);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FrameWorkWidget.showToast(context, "结束打卡失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
