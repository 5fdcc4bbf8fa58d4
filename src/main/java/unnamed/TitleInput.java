/*
 * A text design page for a card's title. read returns the WidgetFeature's chat content, and write
 * stores new text there and then saves the feature row under its own id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Main text of the card (WidgetFeature.chatContent).
 */
public class TitleInput extends DesignInputPage {
    public TitleInput(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置标题文字";
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getChatContent();
    }

    @Override
    public void write(AppWidget widget, String text) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent(text);
        feature.update(feature.getId());
    }
}
