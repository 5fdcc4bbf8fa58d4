/*
 * Reads and saves the music app's package name for the shared app-picking page, so the picker
 * itself never touches WidgetFeature.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Music app the widget controls and opens (WidgetFeature.musicAppPkgName).
 */
public class MusicAppPickerPage extends AppJumpPage {
    public MusicAppPickerPage(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String read(AppWidget widget) {
        // This may be null if no app has been chosen yet; the base page decides how to show that.
        return widget.getWidgetFeature().getMusicAppPkgName();
    }

    @Override
    public void write(AppWidget widget, String pkg) {
        WidgetFeature feature = widget.getWidgetFeature();
        // Only the in-memory feature changes here, so the next line writes the row back under its
        // id.
        feature.setMusicAppPkgName(pkg);
        feature.update(feature.getId());
    }
}
