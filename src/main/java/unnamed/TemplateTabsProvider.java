/*
 * Supplies a widget template's configuration tabs as an array of WidgetConfigFragment, in id order
 * 0, 1, 2, 14, 3, 27, 15. Each fragment gets the context, an integer id, for ids 1 and 2 a title,
 * and a ContentBinder that fills the given container. Colour, background and border tabs delegate
 * to DesignTabs. The other tabs append rows, each built from the binder's Payload cache and
 * inflated through inflateLayout.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class TemplateTabsProvider implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        return new WidgetConfigFragment[]{

            WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // Colour settings come entirely from the shared DesignTabs helper.
                    DesignTabs.bindColour(container, cache);
                }
            }),
            WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // addView appends children in call order, so the rows sit in the order of
                    // these five calls.
                    container.addView(new FontColorSection(cache).inflateLayout());
                    container.addView(new FontColorView(cache).inflateLayout());
                    container.addView(new FillColorItem(cache).inflateLayout());
                    container.addView(new FontSpacingView(cache).inflateLayout());
                    container.addView(new FontPreviewView(cache).inflateLayout());
                }
            }),
            WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // Background settings come entirely from the shared DesignTabs helper.
                    DesignTabs.bindBackground(container, cache);
                }
            }),
            WidgetConfigFragment.create(context, 14, new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // Both rows read and write the same Payload cache passed to this binder.
                    container.addView(new HitokotoTypePicker(cache).inflateLayout());
                    container.addView(new UpdateTypeToggleItem(cache).inflateLayout());
                }
            }),
            WidgetConfigFragment.create(context, 3, new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // The title, subtitle and author rows are added in that order.
                    container.addView(new TitleInput(cache).inflateLayout());
                    container.addView(new SubtitleInput(cache).inflateLayout());
                    container.addView(new AuthorShowPicker(cache).inflateLayout());
                }
            }),
            WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // Border settings come entirely from the shared DesignTabs helper.
                    DesignTabs.bindBorder(container, cache);
                }
            }),
            WidgetConfigFragment.create(context, 15, new WidgetConfigFragment.ContentBinder() {
                @Override
                public void bind(ViewGroup container, WidgetConfigFragment.Payload cache) {
                    // This tab contains only the image picker row.
                    container.addView(new ImagePickerView(cache).inflateLayout());
                }
            })
        };
    }
}
