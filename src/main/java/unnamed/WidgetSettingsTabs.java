/*
 * Supplies the configuration tabs for a widget's settings screen. Each tab is a
 * WidgetConfigFragment whose ContentBinder fills the parent ViewGroup with setting rows. Every row
 * is built from the same Payload, so all rows read and edit one config. Rows are added to the
 * parent in the order they are called.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetSettingsTabs implements ItemSource {

    @Override
    public WidgetConfigFragment[] createFragments(final Context context, AppWidget widget) {
        // The tabs are returned in this array order. Each tab gets its own second argument to
        // WidgetConfigFragment.create. The titled tabs are font, background and weather.
        return new WidgetConfigFragment[]{
                WidgetConfigFragment.create(context, 0, new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload config) {
                        // The untitled first tab reuses the shared colour binder from DesignTabs,
                        // not rows built here.
                        DesignTabs.bindColour(parent, config);
                    }

                }),

                WidgetConfigFragment.create(context, 1, "字体", new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload config) {
                        // Each row inflates its own layout from the shared config and is appended
                        // to the parent, so this call order is the order the font settings appear
                        // in.
                        parent.addView(new FontColorSection(config).inflateLayout());
                        parent.addView(new FontColorView(config).inflateLayout());
                        parent.addView(new FillColorItem(config).inflateLayout());
                        parent.addView(new OptionItem(config).inflateLayout());
                        parent.addView(new OpacityItem(config).inflateLayout());
                        parent.addView(new ShapeItem(config).inflateLayout());
                        parent.addView(new StrokeItem(config).inflateLayout());
                        parent.addView(new FontSizePage(config).inflateLayout());
                    }

                }),

                WidgetConfigFragment.create(context, 2, "背景", new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload config) {
                        // Background settings come entirely from the shared DesignTabs binder.
                        DesignTabs.bindBackground(parent, config);
                    }

                }),

                WidgetConfigFragment.create(context, 5, "天气", new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload config) {
                        // The weather tab holds only the city picker.
                        parent.addView(new WeatherCityItem(config).inflateLayout());
                    }

                }),

                WidgetConfigFragment.create(context, 16, new WidgetConfigFragment.ContentBinder() {

                    @Override
                    public void bind(ViewGroup parent, WidgetConfigFragment.Payload config) {
                        // Three app pickers, each inflated under a heading that names the tapped
                        // area (time, date, weather); the app chosen in each picker is the target
                        // for taps on that area.
                        TimeJumpItem tj = new TimeJumpItem(config);
                        parent.addView(tj.inflateWithTitle("选取点击【时间区域】跳转的APP"));
                        DateJumpItem dj = new DateJumpItem(config);
                        parent.addView(dj.inflateWithTitle("选取点击【日期区域】跳转的APP"));
                        WeatherAppPicker wj = new WeatherAppPicker(config);
                        parent.addView(wj.inflateWithTitle("选取点击【天气区域】跳转的APP"));
                    }

                }),
        };
    }

}
