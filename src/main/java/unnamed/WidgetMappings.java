/*
 * Maps small integer codes, all starting at 1, to resource IDs, key strings, labels, flags and
 * time patterns, and maps keys or values back to codes. The codes cover widget groups, directions,
 * progress styles, gravity, scale types, show formats and categories. Each family's valid codes
 * come from a lazily built, synchronized cache filled with 1..n by createIdentityArray, and the
 * public getters return clones of it. The switch-based mappers throw NullPointerException for
 * codes outside their cases. The reverse lookups iterate a code array, apply a forward mapper to
 * each code and return the first match, falling back to 1.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;

/**
 * 桌面小组件数据映射辅助类
 *
 * 将小组件各类枚举编码（从 1 开始的整数）映射为资源 ID、显示文本、键字符串等，
 * 并提供由键字符串或数值反查编码的方法。
 */
public class WidgetMappings {
    /**
     * 获取小组件分组编码数组
     *
     * @return 分组编码数组的副本
     */
    public static int[] getWidgetGroupCodes() {
        // Clones the shared cache so that writing into the returned array cannot change the codes
        // later lookups iterate. Here the array is 1..16, and each call allocates a new one.
        return cachedWidgetGroupCodes().clone();
    }

    /**
     * 获取气泡时钟显示方向编码数组
     *
     * @return 显示方向编码数组的副本
     */
    public static int[] getBubbleClockDirectionCodes() {
        // Five direction codes, 1..5, built by the same clone-of-cache pattern.
        return cachedBubbleClockDirectionCodes().clone();
    }

    /**
     * 获取芯片计数工具方向编码数组
     *
     * @return 方向编码数组的副本
     */
    public static int[] getChipCountDirectionCodes() {
        return cachedChipCountDirectionCodes().clone();
    }

    /**
     * 获取芯片快递方向编码数组
     *
     * @return 方向编码数组的副本
     */
    public static int[] getChipExpressDirectionCodes() {
        return cachedChipExpressDirectionCodes().clone();
    }

    /**
     * 获取芯片文本方向编码数组
     *
     * @return 方向编码数组的副本
     */
    public static int[] getChipTextDirectionCodes() {
        // chipTextDirectionFromKey iterates this array, so its length bounds the codes that lookup
        // can return.
        return cachedChipTextDirectionCodes().clone();
    }

    /**
     * 获取芯片时钟显示方向编码数组
     *
     * @return 方向编码数组的副本
     */
    public static int[] getChipClockDirectionCodes() {
        return cachedChipClockDirectionCodes().clone();
    }

    /**
     * 获取图片缩放类型编码数组
     *
     * @return 缩放类型编码数组的副本
     */
    public static int[] getScaleTypeCodes() {
        // Only three codes, 1..3, so scaleTypeFromValue can never return a code above 3.
        return cachedScaleTypeCodes().clone();
    }

    /**
     * 获取对齐方式编码数组
     *
     * @return 对齐方式编码数组的副本
     */
    public static int[] getGravityCodes() {
        // Codes 1..3, the same range that gravityViewId, gravityKey and tagResourceId accept.
        return cachedGravityCodes().clone();
    }

    /**
     * 获取时钟显示格式编码数组
     *
     * @return 显示格式编码数组的副本
     */
    public static int[] getShowFormatCodes() {
        // Two codes, matching the two patterns timeFormatPattern defines.
        return cachedShowFormatCodes().clone();
    }

    /**
     * 获取文本显示方向编码数组
     *
     * @return 文本方向编码数组的副本
     */
    public static int[] getTextDirectionCodes() {
        return cachedTextDirectionCodes().clone();
    }

    /**
     * 获取进度指示器样式编码数组
     *
     * @return 进度指示器样式编码数组的副本
     */
    public static int[] getProgressStyleCodes() {
        // showProgressStyle walks this copy, toggling one view per code.
        return cachedProgressStyleCodes().clone();
    }

