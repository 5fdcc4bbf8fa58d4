/*
 * Supplies the configuration fragments for this widget type. Each fragment is created from the
 * context, a number, an optional title and a ContentBinder whose bind fills the given parent
 * ViewGroup. Fragments 0, 2 and 27 delegate their content to DesignTabs helpers, while fragment 1
 * assembles its own list of sections.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class TextItemProvider implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(final Context context, final AppWidget widget) {
        // The array holds the fragments in the order 0, 1, 2, 27, and only 1 and 2 pass a title to
        // create.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(
                        context, 0, new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                                // All of fragment 0's content comes from DesignTabs.bindColour,
                                // called with this fragment's parent and Payload.
                                DesignTabs.bindColour(parent, self);
                            }
                        }),
                WidgetConfigFragment.create(
                        context, 1, "\u5b57\u4f53", new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                                // Each section is built with the same Payload, inflated and
                                // appended to parent. The order of these calls is therefore the
                                // child order in parent, and moving a call moves that section.
                                parent.addView(
                                        new FontColorSection(self)
                                                .inflateLayout());
                                parent.addView(
                                        new BaseSettingPage(self)
                                                .inflateLayout());
                                parent.addView(
                                        new FontColorView(self)
                                                .inflateLayout());
                                parent.addView(
                                        new FillColorItem(self)
                                                .inflateLayout());
                                parent.addView(
                                        new FontSpacingView(self)
                                                .inflateLayout());
                                // The preview is added last, after the five setting sections.
                                parent.addView(
                                        new FontPreviewView(self)
                                                .inflateLayout());
                            }
                        }),
                WidgetConfigFragment.create(
                        context, 2, "\u80cc\u666f", new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                                DesignTabs.bindBackground(parent, self);
                            }
                        }),
                WidgetConfigFragment.create(context, 27, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload self) {
                        // Section 27 uses the same border binding as WidgetItemProvider.
                        DesignTabs.bindBorder(parent, self);
                    }
                })
        };
    }
}
