/*
 * Deletes the saved configuration at the given position, closes the dialog, shows a toast and has
 * the activity reload its list so the removed entry disappears.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.List;

/** "删除" of the restore dialog: deletes the chosen saved configuration and reloads the list. */
public class DeleteConfigListener implements DialogInterface.OnClickListener {
    public final ResumeWidgetActivity activity;
    public final List widgets;
    public final int position;

    public DeleteConfigListener(ResumeWidgetActivity activity, List widgets, int position) {
        this.activity = activity;
        this.widgets = widgets;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position indexes the list passed in at construction, so that list must still be in the
        // same order when the button is pressed; each element is cast to AppWidget.
        AppWidget widget = (AppWidget) widgets.get(position);
        widget.delete();
        dialog.dismiss();
        activity.showToast("已删除");
        activity.loadWidgets();
    }
}
