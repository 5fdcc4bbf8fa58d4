/*
 * Is a text input page: read fills the field from the widget's timeFormatText, and write stores
 * new text back to that feature row by its id. Unlike ConstellationItem, write sends no data
 * update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The words shown with the day count of the 计时 tab (WidgetFeature.timeFormatText).
 */
public class ColorSettingView extends DesignInputPage {
    public ColorSettingView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置计时文字";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getTimeFormatText();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setTimeFormatText(text);
        feature.update(feature.getId());
    }
}
