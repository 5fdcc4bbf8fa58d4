/*
 * Supplies one settings fragment, created with id 28. Its binder fills the container with a web
 * URL edit view followed by an icon preview view, both built from the fragment's payload.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class PreviewTabsProvider implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 28, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new WebUrlEditDialog(payload).inflateLayout());
                        container.addView(new IconPreviewView(payload).inflateLayout());
                    }
                })
        };
    }
}
