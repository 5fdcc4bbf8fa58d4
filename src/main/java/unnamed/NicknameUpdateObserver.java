/*
 * Drives the nickname save UI: it reports progress, redraws the widgets, and shows a toast for any
 * failure.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Shows the progress dialog while the nickname is sent; on success redraws the widgets that show
 * it, on failure shows the error.
 */
public class NicknameUpdateObserver implements Observer<Object> {
    public final NickNamePresenter presenter;
    public final ProgressDialog progressDialog;

    public NicknameUpdateObserver(NickNamePresenter presenter, ProgressDialog progressDialog) {
        this.presenter = presenter;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The progress dialog opens when the request is subscribed and closes in onError or
        // onComplete.
        progressDialog.show();
    }

    @Override
    public void onNext(Object response) {
        // The content of the response is ignored, because reaching onNext already means the save
        // went through; every widget is redrawn so that each one shows the new name.
        FrameWorkWidget.updateAllWidgets(presenter.getContext());
    }

    @Override
    public void onError(Throwable e) {
        // The dialog must be closed here too, because no onComplete follows an error.
        progressDialog.dismiss();
        FrameWorkWidget.showToast(presenter.getContext(), e.getMessage());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
