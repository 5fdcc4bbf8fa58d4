/*
 * Callback for AsyncLoader. onStart shows the loading bar. doInBackground creates the widget
 * instance for the edited widget and builds its views, and onFinish puts them into the preview
 * frame. Any error hides the bar, prints the stack trace and shows a toast.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Draws the designer's live preview: the widget's view class renders the edited AppWidget off the
 * main thread, and its RemoteViews are applied into the preview frame.
 */
public class LoadPagesTask implements AsyncLoader.Callback {

    public final WidgetDesignActivity activity;

    public LoadPagesTask(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingBar.show();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Reads the static appWidget of WidgetDesignActivity, so that field must be set before
        // loading starts.
        return FrameWorkWidget.createWidgetInstance(activity, WidgetDesignActivity.appWidget).applyAll();
    }

    @Override
    public void onFinish(Object result) {
        // The result is cast to WidgetPendingIntentUpdater, so doInBackground must return that
        // type. The new view is built before the old one is removed.
        View preview = ((WidgetPendingIntentUpdater) result).apply(activity, activity.previewLayout);
        activity.previewLayout.removeAllViews();
        activity.previewLayout.addView(preview);
        activity.loadingBar.hide();
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
        activity.loadingBar.hide();
        FrameWorkWidget.showToast(activity, "预览加载失败");
    }
}
