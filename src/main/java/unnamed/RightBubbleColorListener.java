/*
 * Dialog button listener that writes captured colours into the design activity's current widget
 * style and saves it. It then sets the fragment's swatch and pushes the change to the widget.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * Applies captured colours to the widget's own (right) bubble: [0] bubble colour, [4] font colour,
 * as OtherChatColorClickListener does for the left bubble.
 */
public class RightBubbleColorListener implements DialogInterface.OnClickListener {
    public final ColorPickerFragment fragment;
    public final String[] colors;

    public RightBubbleColorListener(ColorPickerFragment fragment, String[] colors) {
        this.fragment = fragment;
        this.colors = colors;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setBubbleColor(colors[0]);
        // colors needs at least five entries, or index 4 throws.
        style.setFontColor(colors[4]);
        style.setImgBgPath("");
        // Saved only after all three fields are set, so one update stores them together.
        style.update(style.getId());
        fragment.setViewColor(R.id.color_swatch, WidgetUtils.parseColor(colors[0]));
        fragment.sendRemoteViewUpdate();
    }
}
