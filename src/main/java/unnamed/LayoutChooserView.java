/*
 * Two-option page for the widget's layout direction. The chosen label index is stored directly as
 * the direction, 0 for horizontal and 1 for vertical, and write saves the style row by its id at
 * once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Layout direction of the 排版 tab (WidgetStyle.direction).
 */
public class LayoutChooserView extends DesignOptionPage {
    public LayoutChooserView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置排版方向";
    }

    @Override
    public String[] labels() {
        return new String[]{"横向", "纵向"};
    }

    @Override
    public int read(AppWidget widget) {
        // The stored value is returned as the selected index, so it must stay within the two
        // labels.
        return widget.getWidgetStyle().getDirection();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setDirection(index);
        style.update(style.getId());
    }
}
