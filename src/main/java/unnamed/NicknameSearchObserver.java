/*
 * Drives the search UI: progress is shown on subscribe and the result goes to the fragment's
 * showUsers.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

/** Shows the progress dialog during the search, then the users found. */
public class NicknameSearchObserver implements Observer<Object> {
    public final NicknameFragment fragment;
    public final ProgressDialog progressDialog;

    public NicknameSearchObserver(NicknameFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog stays up until onError or onComplete dismisses it.
        progressDialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object users) {
        // This cast relies on NicknameResultMapper having turned the reply into the list of users.
        fragment.showUsers((List<QueryUserResp.User>) users);
    }

    @Override
    public void onError(Throwable e) {
        // Any failure, including a non-zero code rejected upstream, ends here with its message
        // shown as a toast.
        progressDialog.dismiss();
        FrameWorkWidget.showToast(fragment.getContext(), e.getMessage());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
