/*
 * Holds the sort screen and its progress dialog for the whole save. Both terminal events dismiss
 * the dialog before anything else. onSubscribe and onNext do nothing, because only the end of the
 * stream decides what the screen does next.
 */
package unnamed;

import android.app.ProgressDialog;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Ends the save of a sort screen: closes the progress dialog, redraws the widget and closes the
 * screen; a failure only shows its message.
 */
public class SaveObserver implements Observer<Object> {
    public final ListSortActivity activity;
    public final ProgressDialog progressDialog;

    public SaveObserver(ListSortActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        progressDialog.dismiss();
        // The activity is not finished on error, so the sort screen stays open with its list as it
        // was.
        activity.showToast(e.getMessage());
    }

    @Override
    public void onComplete() {
        progressDialog.dismiss();
        activity.showToast("保存成功");
        // ScreenItem sets this extra when it opens a screen. If the screen was started without it,
        // no widget is redrawn, but the screen still closes.
        AppWidget appWidget = activity.getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (appWidget != null) {
            FrameWorkWidget.updateWidgetView(activity, appWidget);
        }
        activity.finish();
    }
}
