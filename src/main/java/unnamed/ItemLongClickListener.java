/*
 * Long-press handler for one photo. It builds a confirmation dialog from the picker page's host
 * context. Only the positive button deletes the file at the item's path and reloads the page's
 * images; the negative button just closes the dialog.
 */
package unnamed;

import android.view.View;

import java.io.File;

/** A long press on a photo of PhotoPickerView asks to delete its file, then reloads the list. */
public class ItemLongClickListener implements View.OnLongClickListener {
    public final PhotoPickerView.PhotoAdapter adapter;
    public final PhotoPickerView.PhotoItem item;

    public ItemLongClickListener(PhotoPickerView.PhotoAdapter adapter, PhotoPickerView.PhotoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(adapter.page.getHostContext());
        builder.params.mTitle = "删除该图片？";
        builder.params.mPositiveButtonText = "删除";
        builder.params.mPositiveButtonListener = (dialog, which) -> {
            // The result of delete() is not checked, and the list is reloaded either way.
            new File(item.path).delete();
            adapter.page.loadImages();
        };
        builder.params.mNegativeButtonText = "取消";
        builder.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
