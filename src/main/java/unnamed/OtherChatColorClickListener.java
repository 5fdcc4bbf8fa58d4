/*
 * Applies a color preset to the other side's chat bubble when a dialog button is clicked. Entry 0
 * of colors sets the bubble color and the fragment's color swatch. Entry 4 sets the font color, so
 * the array needs at least five entries. The data is persisted by id, then the widget is
 * refreshed.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.LeftChatData;

public class OtherChatColorClickListener implements DialogInterface.OnClickListener {
    public final String[] colors;
    public final ColorPickerFragment fragment;

    public OtherChatColorClickListener(ColorPickerFragment colorPickerFragment, String[] colors) {
        this.fragment = colorPickerFragment;
        this.colors = colors;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        LeftChatData otherChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
        otherChatData.setBubbleColor(this.colors[0]);
        otherChatData.setFontColor(this.colors[4]);
        otherChatData.update(otherChatData.getId());
        // The swatch is set from the same entry 0 as the bubble, so the on-screen sample matches
        // the stored color.
        this.fragment.setViewColor(R.id.color_swatch, WidgetUtils.parseColor(this.colors[0]));
        this.fragment.sendRemoteViewUpdate();
    }
}
