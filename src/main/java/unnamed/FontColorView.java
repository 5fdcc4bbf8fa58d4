/*
 * A colour page of the font tab: picking a colour writes it into the widget's style as the font
 * colour and saves that style row by its id at once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Quick font colours of the 字体 tab (WidgetStyle.fontColor).
 */
public class FontColorView extends DesignColorPage {
    public FontColorView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "快速选取字体颜色";
    }

    @Override
    public void write(AppWidget widget, String color) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setFontColor(color);
        style.update(style.getId());
    }
}
