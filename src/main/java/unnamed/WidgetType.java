/*
 * Enumerates the widget kinds and binds each one to an enabled flag, a category group, a numeric
 * type id, a display title, a help string resource or 0, and the view, data and settings classes
 * used for it. findByCategory collects the constants of one category in declaration order.
 * findByTypeId maps a stored id back to a constant and falls back to NULL. NULL and END share
 * category -1 and type id 0 and sit at the two ends of the list.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.blockbattery.BlockBatteryView;
import com.example.raccoon.dialogwidget.widget.blockbattery.CardBatteryView;
import com.example.raccoon.dialogwidget.widget.blockclock.BlockClockView;
import com.example.raccoon.dialogwidget.widget.blockclock.CardClockView;
import com.example.raccoon.dialogwidget.widget.blockcounttool.BlockCountToolView;
import com.example.raccoon.dialogwidget.widget.blockcounttool.CardCountToolView;
import com.example.raccoon.dialogwidget.widget.blockrandom.BlockRandomView;
import com.example.raccoon.dialogwidget.widget.blockrandom.CardRandomView;
import com.example.raccoon.dialogwidget.widget.blocktext.BlockTextView;
import com.example.raccoon.dialogwidget.widget.blocktime.BlockTimeView;
import com.example.raccoon.dialogwidget.widget.blocktime.CardTimeView;
import com.example.raccoon.dialogwidget.widget.blockweather.BlockWeatherView;
import com.example.raccoon.dialogwidget.widget.blockweather.CardWeatherView;
import com.example.raccoon.dialogwidget.widget.bubbleclock.BubbleClockView;
import com.example.raccoon.dialogwidget.widget.calendar.CalendarView;
import com.example.raccoon.dialogwidget.widget.cardusagestats.CardUsageStatusView;
import com.example.raccoon.dialogwidget.widget.chat.ChatView;
import com.example.raccoon.dialogwidget.widget.checkin.CheckInView;
import com.example.raccoon.dialogwidget.widget.chipcounttool.ChipCountToolView;
import com.example.raccoon.dialogwidget.widget.chipexpress.ChipExpressView;
import com.example.raccoon.dialogwidget.widget.chiptext.ChipTextView;
import com.example.raccoon.dialogwidget.widget.chiptime.ChipTimeView;
import com.example.raccoon.dialogwidget.widget.chipusagestats.ChipUsageStatsView;
import com.example.raccoon.dialogwidget.widget.chipweather.ChipWeatherView;
import com.example.raccoon.dialogwidget.widget.clipboard.ClipboardView;
import com.example.raccoon.dialogwidget.widget.clipclock.ChipClockView;
import com.example.raccoon.dialogwidget.widget.clock.ClockView;
import com.example.raccoon.dialogwidget.widget.config.ConfigView;
import com.example.raccoon.dialogwidget.widget.constellation.ConstellationView;
import com.example.raccoon.dialogwidget.widget.doraemon.DoraemonView;
import com.example.raccoon.dialogwidget.widget.expresslist.ExpressView;
import com.example.raccoon.dialogwidget.widget.gif.GIFImageView;
import com.example.raccoon.dialogwidget.widget.image.ImageView;
import com.example.raccoon.dialogwidget.widget.image.NewImageView;
import com.example.raccoon.dialogwidget.widget.marquee.MarqueeView;
import com.example.raccoon.dialogwidget.widget.music.MusicView;
import com.example.raccoon.dialogwidget.widget.note.NoteView;
import com.example.raccoon.dialogwidget.widget.notificationbox.NotificationBoxView;
import com.example.raccoon.dialogwidget.widget.one.OneView;
import com.example.raccoon.dialogwidget.widget.psitelogo.PrSiteLogoView;
import com.example.raccoon.dialogwidget.widget.quickstart.QuickStartView;
import com.example.raccoon.dialogwidget.widget.rss.RSSView;
import com.example.raccoon.dialogwidget.widget.rsscard.RSSCardView;
import com.example.raccoon.dialogwidget.widget.target.TargetView;
import com.example.raccoon.dialogwidget.widget.text.TextView;
import com.example.raccoon.dialogwidget.widget.time.TimeView;
import com.example.raccoon.dialogwidget.widget.timeclock.TimeClockCardView;
import com.example.raccoon.dialogwidget.widget.timelist.TimeListView;
import com.example.raccoon.dialogwidget.widget.todo.ToDoView;
import com.example.raccoon.dialogwidget.widget.weather.WeatherView;
import com.example.raccoon.dialogwidget.widget.web.WebVView;

import java.util.ArrayList;
import java.util.List;

/**
 * 挂件类型枚举
 */
