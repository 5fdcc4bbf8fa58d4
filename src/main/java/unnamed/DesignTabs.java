/*
 * Factory methods that each return a WidgetConfigFragment from WidgetConfigFragment.create,
 * passing a number, sometimes a title, and a binder that adds section views to the container in
 * display order. The bind methods are public so other tabs can reuse them; text, for example, adds
 * BaseSettingPage and then runs bindFont. The flags passed to jumps and countdown are captured by
 * their lambdas and decide at bind time which sections are added.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The designer tabs most widget types share; the settings classes list these next to their own
 * tabs.
 */
public class DesignTabs {

    /** 颜色: quick colours, colour library, corner radius, background image. */
    public static WidgetConfigFragment colour(Context context) {
        // Uses the create overload without a title, unlike font and background.
        return WidgetConfigFragment.create(context, 0, DesignTabs::bindColour);
    }

    /**
     * BubbleColorPage is the only section here inflated with a heading passed in.
     */
    public static void bindColour(ViewGroup container, WidgetConfigFragment.Payload payload) {
        container.addView(new BubbleColorPage(payload).inflateWithTitle("快速选取小部件颜色"));
        // ColorPickerView and BackgroundPreviewView also appear in bindBackground, so a change to
        // either section affects both tabs.
        container.addView(new ColorPickerView(payload).inflateLayout());
        container.addView(new ThemeSettingView(payload).inflateLayout());
        container.addView(new BackgroundPreviewView(payload).inflateLayout());
    }

    /** 字体: font colour, alignment, size with preview. */
    public static WidgetConfigFragment font(Context context) {
        return WidgetConfigFragment.create(context, 1, "字体", DesignTabs::bindFont);
    }

    public static void bindFont(ViewGroup container, WidgetConfigFragment.Payload payload) {
        container.addView(new FontColorSection(payload).inflateLayout());
        container.addView(new FontColorView(payload).inflateLayout());
        container.addView(new FillColorItem(payload).inflateLayout());
        container.addView(new FontSpacingView(payload).inflateLayout());
        container.addView(new FontPreviewView(payload).inflateLayout());
    }

    /** 字体 with the widget's text first. */
    public static WidgetConfigFragment text(Context context) {
        // Shares font's number and 字体 title, and differs only by placing BaseSettingPage above the
        // font sections.
        return WidgetConfigFragment.create(context, 1, "字体", (container, payload) -> {
            container.addView(new BaseSettingPage(payload).inflateLayout());
            bindFont(container, payload);
        });
    }

    /** 背景: background colour from the library, its opacity, background image. */
    public static WidgetConfigFragment background(Context context) {
        return WidgetConfigFragment.create(context, 2, "背景", DesignTabs::bindBackground);
    }

    public static void bindBackground(ViewGroup container, WidgetConfigFragment.Payload payload) {
        container.addView(new ColorPickerView(payload).inflateLayout());
        container.addView(new OpacityItem(payload).inflateLayout());
        container.addView(new BackgroundPreviewView(payload).inflateLayout());
    }

    /** 形状: background shape, pointer side, content position. */
    public static WidgetConfigFragment border(Context context) {
        return WidgetConfigFragment.create(context, 27, DesignTabs::bindBorder);
    }

    public static void bindBorder(ViewGroup container, WidgetConfigFragment.Payload payload) {
        container.addView(new ShapeItem(payload).inflateLayout());
        container.addView(new StrokeItem(payload).inflateLayout());
        container.addView(new LayoutPreviewView(payload).inflateLayout());
    }

    /** 头像: avatar images, shape and spacing. */
    public static WidgetConfigFragment avatar(Context context) {
        return WidgetConfigFragment.create(context, 8, "头像", (container, payload) -> {
            container.addView(new PhotoPickerView(payload).inflateLayout());
            container.addView(new AvatarShapeView(payload).inflateLayout());
            container.addView(new AvatarBorderView(payload).inflateLayout());
        });
    }

    /** 天气: city. */
    public static WidgetConfigFragment weather(Context context) {
        // Holds only the city section; the weather flag of jumps is separate and adds a tap-target
        // picker instead.
        return WidgetConfigFragment.create(context, 5, "天气", (container, payload) ->
                container.addView(new WeatherCityItem(payload).inflateLayout()));
    }

    /** 事件: apps opened by taps on the time, date and weather areas. */
    public static WidgetConfigFragment jumps(Context context, boolean weather) {
        // weather is captured by the lambda, so jumps(context, false) yields only the time and
        // date pickers.
        return WidgetConfigFragment.create(context, 16, (container, payload) -> {
            container.addView(new TimeJumpItem(payload).inflateWithTitle("选取点击【时间区域】跳转的APP"));
            container.addView(new DateJumpItem(payload).inflateWithTitle("选取点击【日期区域】跳转的APP"));
            if (weather) {
                container.addView(new WeatherAppPicker(payload).inflateWithTitle("选取点击【天气区域】跳转的APP"));
            }
        });
    }

    /** 计时: target date and the words shown with the day count (timeFormatText, or the text chatContent). */
    public static WidgetConfigFragment countdown(Context context, boolean formatText) {
        // BorderSettingView always comes first; formatText then picks ColorSettingView when true
        // and BaseSettingPage when false.
        return WidgetConfigFragment.create(context, 6, (container, payload) -> {
            container.addView(new BorderSettingView(payload).inflateLayout());
            container.addView((formatText ? new ColorSettingView(payload) : new BaseSettingPage(payload)).inflateLayout());
        });
    }

    /** The progress bar's style (ProgressStyleOption). */
    public static WidgetConfigFragment progressStyle(Context context) {
        return WidgetConfigFragment.create(context, 19, (container, payload) ->
                container.addView(new ProgressStyleOption(payload).inflateLayout()));
    }

    /** 计数: the counter's label (the text chatContent) and description (summaryText). */
    public static WidgetConfigFragment counter(Context context) {
        return WidgetConfigFragment.create(context, 13, (container, payload) -> {
            container.addView(new BaseSettingPage(payload).inflateLayout());
            container.addView(new SubtitleInput(payload).inflateLayout());
        });
    }

    /** 时钟: time format. */
    public static WidgetConfigFragment clock(Context context) {
        return WidgetConfigFragment.create(context, 22, (container, payload) ->
                container.addView(new ClockFormatPicker(payload).inflateLayout()));
    }
}
