/*
 * Supplies the configuration fragments for this widget type, built the same way as in
 * TextItemProvider. Each WidgetConfigFragment gets the context, a number, an optional title and a
 * ContentBinder that fills the parent it is given. Fragments 0 and 7 assemble their own sections,
 * fragments 1 and 27 delegate to DesignTabs, and fragment 15 holds a single image picker.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetItemProvider implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        // The array order is 0, 1, 7, 27, 15, so fragment 15 comes last even though its number is
        // lower than 27.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                        // Sections are appended in call order and all share this fragment's
                        // Payload: the bubble color page first, then the theme settings, then the
                        // background preview.
                        parent.addView(
                                new BubbleColorPage(self)
                                        .inflateLayout());
                        parent.addView(
                                new ThemeSettingView(self)
                                        .inflateLayout());
                        parent.addView(
                                new BackgroundPreviewView(self)
                                        .inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 1, "\u5b57\u4f53", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                        DesignTabs.bindFont(parent, self);
                    }
                }),
                WidgetConfigFragment.create(context, 7, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent,
                                     WidgetConfigFragment.Payload payload) {
                        parent.addView(
                                new RssSettingsPage(payload)
                                        .inflateLayout());
                        // Unlike the sections around it, this item is inflated with
                        // inflateWithTitle and an explicit title string instead of inflateLayout.
                        parent.addView(new RssUpdateRateItem(payload)
                                .inflateWithTitle("\u81ea\u52a8\u66f4\u65b0\u9891\u7387(\u8fde\u7eed\u4e09\u51fb\u5c0f\u90e8\u4ef6\u5237\u65b0\u6570\u636e)"));
                        parent.addView(
                                new RssNotifyItem(payload)
                                        .inflateLayout());
                        parent.addView(
                                new RssCacheToggleListener(payload)
                                        .inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                        // Section 27 uses the same border binding as TextItemProvider.
                        DesignTabs.bindBorder(parent, self);
                    }
                }),
                WidgetConfigFragment.create(context, 15, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                        // Fragment 15 gets only this image picker view.
                        parent.addView(
                                new ImagePickerView(self)
                                        .inflateLayout()
                        );
                    }
                })
        };
    }
}