public enum WidgetType {
    /**
     * Declared first, so findByTypeId(0) returns this constant rather than END, which has the same
     * id. Its settings class is null.
     */
    NULL(true, -1, 0, "未设置", 0, ConfigView.class, ConfigData.class, null),
    /**
     * Declaration order groups constants by category, not by type id. Apart from 0, which NULL and
     * END share, each id from 1 to 51 is used once, and no constant has id 21.
     */
    TEXT(true, 0, 1, "气泡式·文字", 0, TextView.class, ChatBubblePreset.class, TextWidgetSettings.class),
    CHIP_TEXT(true, 0, 9, "弹幕式·文字", 0, ChipTextView.class, ChatBubbleWidgetPreset.class, ChipTextSettings.class),
    BLOCK_TEXT(true, 0, 30, "方块式·文字", 0, BlockTextView.class, BlockTextData.class, WidgetTabFactory.class),
    NOTE(true, 0, 3, "卡片式·文字", 0, NoteView.class, NoteData.class, TextItemProvider.class),
    MARQUEE(true, 0, 41, "卡片式·文字跑马灯", 0, MarqueeView.class, PreviewViewFactory.class, BasicItemProvider.class),
    ONE(true, 1, 14, "卡片式·句子集", R.string.help_one, OneView.class, OneData.class, TemplateTabsProvider.class),
    WEATHER(true, 2, 4, "气泡式·天气", 0, WeatherView.class, CityWidgetPreset.class, WeatherSettings.class),
    CHIP_WEATHER(true, 2, 34, "弹幕式·天气", 0, ChipWeatherView.class, ChipWeatherData.class, ChipWeatherSettings.class),
    BLOCK_WEATHER(true, 2, 26, "方块式·天气", 0, BlockWeatherView.class, WidgetViewFactory.class, BlockWeatherSettings.class),
    CARD_WEATHER(true, 2, 44, "卡片式·天气", 0, CardWeatherView.class, CityWidgetPreviewFactory.class, CardWeatherSettings.class),
    /**
     * RSS and RSS_CARD share the help_rss resource. The same sharing occurs for help_time,
     * help_express, help_notification, help_count_tool and help_battery.
     */
    RSS(true, 3, 6, "列表式·RSS订阅", R.string.help_rss, RSSView.class, RssWidgetPreviewProvider.class, RssItemProvider.class),
    RSS_CARD(true, 3, 22, "RSS订阅", R.string.help_rss, RSSCardView.class, RssCardData.class, WidgetItemProvider.class),
    TIME(true, 4, 5, "气泡式·倒/正计时", 0, TimeView.class, TimeData.class, WidgetTabsProvider.class),
    CHIP_TIME(true, 4, 35, "弹幕式·倒/正计时", 0, ChipTimeView.class, ChipTimeData.class, ChipTimeSettings.class),
    BLOCK_TIME(true, 4, 27, "方块式·倒/正计时", R.string.help_time, BlockTimeView.class, SamplePreviewFactory.class, BlockTimeSettings.class),
    CARD_TIME(true, 4, 45, "卡片式·倒/正计时", R.string.help_time, CardTimeView.class, LoveDayPreviewFactory.class, CardTimeSettings.class),
    TIME_LIST(true, 4, 40, "列表式·倒/正计时", 0, TimeListView.class, CountdownPageFactory.class, TimeListSettings.class),
    CHIP_USAGE_STATS(true, 5, 13, "弹幕式·APP使用时间统计", 0, ChipUsageStatsView.class, ChipUsageStatsData.class, ChipUsageStatsSettings.class),
    CARD_USAGE_STATS(true, 5, 25, "网格式·APP使用时间统计", R.string.help_usage_stats, CardUsageStatusView.class, CardUsageStatsData.class, CardUsageStatsSettings.class),
    CLOCK(true, 6, 15, "桌面时钟", 0, ClockView.class, ClockData.class, ClockSettings.class),
    /**
     * Same title as CLOCK, so titles cannot be used to tell constants apart.
     */
    TIME_CLOCK(true, 6, 23, "桌面时钟", 0, TimeClockCardView.class, WidgetPreviewProvider.class, WidgetSettingsTabs.class),
    BUBBLE_CLOCK(true, 6, 36, "气泡式·时钟", 0, BubbleClockView.class, BubbleStyleWidget.class, BubbleClockSettings.class),
    CLIP_CLOCK(true, 6, 37, "弹幕式·时钟", 0, ChipClockView.class, ChipClockData.class, ChipClockSettings.class),
    BLOCK_CLOCK(true, 6, 31, "方块式·时钟", 0, BlockClockView.class, BlockClockData.class, BlockClockSettings.class),
    CARD_CLOCK(true, 6, 46, "卡片式·时钟", 0, CardClockView.class, CardClockData.class, CardClockSettings.class),
    /**
     * NEW_IMAGE and IMAGE use the same ImageData data class.
     */
    NEW_IMAGE(true, 7, 50, "桌面图片", 0, NewImageView.class, ImageData.class, NewImageSettings.class),
    GIF_IMAGE(true, 7, 51, "桌面动态图", R.string.help_gif, GIFImageView.class, GifImageData.class, WidgetItemFactory.class),
    P_SITE_LOGO(true, 7, 20, "自定某站Logo", 0, PrSiteLogoView.class, WidgetPreviewFactory.class, SiteLogoSettings.class),
    DORAEMON(true, 7, 19, "哆啦A梦", 0, DoraemonView.class, SessionChatWidgetPreset.class, DoraemonSettings.class),
    /**
     * The only constant with enabled false. findByCategory does not filter on this flag, so
     * findByCategory(7) still returns it among the five image-group constants.
     */
    IMAGE(false, 7, 12, "桌面图片（弃用）", 0, ImageView.class, ImageData.class, LegacyImageSettings.class),
    CHIP_EXPRESS(true, 8, 11, "弹幕式·快递", R.string.help_express, ChipExpressView.class, ChipExpressData.class, ChipExpressSettings.class),
    EXPRESS_LIST(true, 8, 39, "列表式·快递", R.string.help_express, ExpressView.class, ExpressWidgetFactory.class, ExpressListSettings.class),
    TODO(true, 9, 7, "ToDo清单", 0, ToDoView.class, ToDoData.class, ToDoSettings.class),
    CALENDAR(true, 9, 17, "日历+ToDo清单", R.string.help_calendar, CalendarView.class, CalendarData.class, CalendarSettings.class),
    CHAT(true, 10, 8, "实时聊天", R.string.help_chat, ChatView.class, ChatData.class, ChatSettings.class),
    NOTIFICATION_BOX(true, 11, 28, "通知盒子", R.string.help_notification, NotificationBoxView.class, NotificationBoxData.class, NotificationBoxSettings.class),
    MUSIC(true, 11, 42, "音乐小部件", R.string.help_notification, MusicView.class, MusicData.class, WidgetConfigPageProvider.class),
    CHECK_IN(true, 11, 38, "打卡小部件", 0, CheckInView.class, CheckInPreviewData.class, CheckInSettings.class),
    QUICK_START(true, 11, 10, "一键启动", R.string.help_quick_start, QuickStartView.class, QuickStartData.class, WidgetConfigProvider.class),
    CLIPBOARD(true, 11, 16, "粘贴板", 0, ClipboardView.class, ClipboardData.class, ClipboardSettings.class),
    TARGET(true, 11, 24, "目标达成", 0, TargetView.class, TargetPreviewData.class, TargetSettings.class),
    CHIP_COUNT_TOOL(true, 12, 18, "弹幕式·计数器", R.string.help_count_tool, ChipCountToolView.class, ChipCountToolData.class, ChipCountToolSettings.class),
    BLOCK_COUNT_TOOL(true, 12, 29, "方块式·计数器", 0, BlockCountToolView.class, BlockCountToolData.class, BlockCountToolSettings.class),
    CARD_COUNT_TOOL(true, 12, 47, "卡片式·计数器", 0, CardCountToolView.class, CardCountToolData.class, CardCountToolSettings.class),
    BLOCK_RANDOM(true, 12, 33, "方块式·随机数", 0, BlockRandomView.class, BlockRandomData.class, BlockRandomSettings.class),
    CARD_RANDOM(true, 12, 48, "卡片式·随机数", 0, CardRandomView.class, CardRandomData.class, CardRandomSettings.class),
    WEB_VIEW(true, 13, 43, "桌面网页", R.string.help_web_view, WebVView.class, WebViewData.class, PreviewTabsProvider.class),
    CONSTELLATION(true, 13, 2, "星座运势", 0, ConstellationView.class, ConstellationData.class, ConstellationSettings.class),
    BLOCK_BATTERY(true, 13, 32, "方块式·电池信息", R.string.help_battery, BlockBatteryView.class, BlockBatteryData.class, BlockBatterySettings.class),
    CARD_BATTERY(true, 13, 49, "卡片式·电池信息", R.string.help_battery, CardBatteryView.class, CardBatteryData.class, CardBatterySettings.class),
    /**
     * Has a null data class and a null settings class. findByTypeId never returns it, because NULL
     * matches id 0 first.
     */
    END(true, -1, 0, "未设置", 0, ConfigView.class, null, null);

