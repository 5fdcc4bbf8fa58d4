/*
 * Binds the album-art toggle in the designer to WidgetFeature, saving each change at once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Shows the album art of the playing song (WidgetFeature.showAlbum).
 */
public class MusicOptionsPage extends DesignTogglePage {
    public MusicOptionsPage(Payload<?> payload) {
        super(payload);
        // This is set in the constructor, so it holds for every read the base page makes.
        zeroShows = true;
    }

    @Override
    public String title() {
        return "显示专辑封面";
    }

    @Override
    public int read(AppWidget widget) {
        // The stored int is passed as it is; the base page maps it to the switch state.
        return widget.getWidgetFeature().getShowAlbum();
    }

    @Override
    public void write(AppWidget widget, int value) {
        WidgetFeature feature = widget.getWidgetFeature();
        // The feature is saved straight after the change, so closing the designer loses nothing.
        feature.setShowAlbum(value);
        feature.update(feature.getId());
    }
}
