/*
 * Returns six configuration fragments for the RSS widget, in array order: colour, font,
 * background, an RSS settings entry (key 7), border (key 27) and an image entry (key 15). Keys 0,
 * 7, 27 and 15 use the create overload without a caption, while keys 1 and 2 pass one. Array
 * position and key differ from the fourth entry on, so code must not treat a key as an index.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class RssItemProvider implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // These two views take a caption through inflateWithTitle instead of inflateLayout.
                        container.addView(new BubbleColorPage(payloadObject).inflateWithTitle("快速选取小部件颜色"));
                        container.addView(new ColorPickerView(payloadObject).inflateWithTitle("从颜色库中选取小部件颜色"));
                        // The theme section follows the two captioned colour pickers within this
                        // tab.
                        container.addView(new ThemeSettingView(payloadObject).inflateLayout());
                    }
                }),

                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // Unlike the basic provider, which adds font sections one by one, this
                        // entry hands the whole font tab to DesignTabs.bindFont.
                        DesignTabs.bindFont(container, payloadObject);
                    }
                }),

                WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        DesignTabs.bindBackground(container, payloadObject);
                    }
                }),

                WidgetConfigFragment.create(context, 7, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // RSS sections are added top to bottom in this order. In this tab, only
                        // the title item gets a caption through inflateWithTitle.
                        container.addView(new RssSettingsPage(payloadObject).inflateLayout());
                        container.addView(new RssTitleItem(payloadObject).inflateWithTitle("RSS小部件标题"));
                        container.addView(new RssUpdateRateItem(payloadObject).inflateLayout());
                        container.addView(new RssSummaryItem(payloadObject).inflateLayout());
                        container.addView(new RssSortItem(payloadObject).inflateLayout());
                        container.addView(new RssCacheToggleListener(payloadObject).inflateLayout());
                    }
                }),

                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        // The border tab uses the same DesignTabs binder as the basic widget.
                        DesignTabs.bindBorder(container, payload);
                    }
                }),
                WidgetConfigFragment.create(context, 15, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payloadObject) {
                        // This entry holds a single section, the image picker.
                        container.addView(new ImagePickerView(payloadObject).inflateLayout());
                    }
                })
        };
    }
}
