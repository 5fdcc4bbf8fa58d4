/*
 * Font-size settings page built on FontPreviewView. When bound, the chip shows the stored size.
 * When the user releases the seek bar, the new size is shown, saved to the WidgetStyle and pushed
 * to the widget.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class FontSizePage extends FontPreviewView {
    public FontSizePage(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        setChipText(
                String.format(
                        "设置自定义文本字体大小(当前大小:%d)",
                        WidgetDesignActivity.appWidget
                                .getWidgetStyle()
                                .getFontSize()
                )
        );
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek bar's progress is offset by 10, so progress 0 gives size 10 and progress 14
        // gives size 24.
        int fontSize = seekBar.getProgress() + 10;
        setChipText(
                String.format(
                        "设置自定义文本字体大小(当前大小:%d)",
                        fontSize
                )
        );
        WidgetStyle style = WidgetDesignActivity
                .appWidget
                .getWidgetStyle();
        style.setFontSize(fontSize);
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
