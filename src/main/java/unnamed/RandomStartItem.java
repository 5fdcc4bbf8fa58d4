/*
 * Seek-bar settings page for the random widget's lower bound, over randomStart. offset and max
 * give the page 0 and 100, a tenth of RandomEndItem's max. write stores the value and saves the
 * feature row under its own id straight away.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Lower bound of the random number (WidgetFeature.randomStart).
 */
public class RandomStartItem extends DesignSeekPage {
    public RandomStartItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置随机数最小值";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        return 100;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getRandomStart();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setRandomStart(value);
        feature.update(feature.getId());
    }
}
