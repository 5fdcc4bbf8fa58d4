/*
 * Picker callback that ignores the returned list and reloads the page's images whenever a result
 * arrives. A cancel does nothing, so the page stays as it was.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/** The picked photo was compressed into the photo directory; the list is read again to show it. */
public class PhotoResultHandler implements OnResultCallbackListener<LocalMedia> {
    public final PhotoPickerView page;

    public PhotoResultHandler(PhotoPickerView page) {
        this.page = page;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        page.loadImages();
    }

    @Override
    public void onCancel() {
    }
}
