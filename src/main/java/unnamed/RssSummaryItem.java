/*
 * Text input page for the RSS summary. read fills the input from summaryText, and write stores the
 * entered text as given and saves the feature row under its id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Summary line shown under the RSS widget's title (WidgetFeature.summaryText).
 */
public class RssSummaryItem extends DesignInputPage {
    public RssSummaryItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置RSS摘要文字";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getSummaryText();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setSummaryText(text);
        feature.update(feature.getId());
    }
}
