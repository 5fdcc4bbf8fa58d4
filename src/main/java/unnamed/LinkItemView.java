/*
 * Slider page for the grid's top spacing. The slider runs from 0 to 40 with an offset of 0. read
 * fills it from the stored value, and write saves a new value to the style row by its id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Top spacing of the quick-start grid (WidgetStyle.quickTopPadding).
 */
public class LinkItemView extends DesignSeekPage {
    public LinkItemView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置顶部间距";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        // Upper end of the slider range.
        return 40;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getQuickTopPadding();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setQuickTopPadding(value);
        style.update(style.getId());
    }
}
