package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Provides a single design tab, which adds the WebUrlEditDialog view followed by the
 * IconPreviewView view.
 */
public class PreviewTabsProvider implements WidgetProvider {
    @Override
    public DesignHost[] createTabs(Context context, AppWidget appWidget) {
        return new DesignHost[]{
                DesignHost.create(context, 28, new DesignHost.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, DesignHost.Payload payload) {
                        container.addView(new WebUrlEditDialog(payload).createView());
                        container.addView(new IconPreviewView(payload).createView());
                    }
                })
        };
    }
}