    /**
     * The fields are public and not final, so a change made at runtime is seen by every user of
     * the constant, since each enum constant exists once.
     */
    public boolean enabled;
    /**
     * Runs from 0 to 13 for real widgets and is -1 for NULL and END. For example, category 2 holds
     * the four weather widgets.
     */
    public int category;
    /**
     * Identifies the constant for findByTypeId and has no relation to ordinal(), since declaration
     * order does not follow the ids.
     */
    public int typeId;
    public String title;
    /**
     * Holds 0 when there is no help text, otherwise an R.string help resource such as help_rss.
     */
    public int themeResId;
    public Class viewClass;
    /**
     * Null for END, and settingsClass is null for both NULL and END, so callers must handle null
     * before reflecting on these classes.
     */
    public Class dataClass;
    public Class settingsClass;

    /**
     * Stores each argument as given, with no validation.
     */
    WidgetType(boolean enabled, int category, int typeId, String title, int themeResId,
               Class viewClass, Class dataClass, Class settingsClass) {
        this.enabled = enabled;
        this.category = category;
        this.typeId = typeId;
        this.title = title;
        this.themeResId = themeResId;
        this.viewClass = viewClass;
        this.dataClass = dataClass;
        this.settingsClass = settingsClass;
    }

    /**
     * Scans every constant and returns a new list each call. findByCategory(-1) gives [NULL, END],
     * findByCategory(2) gives WEATHER, CHIP_WEATHER, BLOCK_WEATHER, CARD_WEATHER in that order,
     * and an unknown category gives an empty list.
     */
    public static List<WidgetType> findByCategory(int category) {
        List<WidgetType> types = new ArrayList<>();
        for (WidgetType type : values()) {
            if (type.category == category) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * Returns the first constant in declaration order whose id matches. An unknown id such as 21
     * or 99 yields NULL, the same result as id 0, so callers cannot tell an unset id from an
     * unknown one.
     */
    public static WidgetType findByTypeId(int typeId) {
        for (WidgetType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        return NULL;
    }
}
