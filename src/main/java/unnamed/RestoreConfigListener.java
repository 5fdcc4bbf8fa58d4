/*
 * Adds nothing of its own: the activity, the widget list and the chosen position go to
 * WidgetUpdateClickListener, which does all the work.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

import java.util.List;

/** "确认" of the restore dialog: the placed widget takes the chosen saved configuration. */
public class RestoreConfigListener extends WidgetUpdateClickListener {
    public RestoreConfigListener(ResumeWidgetActivity activity, List widgets, int position) {
        super(activity, widgets, position);
    }
}
