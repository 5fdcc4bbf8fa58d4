/*
 * Receives the single count emitted by ClearCacheTask. onNext shows a toast, and the progress
 * dialog closes on onComplete or onError, whichever ends the stream.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;

/** Result of ClearCacheTask on the main thread: closes the progress dialog and tells the count. */
public class ClearCacheObserver implements Observer<Integer> {
    public final SettingsActivity.SettingsFragment fragment;
    public final ProgressDialog progressDialog;

    public ClearCacheObserver(SettingsActivity.SettingsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Integer count) {
        // A count of 0 gives the nothing-to-clear message; a count of 3, for example, gives the
        // cleared message with 3 in it.
        Toast.makeText(fragment.getContext(), count > 0 ? "已清除" + count + "个缓存文件" : "没有可清除的缓存",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is closed here as well, because onComplete does not follow an error.
        progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), "清除缓存失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
    }
}
