/*
 * Switch page bound to the counter-button flag of the widget's WidgetFeature: read returns the
 * stored int, and write stores the new value and saves the feature under its own id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Shows the counter's +/- buttons (WidgetFeature.countBtnShow).
 */
public class CountButtonItem extends DesignTogglePage {
    public CountButtonItem(Payload<?> payload) {
        super(payload);
        // With zeroShows set, a stored 0 shows the switch on and a stored 1 shows it off.
        zeroShows = true;
    }

    @Override
    public String title() {
        return "显示计数按钮";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getCountBtnShow();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCountBtnShow(value);
        feature.update(feature.getId());
    }
}
