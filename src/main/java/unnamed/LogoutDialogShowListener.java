/*
 * Takes over the positive button once the logout dialog is shown, so the account is deleted only
 * after repeated presses. presenter.step counts the presses, and each press below the limit
 * advances it and relabels the button with the presenter's countdown text. At the limit, the count
 * resets, the dialog closes, and a delete-account request is built and sent on the io scheduler.
 * LogoutResultHandler sees the result on that thread, and LogoutObserver, which holds a
 * non-cancelable progress dialog, receives it on the main thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

// 注销账号对话框显示监听器 - 处理多次确认点击后注销账号的逻辑
public class LogoutDialogShowListener implements DialogInterface.OnShowListener {

    public final LogoutPresenter presenter;
    public final DialogHandle dialog;
    
    public LogoutDialogShowListener(LogoutPresenter presenter, DialogHandle dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }
    
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The button is looked up here because it exists only once the dialog is shown.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentStep = presenter.step;
                // Starting from 0, the first four presses move step to 1, 2, 3 and 4, and the
                // fifth press sends the delete request.
                if (currentStep != 4) {
                    // 尚未达到确认次数，记录本次点击并更新按钮文字
                    presenter.step = currentStep + 1;
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(presenter.getCountdownText());
                } else {
                    // 确认次数已满，执行注销操作
                    presenter.step = 0;  // 重置状态
                    dialog.dismiss();  // 关闭对话框
                    
                    // 创建进度对话框
                    ProgressDialog progressDialog = new ProgressDialog(presenter.getContext());
                    progressDialog.setMessage("正在注销账号...");
                    // With cancel turned off, the user cannot close the progress dialog with the
                    // back button while the request is running.
                    progressDialog.setCancelable(false);
                    
                    // 调用注销API
                    ApiClient.Builder builder = new ApiClient.Builder();
                    builder.baseUrl(ServerConfig.baseUrl);
                    RequestInterceptor requestInterceptor = RequestInterceptor.create();
                    builder.converterFactories.add(requestInterceptor);
                    RxCallAdapterFactory headerInterceptor = RxCallAdapterFactory.create();
                    builder.callAdapterFactories.add(headerInterceptor);
                    // Because doOnNext comes before observeOn, LogoutResultHandler runs on the io
                    // thread, and only the observer is switched to the main thread.
                    builder.build()
                            .create(DialogApi.class)
                            .deleteAccount(ServerConfig.getHeaders())
                            .subscribeOn(SchedulerHolder.ioScheduler)
                            .doOnNext(new LogoutResultHandler(presenter))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LogoutObserver(presenter, progressDialog));
                }
            }
        });
    }
}
