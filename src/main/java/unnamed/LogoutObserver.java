/*
 * Drives the progress dialog from the deletion stream's lifecycle: onSubscribe shows it, onNext
 * toasts the response message and redraws every widget while the dialog is still open, and either
 * onComplete or onError closes it, the error path toasting the failure's own message instead.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Shows the progress dialog while the account is deleted; then shows the server's message and
 * redraws the widgets, now signed out.
 */
public class LogoutObserver implements Observer<Object> {
    public final LogoutPresenter presenter;
    public final ProgressDialog progressDialog;

    public LogoutObserver(LogoutPresenter presenter, ProgressDialog progressDialog) {
        this.presenter = presenter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        progressDialog.show();
    }

    @Override
    public void onNext(Object response) {
        // Both casts throw if the stream emits anything but an ApiResponse whose body is a
        // BaseResp.
        FrameWorkWidget.showToast(presenter.getContext(), ((BaseResp) ((ApiResponse) response).body).getMsg());
        FrameWorkWidget.updateAllWidgets(presenter.getContext());
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        FrameWorkWidget.showToast(presenter.getContext(), e.getMessage());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
