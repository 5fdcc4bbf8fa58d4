/*
 * Dialog click handler that swaps the app-widget ids of the activity's AppWidget record and the
 * record at position in widgets. It saves both records, refreshes the affected widget, then closes
 * the dialog and the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

public class WidgetUpdateClickListener implements DialogInterface.OnClickListener {
    public final ResumeWidgetActivity activity;
    public final List widgets;
    public final int position;

    public WidgetUpdateClickListener(ResumeWidgetActivity activity2, List widgets2, int position2) {
        this.activity = activity2;
        this.widgets = widgets2;
        this.position = position2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppWidget params = (AppWidget) this.widgets.get(this.position);
        int updateAppWidgetId = params.getAppWidgetId();
        int id = this.activity.appWidget.getAppWidgetId();
        // Three saves swap the ids through a placeholder. With activity id 5 and list id 9, the
        // activity record is saved as -100, the list record as 5, then the activity record as 9,
        // so no save finds both records holding the same id.
        this.activity.appWidget.setAppWidgetId(-100);
        this.activity.appWidget.update(this.activity.appWidget.getId());
        params.setAppWidgetId(id);
        params.update(params.getId());
        this.activity.appWidget.setAppWidgetId(updateAppWidgetId);
        this.activity.appWidget.update(this.activity.appWidget.getId());
        this.activity.showToast("加载成功");
        // Only id is refreshed, with the TYPE_CLICK_UPDATE_WIDGET action; that is the activity's
        // old id, which the list record now holds.
        FrameWorkWidget.updateWidgets(this.activity, "TYPE_CLICK_UPDATE_WIDGET", new int[]{id});
        dialog.dismiss();
        this.activity.finish();
    }
}
