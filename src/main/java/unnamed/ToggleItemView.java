/*
 * A toggle design page for the icon labels of the quick-start widget. read and write pass the int
 * stored in WidgetStyle's quickIconShow, and write saves the style row under its own id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Shows the quick-start icons' labels (WidgetStyle.quickIconShow).
 */
public class ToggleItemView extends DesignTogglePage {
    public ToggleItemView(Payload<?> payload) {
        super(payload);
        zeroShows = true;
    }

    @Override
    public String title() {
        return "显示图标名称";
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getQuickIconShow();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setQuickIconShow(value);
        style.update(style.getId());
    }
}
