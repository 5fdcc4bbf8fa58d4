/*
 * Builds the five settings fragments for a widget. In array order their ids are 0, 1, 8, 3 and 6.
 * Three of them are created with an explicit title string, and the other two use the overload
 * without one. Each fragment's binder builds its section views from the shared payload, inflates
 * them, and adds them to the container in a fixed order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetTabsProvider implements ItemSource {


    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        // The fragment order is set by array position, not by id, so id 8 comes before id 3.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        // The views are appended in call order, so swapping these lines changes
                        // their order in the container.
                        container.addView(new BubbleColorPage(payload).inflateLayout());
                        container.addView(new ColorPickerView(payload).inflateLayout());
                        container.addView(new ThemeSettingView(payload).inflateLayout());
                        container.addView(new BackgroundPreviewView(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        // Five font-related views are appended, ending with a BaseSeekPage, all
                        // built from the same payload.
                        container.addView(new FontColorSection(payload).inflateLayout());
                        container.addView(new FontColorView(payload).inflateLayout());
                        container.addView(new SettingsView(payload).inflateLayout());
                        container.addView(new FontSpacingView(payload).inflateLayout());
                        container.addView(new BaseSeekPage(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 8, "头像", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new PhotoPickerView(payload).inflateLayout());
                        container.addView(new AvatarShapeView(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 3, "排版", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new LayoutChooserView(payload).inflateLayout());
                        container.addView(new LayoutPreviewView(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 6, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new BorderSettingView(payload).inflateLayout());
                        container.addView(new ColorSettingView(payload).inflateLayout());
                    }
                })
        };
    }

}
