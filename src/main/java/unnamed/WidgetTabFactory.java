/*
 * Builds the four configuration tabs of a widget settings screen. Each tab comes from
 * WidgetConfigFragment.create with the context, an integer, an optional title and a ContentBinder.
 * The binder's bind receives a parent ViewGroup and a Payload and adds one inflated section view
 * per call, every section built from that same payload. A new section is added by constructing it
 * with the payload and adding it inside the matching bind.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetTabFactory implements ItemSource{
    @Override
    public WidgetConfigFragment[] createFragments(Context context, final AppWidget appWidget) {

        // The first and fourth entries use the create call without a title string. The second and
        // third pass the titles for font and avatar, and the integers 0, 1, 8 and 16 are passed
        // through unchanged.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0,
                        new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup parentLayout, WidgetConfigFragment.Payload payload) {
                                // Sections are added in call order, so this order is the order of
                                // children in parentLayout.
                                parentLayout.addView(new BubbleColorPage(payload).inflateLayout());
                                parentLayout.addView(new ColorPickerView(payload).inflateLayout());
                                parentLayout.addView(new ThemeSettingView(payload).inflateLayout());
                                parentLayout.addView(new BackgroundPreviewView(payload).inflateLayout());
                            }
                        }),
                WidgetConfigFragment.create(context, 1, "字体",
                        new WidgetConfigFragment.ContentBinder() {
                            @Override
                            public void bind(ViewGroup parentLayout, WidgetConfigFragment.Payload payload) {
                                parentLayout.addView(new FontColorSection(payload).inflateLayout());
                                parentLayout.addView(new BaseSettingPage(payload).inflateLayout());
                                parentLayout.addView(new FontColorView(payload).inflateLayout());
                                parentLayout.addView(new FillColorItem(payload).inflateLayout());
                                parentLayout.addView(new FontSpacingView(payload).inflateLayout());
                                parentLayout.addView(new FontPreviewView(payload).inflateLayout());
                            }}),

                WidgetConfigFragment.create(context, 8, "头像", new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new PhotoPickerView(payload).inflateLayout());
                        container.addView(new AvatarShapeView(payload).inflateLayout());
                        container.addView(new AvatarBorderView(payload).inflateLayout());
                    }
                }),

                WidgetConfigFragment.create(context, 16, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {

                        // This tab holds a single section inflated with its own title, meaning
                        // "tap avatar to open an app", instead of through inflateLayout.
                        container.addView(new AppPickOption(payload).inflateWithTitle("点击头像跳转APP"));

                    }
                })
        };
    }
}
