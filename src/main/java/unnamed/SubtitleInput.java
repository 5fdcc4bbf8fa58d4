/*
 * Text input page: read fills the field with the stored summary text, and write saves the typed
 * text to the widget's feature row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Second line of the card (WidgetFeature.summaryText).
 */
public class SubtitleInput extends DesignInputPage {
    public SubtitleInput(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置副标题文字";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getSummaryText();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setSummaryText(text);
        // update(id) writes just this row, so the text is kept with no further save.
        feature.update(feature.getId());
    }
}
