/*
 * A toggle section bound to the style's marquee value. read returns the stored int as is, and
 * write stores the new int and saves the style under its id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Shows the widget's text in its scrolling view (WidgetStyle.marquee).
 */
public class OptionItem extends DesignTogglePage {
    public OptionItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "滚动显示";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getMarquee();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setMarquee(value);
        style.update(style.getId());
    }
}
