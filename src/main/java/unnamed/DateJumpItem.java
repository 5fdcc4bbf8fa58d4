/*
 * App-picker page bound to the date-tap package name on the widget's WidgetFeature: read returns
 * the saved package, and write stores the chosen package and saves the feature under its own id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * App opened by a tap on the date area (WidgetFeature.dateAppPkgName).
 */
public class DateJumpItem extends AppJumpPage {
    public DateJumpItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String read(AppWidget widget) {
        return widget.getWidgetFeature().getDateAppPkgName();
    }

    @Override
    public void write(AppWidget widget, String pkg) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setDateAppPkgName(pkg);
        feature.update(feature.getId());
    }
}
