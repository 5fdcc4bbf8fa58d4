/*
 * Supplies two configuration fragments for a widget, each built through
 * WidgetConfigFragment.create with its own binder. The first binder adds a side text dialog
 * section, a colour section and a background preview to the container, in that order. The second
 * binder hands its container and payload to DesignTabs.bindBorder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class SiteLogoSettings implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget widget) {
        return new WidgetConfigFragment[] {
                WidgetConfigFragment.create(
                        context,

                        1,
                        new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                                container.addView(new SideTextDialogSection(payload).inflateLayout());
                                container.addView(new ColorSection(payload).inflateLayout());
                                container.addView(new BackgroundPreviewView(payload).inflateLayout());
                            }
                        }),


                WidgetConfigFragment.create(
                        context,
                        27,
                        new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                                // The border controls come from DesignTabs and are not built in
                                // this class.
                                DesignTabs.bindBorder(container, payload);
                            }
                        }
                ),
        };
    }
}
