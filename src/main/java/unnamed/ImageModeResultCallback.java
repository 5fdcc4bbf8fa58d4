/*
 * Handles the image picked from ImageModePanel. It saves the panel's show mode on the widget
 * feature and the image path on the widget style. It then updates the chip label and pushes a
 * remote view update. Only the first picked item is used. An empty result or a missing path shows
 * a toast and changes nothing, and cancelling the picker does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

/**
 * Result of ImageModePanel's picker: stores the panel's show mode and the picked image; in folder
 * mode (2) the picked image's folder becomes WidgetStyle.imgDirPath, which NewImageView draws from.
 */
public class ImageModeResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final ImageModePanel panel;

    public ImageModeResultCallback(ImageModePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        LocalMedia media = result == null || result.isEmpty() ? null : result.get(0);
        // A compressed file is preferred; otherwise the real path is used.
        String path = media == null ? null : media.isCompressed() ? media.getCompressPath() : media.getRealPath();
        if (TextUtils.isEmpty(path)) {
            FrameWorkWidget.showToast(panel.getHostContext(), "未获取到图片");
            return;
        }
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setImgShowMode(panel.imgShowMode);
        // The feature is stored before the style is touched, so both are saved before
        // sendRemoteViewUpdate runs.
        feature.update(feature.getId());
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setImgPath(path);
        // The folder always comes from the real path, even when a compressed path was stored; for
        // example, /sdcard/DCIM/a.jpg gives /sdcard/DCIM.
        if (panel.imgShowMode == 2 && !TextUtils.isEmpty(media.getRealPath())) {
            style.setImgDirPath(new File(media.getRealPath()).getParent());
        }
        style.update(style.getId());
        // Mode 1 gets the picture-mode label; every other mode gets the folder-random label.
        panel.setChipText(panel.imgShowMode == 1 ? "图片（图片显示模式）" : "图片（文件夹随机显示模式）");
        panel.sendRemoteViewUpdate();
    }

    @Override
    public void onCancel() {
    }
}
