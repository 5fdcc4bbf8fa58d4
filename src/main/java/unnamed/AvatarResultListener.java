/*
 * Result callback of the image picker for the avatar list; onCancel does nothing.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * The picked image was compressed into the avatar directory: the list is read again and the new
 * avatar offered to either bubble.
 */
public class AvatarResultListener implements OnResultCallbackListener<LocalMedia> {
    public final AvatarFragment page;

    public AvatarResultListener(AvatarFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // The list is reloaded even for an empty result, so the grid shows the directory's current
        // contents.
        page.loadImages();
        if (!result.isEmpty()) {
            // Only the first picked image is offered, by the path of its compressed copy.
            AvatarFragment.showAvatarDialog(page, result.get(0).getCompressPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
