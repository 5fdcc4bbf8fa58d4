/*
 * Option page for text alignment. The three labels map to indexes 0 left, 1 centre and 2 right,
 * read from and written to the style's textGravity. Each choice saves the style row straight away.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Text alignment in the widget (WidgetStyle.textGravity).
 */
public class FontSpacingView extends DesignOptionPage {
    public FontSpacingView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置文字对齐";
    }

    @Override
    public String[] labels() {
        return new String[]{"居左", "居中", "居右"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getTextGravity();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setTextGravity(index);
        style.update(style.getId());
    }
}
