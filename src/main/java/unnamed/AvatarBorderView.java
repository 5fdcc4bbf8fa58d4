/*
 * Slider page for the avatar padding: read returns the style's imgPadding, and write stores the
 * slider value and saves the style row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Spacing around the avatar image (WidgetStyle.imgPadding).
 */
public class AvatarBorderView extends DesignSeekPage {
    public AvatarBorderView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置头像边距";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        // Offset 0 and max 20 give this slider its range, compared with 10 and 40 for the font
        // size.
        return 20;
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetStyle().getImgPadding();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        style.setImgPadding(value);
        // The setter only changes the style object; update saves the row by its id.
        style.update(style.getId());
    }
}
