/*
 * A slider section that edits only the alpha byte of the widget's bubble colour and keeps its RGB
 * part. Both read and write parse the stored colour string, and write stores the result and saves
 * the style.
 */
package unnamed;

import android.graphics.Color;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Opacity of the bubble colour (alpha of WidgetStyle.bubbleColor, 0 to 255).
 */
public class OpacityItem extends DesignSeekPage {
    public OpacityItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置背景透明度";
    }

    @Override
    public int offset() {
        return 0;
    }

    @Override
    public int max() {
        return 255;
    }

    @Override
    public int read(AppWidget widget) {
        // A colour string that fails to parse reads as fully opaque.
        try {
            return Color.alpha(Color.parseColor(widget.getWidgetStyle().getBubbleColor()));
        } catch (Exception e) {
            return 255;
        }
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetStyle style = widget.getWidgetStyle();
        int color;
        try {
            color = Color.parseColor(style.getBubbleColor());
        } catch (Exception e) {
            // Falls back to white, so a broken colour still gives a valid eight-digit string.
            color = Color.WHITE;
        }
        // value is expected in 0..max(). For example, 128 on #ff2196f3 gives (0x80 << 24) |
        // 0x2196f3, written as #802196f3; %08x keeps leading zeros for low alphas.
        style.setBubbleColor(String.format("#%08x", (value << 24) | (color & 0xffffff)));
        style.update(style.getId());
    }
}
