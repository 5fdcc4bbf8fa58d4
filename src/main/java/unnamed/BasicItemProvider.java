/*
 * Builds the basic widget's configuration fragments. Each fragment pairs an integer key, and an
 * optional caption, with a ContentBinder. When invoked, the binder fills a container from the
 * shared Payload.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Supplies the basic widget's config entries. Array order is the order the entries are returned.
 * Entries 0 and 27 use the create overload without a title.
 */
public class BasicItemProvider implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // The colour tab is delegated wholesale to the shared DesignTabs helper
                        // instead of being assembled inline like the font tab below.
                        DesignTabs.bindColour(container, payloadObject);
                    }
                }),
                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // Sections appear as container children in the order of these addView
                        // calls, and each is built around the same payload object, so they all act
                        // on one configuration.
                        container.addView(new FontColorSection(payloadObject).inflateLayout());
                        container.addView(new BaseSettingPage(payloadObject).inflateLayout());
                        container.addView(new FontColorView(payloadObject).inflateLayout());
                        container.addView(new FillColorItem(payloadObject).inflateLayout());

                        // Spacing and preview sections follow the colour sections, so the preview
                        // sits last in this tab.
                        container.addView(new FontSpacingView(payloadObject).inflateLayout());
                        container.addView(new FontPreviewView(payloadObject).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        DesignTabs.bindBackground(container, payloadObject);
                    }
                }),
                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        // Border controls also come from DesignTabs, the same helper the RSS
                        // provider uses for its key 27 entry.
                        DesignTabs.bindBorder(container, payload);
                    }
                })
        };
    }
}
