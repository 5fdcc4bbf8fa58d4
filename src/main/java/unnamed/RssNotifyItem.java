/*
 * Toggle settings page over the RSS feature's updateType. read returns the stored int, and write
 * stores the chosen value and saves the feature row under its id straight away.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Refreshes the RSS entries by themselves (WidgetFeature.updateType).
 */
public class RssNotifyItem extends DesignTogglePage {
    public RssNotifyItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "自动刷新订阅";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getUpdateType();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setUpdateType(value);
        feature.update(feature.getId());
    }
}
