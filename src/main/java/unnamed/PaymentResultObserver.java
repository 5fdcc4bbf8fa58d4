/*
 * Shows a progress dialog while a payment result stream runs and dismisses it when the stream
 * completes or fails. Each result map's memo is shown as a toast. Only when resultStatus equals
 * the string 9000 does it start AccountUpdateService with ACTION_CLICK_UPDATE. Errors are printed
 * and their message is shown as a toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Map;

public class PaymentResultObserver implements Observer<Map<String, String>> {
    public final DialogHost host;
    public final ProgressDialog progressDialog;

    public PaymentResultObserver(DialogHost host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onNext(Map<String, String> map) {
        String str = map.get("resultStatus");
        map.get("result");
        String str2 = map.get("memo");
        FrameWorkWidget.showToast(this.host.getContext(), str2);
        // The literal comes first in the comparison, so a missing resultStatus just gives false.
        if ("9000".equals(str)) {
            Context context = this.host.getContext();
            AccountUpdateService.start(context, "ACTION_CLICK_UPDATE");
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The dialog is shown as soon as the subscription starts. onNext leaves it open, and it
        // closes only in onComplete or onError.
        this.progressDialog.show();
    }

    @Override
    public void onComplete() {
        this.progressDialog.dismiss();
    }

    @Override
    public void onError(Throwable th) {
        this.progressDialog.dismiss();
        th.printStackTrace();
        FrameWorkWidget.showToast(this.host.getContext(), th.getMessage());
    }
}
