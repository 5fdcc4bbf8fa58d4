/*
 * Long-press handler for one avatar item. After the user confirms, it deletes the item's file and
 * reloads the page's images.
 */
package unnamed;

import android.view.View;

import java.io.File;

/** A long press on an avatar of AvatarFragment asks to delete its file, then reloads the list. */
public class ImageLongClickListener implements View.OnLongClickListener {
    public final AvatarFragment.ImageAdapter adapter;
    public final AvatarFragment.ImageItem item;

    public ImageLongClickListener(AvatarFragment.ImageAdapter adapter, AvatarFragment.ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(adapter.page.getHostContext());
        builder.params.mTitle = "删除该头像？";
        builder.params.mPositiveButtonText = "删除";
        // Runs only on the positive button. The delete result is not checked, so the list is
        // reloaded even if the file was already gone.
        builder.params.mPositiveButtonListener = (dialog, which) -> {
            new File(item.path).delete();
            adapter.page.loadImages();
        };
        builder.params.mNegativeButtonText = "取消";
        builder.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
