/*
 * Seek-bar settings page for the random widget's upper bound. read shows the stored randomEnd, and
 * write stores the chosen value and saves the feature row under its own id at once. offset and max
 * give the page 0 and 1000.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Upper bound of the random number (WidgetFeature.randomEnd).
 */
public class RandomEndItem extends DesignSeekPage {
    public RandomEndItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置随机数最大值";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        return 1000;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getRandomEnd();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setRandomEnd(value);
        feature.update(feature.getId());
    }
}
