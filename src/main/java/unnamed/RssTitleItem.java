/*
 * Toggle page over rssTitleShow. Its constructor also sets the inherited zeroShows flag, which
 * RssNotifyItem leaves alone. write stores the value and saves the feature row under its id at
 * once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Shows the RSS widget's title bar (WidgetFeature.rssTitleShow).
 */
public class RssTitleItem extends DesignTogglePage {
    public RssTitleItem(Payload<?> payload) {
        super(payload);
        zeroShows = true;
    }

    @Override
    public String title() {
        return "显示RSS小部件标题";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getRssTitleShow();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setRssTitleShow(value);
        feature.update(feature.getId());
    }
}
