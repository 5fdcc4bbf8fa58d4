/*
 * Base for slider pages: the SeekBar runs from 0 to max minus offset, and the shown value is
 * progress plus offset. The label follows every move, while write and the widget refresh happen
 * only when the drag ends.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A designer section with one slider: progress + offset is the value; it is saved to the edited
 * widget when the drag ends and the widget is redrawn.
 */
public abstract class DesignSeekPage extends SettingSectionPage implements SeekBar.OnSeekBarChangeListener {
    public TextView valueText;

    public DesignSeekPage(Payload<?> payload) {
        super(payload);
    }

    public abstract String title();

    public abstract int offset();

    public abstract int max();

    public abstract int read(AppWidget widget);

    public abstract void write(AppWidget widget, int value);

    @Override
    public int getLayoutId() {
        return R.layout.page_design_seek;
    }

    @Override
    public void bindView(View view) {
        setChipText(title());
        SeekBar seekBar = view.findViewById(R.id.design_seekbar);
        valueText = view.findViewById(R.id.design_value);
        int value = read(WidgetDesignActivity.appWidget);
        // For example, offset 10 and max 50 give a bar of 0 to 40, and a stored 25 sets progress
        // 15 while the label shows 25.
        seekBar.setMax(max() - offset());
        // SeekBar clamps the progress to its range, so a stored value outside offset to max moves
        // the thumb to an end while the label still shows the raw value.
        seekBar.setProgress(value - offset());
        valueText.setText(String.valueOf(value));
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText(String.valueOf(progress + offset()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress() + offset();
        valueText.setText(String.valueOf(value));
        write(WidgetDesignActivity.appWidget, value);
        sendRemoteViewUpdate();
    }
}
