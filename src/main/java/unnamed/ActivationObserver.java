/*
 * Observes the activation request and ties its progress dialog to the request's life. The dialog
 * shows on subscribe and closes on error or completion. A delivered response toasts the server's
 * message and starts an account refresh.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Shows the progress dialog while the code is checked; an accepted code refreshes the account,
 * which brings the new VIP expiry.
 */
public class ActivationObserver implements Observer<Object> {
    public final DialogHost host;
    public final ProgressDialog progressDialog;

    public ActivationObserver(DialogHost host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(Object resp) {
        FrameWorkWidget.showToast(host.getContext(), ((BaseResp) resp).getMsg());
        // Starting AccountUpdateService with this action is how the account data gets reloaded.
        AccountUpdateService.start(host.getContext(), "ACTION_CLICK_UPDATE");
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the chain without onComplete, so the dialog must also close here.
        progressDialog.dismiss();
        FrameWorkWidget.showToast(host.getContext(), e.getMessage());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
