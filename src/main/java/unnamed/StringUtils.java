/*
 * Static string helpers. The builder pair hands out a fresh StringBuilder each time, and the
 * release method only converts it to a string, keeping nothing for reuse.
 */
package unnamed;

import java.util.Collection;

public class StringUtils {

    public static String join(Collection<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            // Whether to add the separator depends on the buffer length, not the item count. So
            // leading empty items add none: ["", "a"] with "," gives "a", and an empty collection
            // gives "".
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static StringBuilder builder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Space, tab, line feed, form feed or carriage return (the HTML whitespace set). */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String releaseStringBuilder(StringBuilder sb) {
        return sb.toString();
    }
}
