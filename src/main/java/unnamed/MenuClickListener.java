/*
 * Opens the activity's add-progress dialog when the menu's add button is tapped.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;

/** The log menu's add button opens the add-progress dialog over the menu. */
public class MenuClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public MenuClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity must have built addProgressDialog before the first click.
        activity.addProgressDialog.show();
    }
}
