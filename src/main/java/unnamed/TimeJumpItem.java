/*
 * App-jump page for the time area: read returns the stored package name for AppJumpPage to show,
 * and write saves the picked package to the feature row.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * App opened by a tap on the time area (WidgetFeature.timeAppPkgName).
 */
public class TimeJumpItem extends AppJumpPage {
    public TimeJumpItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getTimeAppPkgName();
    }

    @Override
    public void write(AppWidget widget, String pkg) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setTimeAppPkgName(pkg);
        // Persisted right away with update on the feature's id.
        feature.update(feature.getId());
    }
}
