/*
 * Reports the outcome of a cleanup run on the RSS settings page. Each emitted count is shown as a
 * toast. The shared progress dialog is dismissed on error or on completion, and completion also
 * asks the page to send a data update.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class CleanupObserver implements Observer<Object> {
    public final ProgressDialog progressDialog;
    public final RssSettingsPage settingsPage;

    public CleanupObserver(RssSettingsPage settingsPage, ProgressDialog progressDialog) {
        this.settingsPage = settingsPage;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be an Integer; any other type makes this cast throw
        // ClassCastException.
        Integer num = (Integer) o;
        Toast.makeText(settingsPage.getHostContext(), "已清理" + num + "条数据", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        FrameWorkWidget.showToast(this.settingsPage.getHostContext(), e.getMessage());
        this.progressDialog.dismiss();
    }

    @Override
    public void onComplete() {
        this.settingsPage.sendDataUpdate();
        this.progressDialog.dismiss();
    }
}
