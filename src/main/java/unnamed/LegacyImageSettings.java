/*
 * Supplies two designer pages. The one built with 2 holds the image picker and the scale-type
 * section, and the one built with 16 holds the app-pick option. Each lambda adds inflated sections
 * to the page's container.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Designer tabs of IMAGE 桌面图片（弃用）.
 */
public class LegacyImageSettings implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 2, (container, payload) -> {
                    container.addView(new ImagePickerPage(payload).inflateLayout());
                    container.addView(new ScaleTypeSection(payload).inflateLayout());
                }),
                WidgetConfigFragment.create(context, 16, (container, payload) ->
                        container.addView(new AppPickOption(payload).inflateLayout()))
        };
    }
}
