/*
 * Lists the designer tabs for the desktop image widget: image settings, the app to open, and the
 * border.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of NEW_IMAGE 桌面图片.
 */
public class NewImageSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        // Each lambda fills its tab's container, and the order of addView calls is the order the
        // sections appear in.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 2, (container, payload) -> {
                    // All three sections get the same payload, so they edit the same widget.
                    container.addView(new ImageModePanel(payload).inflateLayout());
                    container.addView(new ScaleTypeSection(payload).inflateLayout());
                    container.addView(new BackgroundPreviewView(payload).inflateLayout());
                }),
                WidgetConfigFragment.create(context, 16, (container, payload) ->
                        container.addView(new AppPickOption(payload).inflateLayout())),
                DesignTabs.border(context)
        };
    }
}
