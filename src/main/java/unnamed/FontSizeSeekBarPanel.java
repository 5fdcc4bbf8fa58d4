/*
 * Edits the widget's font size with a seek bar whose progress is offset by 20 from the stored
 * size. bindView shows the stored size and positions the bar, and the label follows the bar while
 * it is dragged. The new size is saved to the style, and the widget view refreshed, only when the
 * touch is released. For example, a progress of 6 shows and stores 26.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * getLayoutId supplies page_font_size, which must contain the font_size_seekbar and
 * font_size_value views read in bindView.
 */
public class FontSizeSeekBarPanel extends BaseWidgetPage implements SeekBar.OnSeekBarChangeListener {
    public TextView valueText;

    public FontSizeSeekBarPanel(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override // unnamed.BaseWidgetPage
    public void bindView(View view) {
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.font_size_seekbar);
        this.valueText = (TextView) view.findViewById(R.id.font_size_value);
        // The widget being edited is read from the static WidgetDesignActivity.appWidget, so that
        // object must be set before this page binds.
        int doraemonFontSize = WidgetDesignActivity.appWidget.getWidgetStyle().getDoraemonFontSize();
        this.valueText.setText(doraemonFontSize + "");
        // The seek bar starts at font size 20
        seekBar.setProgress(doraemonFontSize + (-20));
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only the label changes during a drag; nothing is saved until the touch ends.
        this.valueText.setText((seekBar.getProgress() + 20) + "");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The same +20 offset as in bindView turns progress back into a size, so these two places
        // must change together.
        int progress = seekBar.getProgress() + 20;
        this.valueText.setText(progress + "");
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setDoraemonFontSize(progress);
        // The style is persisted by its id before the refresh, so the update shows the new size.
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_font_size;
    }
}
