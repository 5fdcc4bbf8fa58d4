/*
 * Gives the default designer preview of a fresh widget from WidgetUtils.createWidget with no style
 * changes, and renders a supplied widget as it stands.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class ConfigData implements ViewFactory {
    @Override
    public View createView(Context context) {
        View preview = WidgetUtils.buildView(context, WidgetUtils.createWidget(this));
        // The default preview is shrunk to 90% on both axes. The overload below leaves its preview
        // unscaled.
        preview.setScaleY(0.9f);
        preview.setScaleX(0.9f);
        return preview;
    }

    @Override
    public View createView(Context context, AppWidget appWidget) {
        return WidgetUtils.buildView(context,appWidget);
    }
}
