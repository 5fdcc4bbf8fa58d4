/*
 * On any button click, the bound path is written into the other side's chat data of the widget
 * being designed, saved by the row's id, and the owning fragment refreshes the widget. The button
 * index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;

/**
 * Dialog button handler that stores a chosen image path as the other side's (left bubble) avatar.
 */
public class AvatarApplyListener implements DialogInterface.OnClickListener {
    public final String imagePath;
    public final AvatarFragment owner;

    public AvatarApplyListener(AvatarFragment avatarFragment, String imagePath) {
        this.owner = avatarFragment;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LeftChatData otherChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
        otherChatData.setImgPath(this.imagePath);
        otherChatData.update(otherChatData.getId());
        // Runs after the save so the rebuilt widget reads the new path.
        this.owner.sendRemoteViewUpdate();
    }
}
