/*
 * Option page for the font style: read gives the stored index to select, and write saves the
 * picked index to the widget's style row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Font style (WidgetStyle.fontType).
 */
public class SettingsView extends DesignOptionPage {
    public SettingsView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置字体样式";
    }

    @Override
    public String[] labels() {
        return new String[]{"常规", "粗体", "斜体", "粗斜体"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getFontType();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        // A label's position is the stored value, so 粗体 saves 1.
        style.setFontType(index);
        // update(id) writes the change straight to the style's own row.
        style.update(style.getId());
    }
}
