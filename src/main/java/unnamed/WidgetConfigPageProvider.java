/*
 * Builds the fixed set of widget configuration fragments, five in all, with ids 0, 1, 2, 26 and
 * 27. The fragments with ids 1 and 2 also get titles. Each fragment gets a ContentBinder that
 * fills the given parent with page views, built from the payload, when the fragment binds its
 * content. Fragments are returned in array order. Pages share only the payload passed to bind.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetConfigPageProvider implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // Adds three background sections in order: quick colour swatches, the
                        // colour library picker, then theme settings; addView order is the order
                        // shown on screen.
                        parent.addView(new BubbleColorPage(payload).inflateWithTitle("快速选取背景颜色"));

                        parent.addView(new ColorPickerView(payload).inflateWithTitle("从颜色库中选取背景颜色"));

                        parent.addView(new ThemeSettingView(payload).inflateLayout());


                    }
                }),

                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // The font tab's content is built entirely by DesignTabs.bindFont.
                        DesignTabs.bindFont(parent, payload);
                    }
                }),

                WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // The background tab is likewise delegated, to DesignTabs.bindBackground.
                        DesignTabs.bindBackground(parent, payload);
                    }
                }),




                WidgetConfigFragment.create(context, 26, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {

                        // Adds a titled music app picker followed by the untitled music options
                        // page.
                        parent.addView(new MusicAppPickerPage(payload).inflateWithTitle("选取音乐APP"));
                        parent.addView(new MusicOptionsPage(payload).inflateLayout());

                    }
                }),

                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {

                        // The border settings come wholly from DesignTabs.bindBorder.
                        DesignTabs.bindBorder(parent, payload);

                    }
                }),
        };
    }
}
