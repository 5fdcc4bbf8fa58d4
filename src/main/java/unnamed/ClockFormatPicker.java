/*
 * Shows a table of sample TextClock views, each tagged with a clock format string. Tapping one
 * stores that format in the shared widget feature record, saves the record and redraws the widget
 * at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextClock;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ClockFormatPicker extends SettingSectionPage implements View.OnClickListener {
    public ClockFormatPicker(Payload<WidgetConfigFragment> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.clock_format_picker;
    }

    @Override
    public void bindView(View view) {
        TableLayout tableLayout = (TableLayout) view.findViewById(R.id.table);
        // Only the direct children of each table row that are TextClock instances get the click
        // listener; other cells stay inert.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            ViewGroup tableRowAt = (ViewGroup) tableLayout.getChildAt(i);
            for (int j = 0; j < tableRowAt.getChildCount(); j++) {
                View child = tableRowAt.getChildAt(j);
                if (child instanceof TextClock) {
                    child.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the format string itself, so it is stored without any lookup.
        String format = v.getTag().toString();
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        widgetFeature.setClockFormat(format);
        widgetFeature.update(widgetFeature.getId());
        // The widget is redrawn straight away from the updated record, using the page's host
        // context.
        FrameWorkWidget.updateWidgetView(getHostContext(), WidgetDesignActivity.appWidget);
    }
}
