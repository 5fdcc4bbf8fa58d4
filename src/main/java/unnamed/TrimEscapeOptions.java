/*
 * Normalizes text and string arrays by case, with two flags that can turn the lowercasing off.
 */
package unnamed;

import org.jsoup.internal.Normalizer;

public class TrimEscapeOptions {
    public static final TrimEscapeOptions NONE = new TrimEscapeOptions(false, false);
    public static final TrimEscapeOptions FULL = new TrimEscapeOptions(true, true);
    public final boolean trimEnabled;
    public final boolean escapeEnabled;

    public TrimEscapeOptions(boolean z, boolean z2) {
        this.trimEnabled = z;
        this.escapeEnabled = z2;
    }

    public String normalizeText(String str) {
        String trim = str.trim();
        // Input is always trimmed; it is lowercased only when trimEnabled is false. For example, "
        // Ab " gives "ab" with NONE and "Ab" with FULL.
        return !this.trimEnabled ? Normalizer.lowerCase(trim) : trim;
    }

    public StringArrayHolder normalizeArray(StringArrayHolder stringArrayHolder) {
        // Only the first count values are lowercased, in place, and the same holder is returned.
        if (!this.escapeEnabled) {
            for (int i = 0; i < stringArrayHolder.count; i++) {
                stringArrayHolder.values[i] = Normalizer.lowerCase(stringArrayHolder.values[i]);
            }
        }
        return stringArrayHolder;
    }
}
