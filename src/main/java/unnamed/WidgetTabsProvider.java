package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * Supplies the design tabs for this widget. Each binder adds its views to the container in the
 * order listed, so they stack in that order.
 */
public class WidgetTabsProvider implements ItemSource {


    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        // Every view in a tab is built from the same payload passed to bind.
                        container.addView(new BubbleColorPage(payload).createView());
                        container.addView(new ColorPickerView(payload).createView());
                        container.addView(new ThemeSettingView(payload).createView());
                        container.addView(new BackgroundPreviewView(payload).createView());
                    }
                }),
                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new FontColorSection(payload).createView());
                        container.addView(new FontColorView(payload).createView());
                        container.addView(new SettingsView(payload).createView());
                        container.addView(new FontSpacingView(payload).createView());
                        container.addView(new BaseSeekPage(payload).createView());
                    }
                }),
                WidgetConfigFragment.create(context, 8, "头像", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new PhotoPickerView(payload).createView());
                        container.addView(new AvatarShapeView(payload).createView());
                    }
                }),
                WidgetConfigFragment.create(context, 3, "排版", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new LayoutChooserView(payload).createView());
                        container.addView(new LayoutPreviewView(payload).createView());
                    }
                }),
                WidgetConfigFragment.create(context, 6, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup container, WidgetConfigFragment.Payload payload) {
                        container.addView(new BorderSettingView(payload).createView());
                        container.addView(new ColorSettingView(payload).createView());
                    }
                })
        };
    }

}
