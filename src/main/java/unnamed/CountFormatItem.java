/*
 * Text page bound to the count label template on the widget's WidgetFeature: the field starts with
 * the saved template, and saving writes the typed text back and saves the feature under its own
 * id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Text shown with the count; %d stands for the number (WidgetFeature.countFormatText).
 */
public class CountFormatItem extends DesignInputPage {
    public CountFormatItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        // The title tells the user where the number goes, but write stores the text as typed and
        // never checks for %d.
        return "设置计数文字(%d为数字)";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getCountFormatText();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCountFormatText(text);
        feature.update(feature.getId());
    }
}