    /**
     * 进度指示器样式对应的视图 ID
     *
     * @param styleCode 样式编码
     * @return 对应的视图资源 ID
     */
    public static int progressStyleViewId(int styleCode) {
        // Codes 1..5 map to progress_style_1..5. Any other code, including 0, throws
        // NullPointerException rather than returning a default id.
        switch (styleCode) {
            case 1:
                return R.id.progress_style_1;
            case 2:
                return R.id.progress_style_2;
            case 3:
                return R.id.progress_style_3;
            case 4:
                return R.id.progress_style_4;
            case 5:
                return R.id.progress_style_5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 对齐方向视图 ID
     *
     * @param gravityCode 编码
     * @return 对应的视图资源 ID
     */
    public static int gravityViewId(int gravityCode) {
        // 1 is centre, 2 is left and 3 is right, the same order tagResourceId uses for its author
        // views.
        switch (gravityCode) {
            case 1:
                return R.id.content_center;
            case 2:
                return R.id.content_left;
            case 3:
                return R.id.content_right;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的键字符串
     *
     * @param styleCode 编码
     * @return 键字符串
     */
    public static String progressStyleKey(int styleCode) {
        // The key is the code minus one as a string, for example 3 gives "2", which equals
        // String.valueOf(ordinal(code)).
        switch (styleCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 对齐方式的键字符串
     *
     * @param gravityCode 对齐方式编码
     * @return 键字符串
     */
    public static String gravityKey(int gravityCode) {
        // These keys are odd digits rather than code minus one: 1 gives "1", 2 gives "3" and 3
        // gives "5". gravityFromKey reverses this table, so editing a key changes how stored
        // strings decode.
        switch (gravityCode) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 3:
                return "5";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的键字符串
     *
     * @param directionCode 方向编码
     * @return 键字符串
     */
    public static String bubbleClockDirectionKey(int directionCode) {
        // Same scheme as progressStyleKey: 1..5 become "0".."4", for example 5 gives "4".
        switch (directionCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 芯片文本方向的键字符串
     *
     * @param directionCode 方向编码
     * @return 键字符串
     */
    public static String chipCountDirectionKey(int directionCode) {
        // chipTextDirectionFromKey compares against these strings, so editing them also changes
        // how that lookup decodes keys.
        switch (directionCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的键字符串
     *
     * @param directionCode 方向编码
     * @return 键字符串
     */
    public static String chipExpressDirectionKey(int directionCode) {
        // Same 1..5 to "0".."4" table. Any other code throws.
        switch (directionCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的键字符串
     *
     * @param directionCode 方向编码
     * @return 键字符串
     */
    public static String chipClockDirectionKey(int directionCode) {
        // Same 1..5 to "0".."4" table. Any other code throws.
        switch (directionCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的键字符串
     *
     * @param directionCode 方向编码
     * @return 键字符串
     */
    public static String textDirectionKey(int directionCode) {
        // Same 1..5 to "0".."4" table. Any other code throws.
        switch (directionCode) {
            case 1:
                return "0";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param groupCode 编码
     * @return 对应的资源 ID
     */
    public static int widgetGroupIconId(int groupCode) {
        // Accepts only 1..5. Codes 1 and 2 both resolve to the dir12 layout, while 3..5 each get
        // their own layout.
        switch (groupCode) {
            case 1:
                return R.layout.widget_text_bubble_dir12;
            case 2:
                return R.layout.widget_text_bubble_dir12;
            case 3:
                return R.layout.widget_text_bubble_dir3;
            case 4:
                return R.layout.widget_text_bubble_dir4;
            case 5:
                return R.layout.widget_text_bubble_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param directionCode 方向编码
     * @return 对应的资源 ID
     */
    public static int bubbleClockIconId(int directionCode) {
        // Codes 1 and 2 share the dir12 layout, and 3..5 map to dir3..dir5. Other codes throw.
        switch (directionCode) {
            case 1:
                return R.layout.widget_chip_clock_dir12;
            case 2:
                return R.layout.widget_chip_clock_dir12;
            case 3:
                return R.layout.widget_chip_clock_dir3;
            case 4:
                return R.layout.widget_chip_clock_dir4;
            case 5:
                return R.layout.widget_chip_clock_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param countDirectionCode 方向编码
     * @return 对应的资源 ID
     */
    public static int chipCountIconId(int countDirectionCode) {
        // Same shape as the other layout tables: 1 and 2 collapse to dir12.
        switch (countDirectionCode) {
            case 1:
                return R.layout.widget_chip_count_dir12;
            case 2:
                return R.layout.widget_chip_count_dir12;
            case 3:
                return R.layout.widget_chip_count_dir3;
            case 4:
                return R.layout.widget_chip_count_dir4;
            case 5:
                return R.layout.widget_chip_count_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param expressDirectionCode 方向编码
     * @return 对应的资源 ID
     */
    public static int chipExpressIconId(int expressDirectionCode) {
        // Same shape: 1 and 2 collapse to dir12, and 3..5 map one to one.
        switch (expressDirectionCode) {
            case 1:
                return R.layout.widget_chip_express_dir12;
            case 2:
                return R.layout.widget_chip_express_dir12;
            case 3:
                return R.layout.widget_chip_express_dir3;
            case 4:
                return R.layout.widget_chip_express_dir4;
            case 5:
                return R.layout.widget_chip_express_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param clockDirectionCode 方向编码
     * @return 对应的资源 ID
     */
    public static int chipTextIconId(int clockDirectionCode) {
        // Same shape: 1 and 2 collapse to dir12, and 3..5 map one to one.
        switch (clockDirectionCode) {
            case 1:
                return R.layout.widget_chip_text_dir12;
            case 2:
                return R.layout.widget_chip_text_dir12;
            case 3:
                return R.layout.widget_chip_text_dir3;
            case 4:
                return R.layout.widget_chip_text_dir4;
            case 5:
                return R.layout.widget_chip_text_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的资源 ID
     *
     * @param clockDirectionCode 方向编码
     * @return 对应的资源 ID
     */
    public static int chipClockIconId(int clockDirectionCode) {
        // Same shape: 1 and 2 collapse to dir12, and 3..5 map one to one.
        switch (clockDirectionCode) {
            case 1:
                return R.layout.widget_bubble_clock_dir12;
            case 2:
                return R.layout.widget_bubble_clock_dir12;
            case 3:
                return R.layout.widget_bubble_clock_dir3;
            case 4:
                return R.layout.widget_bubble_clock_dir4;
            case 5:
                return R.layout.widget_bubble_clock_dir5;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 分类的显示名称
     *
     * @param scaleTypeCode 分类编码
     * @return 显示名称
     */
    public static String scaleTypeLabelId(int scaleTypeCode) {
        // Covers category codes 1..16, the same range as categoryIndex, categoryIconId and
        // categoryColorId, so one code selects matching entries in all four. For example, 9 gives
        // "实况天气", ic_category_weather and category_weather.
        switch (scaleTypeCode) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "桌面文字";
            case 4:
                return "实用工具";
            case 5:
                return "倒计时";
            case 6:
                return "桌面图片";
            case 7:
                return "句子集";
            case 8:
                return "待办清单";
            case 9:
                return "实况天气";
            case 10:
                return "新闻资讯";
            case 11:
                return "APP使用时间";
            case 12:
                return "实时聊天";
            case 13:
                return "桌面时钟";
            case 14:
                return "快递信息";
            case 15:
                return "计数器";
            case 16:
                return "未分类";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 编码对应的标志位
     *
     * @param groupCode 编码
     * @return 标志位
     */
    public static boolean isFilledStyle(int groupCode) {
        // Returns true only for 4 and 5. Codes 1..3 give false, and anything else throws.
        switch (groupCode) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 缩放类型对应的数值
     *
     * @param gravityCode 缩放类型编码
     * @return 数值
     */
    public static int gravityCategoryCode(int gravityCode) {
        // Maps 1 to -100, 2 to 1 and 3 to 3. scaleTypeFromValue searches these values, so changing
        // them changes which values that lookup recognises.
        switch (gravityCode) {
            case 1:
                return -100;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 获取分类的索引值
     *
     * @param categoryCode 分类编码
     * @return 分类索引
     */
    public static int categoryIndex(int categoryCode) {
        // Codes 1 and 2 both give -1. Codes 3..16 give distinct indices 0..13 in an order unlike
        // the codes, for example 4 gives 11 and 7 gives 1.
        switch (categoryCode) {
            case 1:
                return -1;
            case 2:
                return -1;
            case 3:
                return 0;
            case 4:
                return 11;
            case 5:
                return 4;
            case 6:
                return 7;
            case 7:
                return 1;
            case 8:
                return 9;
            case 9:
                return 2;
            case 10:
                return 3;
            case 11:
                return 5;
            case 12:
                return 10;
            case 13:
                return 6;
            case 14:
                return 8;
            case 15:
                return 12;
            case 16:
                return 13;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 分类的图标资源 ID
     *
     * @param categoryCode 分类编码
     * @return 图标资源 ID
     */
    public static int categoryIconId(int categoryCode) {
        // Codes 1 and 2 share ic_website, and every other code has its own icon.
        switch (categoryCode) {
            case 1:
                return R.drawable.ic_website;
            case 2:
                return R.drawable.ic_website;
            case 3:
                return R.drawable.ic_category_text;
            case 4:
                return R.drawable.ic_category_tools;
            case 5:
                return R.drawable.ic_category_countdown;
            case 6:
                return R.drawable.ic_category_image;
            case 7:
                return R.drawable.ic_category_sentence;
            case 8:
                return R.drawable.ic_category_todo;
            case 9:
                return R.drawable.ic_category_weather;
            case 10:
                return R.drawable.ic_category_news;
            case 11:
                return R.drawable.ic_category_app_usage;
            case 12:
                return R.drawable.ic_category_chat;
            case 13:
                return R.drawable.ic_category_clock;
            case 14:
                return R.drawable.ic_category_express;
            case 15:
                return R.drawable.ic_category_counter;
            case 16:
                return R.drawable.ic_category_other;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 时间格式的显示模式字符串
     *
     * @param showFormatCode 显示格式编码
     * @return 时间格式字符串
     */
    public static String timeFormatPattern(int showFormatCode) {
        // Only 1 and 2 are defined, matching the two-entry show format array. Any other code
        // throws NullPointerException.
        if (showFormatCode == 1) {
            return "HH:mm";
        }
        if (showFormatCode == 2) {
            return "HH:mm:ss";
        }
        throw new NullPointerException();
    }

    /**
     * 分类的颜色资源 ID
     *
     * @param categoryCode 分类编码
     * @return 颜色资源 ID
     */
    public static int categoryColorId(int categoryCode) {
        // Codes 1, 2 and 4 all resolve to category_tools, and the remaining codes each have their
        // own colour.
        switch (categoryCode) {
            case 1:
                return R.color.category_tools;
            case 2:
                return R.color.category_tools;
            case 3:
                return R.color.category_text;
            case 4:
                return R.color.category_tools;
            case 5:
                return R.color.category_countdown;
            case 6:
                return R.color.category_image;
            case 7:
                return R.color.category_sentence;
            case 8:
                return R.color.category_todo;
            case 9:
                return R.color.category_weather;
            case 10:
                return R.color.category_news;
            case 11:
                return R.color.category_app_usage;
            case 12:
                return R.color.category_chat;
            case 13:
                return R.color.category_clock;
            case 14:
                return R.color.category_express;
            case 15:
                return R.color.category_counter;
            case 16:
                return R.color.category_other;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 标签对应的资源 ID
     *
     * @param tagCode 标签编码
     * @return 资源 ID
     */
    public static int tagResourceId(int tagCode) {
        // 1 is centre, 2 is left and 3 is right, the same order as gravityViewId. Other codes
        // throw.
        switch (tagCode) {
            case 1:
                return R.id.author_center;
            case 2:
                return R.id.author_left;
            case 3:
                return R.id.author_right;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 由时间格式字符串反查显示格式编码，空或无匹配时返回 1
     *
     * @param pattern 时间格式字符串
     * @return 显示格式编码
     */
    public static int showFormatFromPattern(String pattern) {
        // TextUtils.isEmpty is true for both null and zero-length input, so neither reaches
        // pattern.equals below.
        if (TextUtils.isEmpty(pattern)) {
            return 1;
        }
        // Each code is turned into its pattern and compared exactly. For example, "HH:mm:ss"
        // returns 2, while "hh:mm" matches neither pattern and falls through to 1.
        for (int code : getShowFormatCodes()) {
            if (pattern.equals(timeFormatPattern(code))) {
                return code;
            }
        }
        return 1;
    }

    /**
     * 仅显示序号匹配的进度指示器视图，其余隐藏
     *
     * @param views       远程视图
     * @param styleOrdinal 样式序号（从 0 开始）
     * @return 选中样式的视图 ID，无匹配时为第一种样式的视图 ID
     */
    public static int showProgressStyle(RemoteViews views, int styleOrdinal) {
        // Starts at 1, so when no ordinal matches, every style ends up GONE yet the id of
        // progress_style_1 is still returned.
        int selected = 1;
        for (int style : getProgressStyleCodes()) {
            // ordinal turns codes 1..5 into 0..4. For example, styleOrdinal 2 makes style 3
            // VISIBLE and the other four GONE.
            if (ordinal(style) == styleOrdinal) {
                views.setViewVisibility(progressStyleViewId(style), View.VISIBLE);
                selected = style;
            } else {
                views.setViewVisibility(progressStyleViewId(style), View.GONE);
            }
        }
        // The id is resolved after the loop from the last matching style, or from style 1 if none
        // matched.
        return progressStyleViewId(selected);
    }

    /**
     * 由键字符串反查对齐方式编码，无匹配时返回 1
     *
     * @param key 键字符串
     * @return 对齐方式编码
     */
    public static int gravityFromKey(String key) {
        // Calls equals on gravityKey's string, so a null key matches nothing and returns 1 rather
        // than throwing. For example, "5" gives 3 and "2" gives 1.
        for (int code : getGravityCodes()) {
            if (gravityKey(code).equals(key)) {
                return code;
            }
        }
        return 1;
    }

    /**
     * 由数值反查缩放类型编码，无匹配时返回 1
     *
     * @param value 数值
     * @return 缩放类型编码
     */
    public static int scaleTypeFromValue(int value) {
        // Compares each code's gravityCategoryCode value. For example, value 3 gives code 3, value
        // 1 gives code 2, and an unlisted value such as 2 falls back to 1.
        for (int code : getScaleTypeCodes()) {
            if (gravityCategoryCode(code) == value) {
                return code;
            }
        }
        return 1;
    }

    /**
     * 由键字符串反查芯片文本方向编码，无匹配时返回 1
     *
     * @param key 键字符串
     * @return 方向编码
     */
    public static int chipTextDirectionFromKey(String key) {
        // Compares against chipCountDirectionKey strings, which are "0".."4" for codes 1..5. For
        // example, key "2" returns 3, and null or any unlisted key returns 1.
        for (int code : getChipTextDirectionCodes()) {
            if (chipCountDirectionKey(code).equals(key)) {
                return code;
            }
        }
        return 1;
    }

    // 生成依次为 1..count 的编码数组
    public static int[] createIdentityArray(int count) {
        // Count 3 gives {1, 2, 3}. Count 0 gives an empty array, and a negative count makes the
        // allocation throw NegativeArraySizeException.
        int[] array = new int[count];
        for (int i = 0; i < count; i++) {
            array[i] = i + 1;
        }
        return array;
    }

    /**
     * 编码对应的序号（从 0 开始）
     *
     * @param code 编码
     * @return 序号
     */
    public static int ordinal(int code) {
        // Only 0 is rejected. Negative codes pass through and give negative ordinals, for example
        // -1 gives -2, while 5 gives 4.
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /**
     * Being static synchronized, this locks on the class, so the null check and assignment run as
     * one step and concurrent first callers build a single array. The stored array itself is
     * returned, which is why the public getters clone it.
     */
    public static synchronized int[] cachedShowFormatCodes() {
        if (showFormatCache == null) {
            showFormatCache = createIdentityArray(2);
        }
        return showFormatCache;
    }

    public static synchronized int[] cachedTextDirectionCodes() {
        if (textDirectionCache == null) {
            textDirectionCache = createIdentityArray(5);
        }
        return textDirectionCache;
    }

    /**
     * Built once with 5 codes, then reused by every later call.
     */
    public static synchronized int[] cachedProgressStyleCodes() {
        if (progressStyleCache == null) {
            progressStyleCache = createIdentityArray(5);
        }
        return progressStyleCache;
    }

    /**
     * Built once with 3 codes, the count every gravity-keyed switch handles.
     */
    public static synchronized int[] cachedGravityCodes() {
        if (gravityCache == null) {
            gravityCache = createIdentityArray(3);
        }
        return gravityCache;
    }

    /**
     * Built once with 3 codes, the same count as cachedGravityCodes.
     */
    public static synchronized int[] cachedScaleTypeCodes() {
        if (scaleTypeCache == null) {
            scaleTypeCache = createIdentityArray(3);
        }
        return scaleTypeCache;
    }

    public static synchronized int[] cachedChipClockDirectionCodes() {
        if (chipClockDirectionCache == null) {
            chipClockDirectionCache = createIdentityArray(5);
        }
        return chipClockDirectionCache;
    }

    public static synchronized int[] cachedChipTextDirectionCodes() {
        if (chipTextDirectionCache == null) {
            chipTextDirectionCache = createIdentityArray(5);
        }
        return chipTextDirectionCache;
    }

    public static synchronized int[] cachedChipExpressDirectionCodes() {
        if (chipExpressDirectionCache == null) {
            chipExpressDirectionCache = createIdentityArray(5);
        }
        return chipExpressDirectionCache;
    }

    public static synchronized int[] cachedChipCountDirectionCodes() {
        if (chipCountDirectionCache == null) {
            chipCountDirectionCache = createIdentityArray(5);
        }
        return chipCountDirectionCache;
    }

    public static synchronized int[] cachedBubbleClockDirectionCodes() {
        if (bubbleClockDirectionCache == null) {
            bubbleClockDirectionCache = createIdentityArray(5);
        }
        return bubbleClockDirectionCache;
    }

    public static synchronized int[] cachedWidgetGroupCodes() {
        if (widgetGroupCache == null) {
            // Sixteen codes, the same 1..16 range the category switches accept.
            widgetGroupCache = createIdentityArray(16);
        }
        return widgetGroupCache;
    }

    // ---- 延迟初始化的编码数组缓存 ----
    public static int[] widgetGroupCache;
    /**
     * Each cache stays null until its matching cached method first runs. The getters clone
     * whatever array is stored.
     */
    public static int[] bubbleClockDirectionCache;
    public static int[] chipCountDirectionCache;
    public static int[] chipExpressDirectionCache;
    public static int[] chipTextDirectionCache;
    public static int[] chipClockDirectionCache;
    public static int[] scaleTypeCache;
    public static int[] gravityCache;
    public static int[] showFormatCache;
    public static int[] textDirectionCache;
    public static int[] progressStyleCache;
}
