/*
 * Applies the chosen type to the adapter's widget: sets its type id and update time, saves it and
 * redraws it on the home screen. Only when clicked inside WidgetTypeActivity does it also close
 * the preview dialog, open the designer with the widget as an extra, and finish with RESULT_OK.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * "Apply" button of a preview in WidgetTypeActivity: stores the type on the widget, redraws the
 * widget, and opens the designer for it in place of the type picker.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final WidgetTypeActivity.PreviewAdapter adapter;
    public final WidgetType type;

    public PreviewClickListener(WidgetTypeActivity.PreviewAdapter adapter, WidgetType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        AppWidget appWidget = adapter.appWidget;
        appWidget.setAppWidgetType(type.typeId);
        // Both the type and the time are set before save, so one save stores them together.
        appWidget.setUpdateTime(System.currentTimeMillis());
        appWidget.save();
        FrameWorkWidget.updateWidgetView(context, appWidget);
        // From any other context the widget is still saved and redrawn, but no screen is opened or
        // closed.
        if (context instanceof WidgetTypeActivity) {
            WidgetTypeActivity activity = (WidgetTypeActivity) context;
            if (activity.previewDialog != null) {
                activity.previewDialog.dismiss();
            }
            // The extra key must match what the designer reads, and AppWidget must be Serializable
            // or Parcelable for putExtra to take it.
            activity.startActivity(new Intent(activity, WidgetDesignActivity.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
            activity.setResult(android.app.Activity.RESULT_OK);
            activity.finish();
        }
    }
}
