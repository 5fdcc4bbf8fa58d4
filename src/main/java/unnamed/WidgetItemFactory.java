/*
 * Builds three config tabs in order. The first holds a GIF picker and a background preview, the
 * second an app picker titled with a prompt to choose the app opened when the image is tapped, and
 * the third an image picker. Each ContentBinder adds its pages' inflated views to the parent the
 * fragment supplies.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetItemFactory implements ItemSource {
    @Override
    public WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget) {
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0x2, "图片", new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        // Views are added in call order, so the GIF picker comes before the
                        // background preview in the parent.
                        parent.addView(new GifPickerPage(payload).inflateLayout());
                        parent.addView(new BackgroundPreviewView(payload).inflateLayout());
                    }
                }),
                WidgetConfigFragment.create(context, 0x10, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        parent.addView(new AppPickOption(payload).inflateWithTitle("设置点击图片跳转的APP"));
                    }
                }),
                WidgetConfigFragment.create(context, 0xf, new WidgetConfigFragment.ContentBinder() {
                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload payload) {
                        parent.addView(new ImagePickerView(payload).inflateLayout());
                    }
                })
        };
    }
}
