/*
 * Handles the media picker's result for the GIF page. The first picked item's compressed path
 * becomes the widget style's GIF path, the static image path is cleared, and the bubble is made
 * transparent. The style is then saved, this widget's cached GIF is dropped and the preview is
 * refreshed. An empty result shows a failure toast instead.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.CommonService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class ImageResultCallback implements OnResultCallbackListener<LocalMedia> {
    public final GifPickerPage host;

    public ImageResultCallback(GifPickerPage host) {
        this.host = host;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (!result.isEmpty()) {
            String path = result.get(0).getCompressPath();
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setGifPath(path);
            widgetStyle.setImgPath("");
            // Alpha 00 makes the bubble fully transparent, so only the GIF shows.
            widgetStyle.setBubbleColor("#00ffffff");
            widgetStyle.update(widgetStyle.getId());

            // Removing the entry keyed by this widget id keeps the old cached GIF from being
            // reused for the new path.
            CommonService.gifCache.remove(WidgetDesignActivity.appWidget.getAppWidgetId());
            host.sendRemoteViewUpdate();

        } else {
            FrameWorkWidget.showToast(host.getHostContext(), "处理图片失败");
        }
    }

    /**
     * Cancelling leaves the saved style unchanged.
     */
    @Override
    public void onCancel() {
    }

}
