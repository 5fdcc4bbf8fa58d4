/*
 * Dialog button listener that saves a fixed image path into the edited widget's style, persists it
 * by id and asks the owning fragment to refresh the widget. The button index is ignored, so any
 * button wired to it applies the same path.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ImagePathClickListener implements DialogInterface.OnClickListener {
    public final String imagePath;
    public final AvatarFragment owner;

    public ImagePathClickListener(AvatarFragment avatarFragment, String imagePath) {
        this.owner = avatarFragment;
        this.imagePath = imagePath;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The style comes from the static WidgetDesignActivity.appWidget at click time, not when
        // the listener was created.
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setImgPath(this.imagePath);
        widgetStyle.update(widgetStyle.getId());
        this.owner.sendRemoteViewUpdate();
    }
}
