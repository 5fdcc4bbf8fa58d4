/*
 * Drives the activation-code input dialog. The neutral button prefills the field with a code from
 * WidgetUtils. The positive button checks the entered code and, if it passes, sends it to the
 * server. The negative button only closes the dialog. The redeem request subscribes on the IO
 * scheduler, maps the response through ActivationResultMapper, and hands it on the Android main
 * thread to ActivationObserver, together with the progress dialog built here.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.HashMap;

public class ActivationListener implements InputDialog.InputDialogListener {
    public final DialogHost host;

    public ActivationListener(DialogHost host){
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogHandle dialog, EditText input) {

        String code = WidgetUtils.getCode(host.getContext());
        input.setText(code);

    }

    @Override
    public void onConfirm(DialogHandle dialog, EditText input) {

        String code = input.getText().toString();
        // Only codes beginning with the literal prefix "vip" pass, and the check is case
        // sensitive: "VIP123" fails, shows a toast and returns without any request.
        if (code.startsWith("vip")) {
            dialog.dismiss();
        } else {
            FrameWorkWidget.showToast(host.getContext(),"激活码无效");
            return;
        }

        ProgressDialog progressDialog = new ProgressDialog(host.getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在使用激活码...");

        // 发送请求
        HashMap<String, String> params = new HashMap<>(1);
        params.put("code", code);
        ServerConfig.createApi().redeemVipCode(ServerConfig.getHeaders(), params)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .map(new ActivationResultMapper(host))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivationObserver(host, progressDialog));

    }

    @Override
    public void onCancel(DialogHandle dialog, EditText input) {
        dialog.dismiss();
    }

}
