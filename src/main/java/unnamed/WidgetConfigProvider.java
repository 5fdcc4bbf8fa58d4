/*
 * Supplies a widget's configuration as six WidgetConfigFragment pages, each made from a
 * ViewFactory id and a ContentBinder. Some binders delegate to DesignTabs helpers. Others add item
 * views they construct, appending them to the page container. Two pages also pass a title, which
 * replaces their entry's label. The context goes to every page. The widget argument is not used in
 * the code shown.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Builds the fixed set of configuration panels for one widget.
 */
public class WidgetConfigProvider implements ItemSource {
    /**
     * Each call builds new fragments and a new array; nothing is cached between calls.
     */
    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        // Array order is the panel order. Each number selects a ViewFactory entry by id.
        WidgetConfigFragment[] panels = new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // The whole colour page is filled by DesignTabs with this page's payload.
                        DesignTabs.bindColour(parent, payload);
                    }
                }),
                WidgetConfigFragment.create(context, 12, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // Only this item is inflated with a heading string. The rest of the views
                        // on the page use their plain layouts.
                        parent.addView(new ColorPickerView(payload).inflateWithTitle("\u5feb\u901f\u9009\u53d6\u56fe\u6807\u989c\u8272"));
                        // Every view on a page receives the same payload, so each can reach the
                        // same page to start its screens and receive results.
                        parent.addView(new FontColorPicker(payload).inflateLayout());
                        parent.addView(new FillColorItem(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup viewGroup, WidgetConfigFragment.Payload payload) {
                        // The page passes its title through the four-argument create, so the
                        // entry's label is replaced.
                        DesignTabs.bindBackground(viewGroup, payload);
                    }
                }),
                WidgetConfigFragment.create(context, 18, "功能", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup viewGroup, WidgetConfigFragment.Payload payload) {
                        // Views are appended in call order, so this sequence is the order of the
                        // items inside the container.
                        viewGroup.addView(new SimpleQuickStartFragment(payload).inflateLayout());
                        viewGroup.addView(new ColumnToggleItem(payload).inflateLayout());
                        viewGroup.addView(new ToggleItemView(payload).inflateLayout());
                        viewGroup.addView(new AppItemView(payload).inflateLayout());
                        viewGroup.addView(new LinkItemView(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup viewGroup, WidgetConfigFragment.Payload payload) {
                        // The border page's contents come entirely from DesignTabs.
                        DesignTabs.bindBorder(viewGroup, payload);
                    }
                }),
                WidgetConfigFragment.create(context, 15, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup viewGroup, WidgetConfigFragment.Payload payload) {
                        // This page holds a single image picker view.
                        viewGroup.addView(new ImagePickerView(payload).inflateLayout());
                    }
                })
        };
        return panels;
    }
}
