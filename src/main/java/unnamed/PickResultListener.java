/*
 * Takes the first picked item as a file path, stores it on the designer's current widget style,
 * saves the style and asks the page to push the widget update.
 */
package unnamed;

import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Result of ImagePickerPage's square picker: the compressed image becomes the widget's image
 * (WidgetStyle.imgPath) and the widget is redrawn.
 */
public class PickResultListener implements OnResultCallbackListener<LocalMedia> {
    public final ImagePickerPage page;

    public PickResultListener(ImagePickerPage page) {
        this.page = page;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        String path = null;
        if (result != null && !result.isEmpty()) {
            LocalMedia media = result.get(0);
            // Only the first item counts. The compressed copy wins when the picker made one;
            // otherwise the item's real path is used.
            path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        }
        // A null or empty result, or an item with no path, stops here with a toast and leaves the
        // style unchanged.
        if (TextUtils.isEmpty(path)) {
            FrameWorkWidget.showToast(page.getHostContext(), "未获取到图片");
            return;
        }
        // Writes to the static WidgetDesignActivity.appWidget, so that widget must be set when the
        // result arrives.
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setImgPath(path);
        style.update(style.getId());
        page.sendRemoteViewUpdate();
    }

    @Override
    public void onCancel() {
    }
}
