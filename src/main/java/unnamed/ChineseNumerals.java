/*
 * Holds the numeral tables that LunarDay reads and a character test for calendar texts.
 */
package unnamed;

/**
 * Chinese numerals for lunar day texts (初一 … 三十) and the text checks of the calendar grid.
 */
public class ChineseNumerals {

    /**
     * Digits by value; LunarDay reads indexes 1 to 9.
     */
    public static String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Tens prefixes of a lunar day: 初 (1–10), 十 (11–19), 廿 (21–29), 三 (30). LunarDay also uses
     * PREFIXES[1] as the "十" after a tens prefix.
     */
    public static String[] PREFIXES = {"初", "十", "廿", "三"};

    /**
     * This accepts Chinese numerals, the tens prefixes and ASCII digits alike.
     */
    private static final String NUMERAL_CHARS = "零〇一二三四五六七八九十廿卅初0123456789";

    public static boolean hasText(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /**
     * True for a non-empty text made only of numeral characters, e.g. "初八" or "廿三".
     */
    public static boolean isNumeral(String text) {
        if (!hasText(text)) {
            return false;
        }
        // Every character must be in NUMERAL_CHARS. For example, 初八 passes, 初八日 fails at 日, and a
        // mix such as 廿3 also passes.
        for (int i = 0; i < text.length(); i++) {
            if (NUMERAL_CHARS.indexOf(text.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
}
