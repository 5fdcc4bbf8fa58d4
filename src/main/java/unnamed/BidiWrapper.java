/*
 * Wraps text in Unicode direction marks and embedding controls so it displays correctly inside a
 * paragraph of a given base direction. unicodeWrap asks a heuristic for the text's own direction.
 * It then uses getEntryDirectionality and getExitDirectionality to decide whether an LRM or RLM
 * goes before and after the text. Both of those walk the text through DirectionalityScanner. Each
 * instance fixes its context direction and flags when it is built, and getInstance takes the
 * context from the default locale.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import java.util.Locale;

public final class BidiWrapper {

    public static final TextDirectionHeuristicCompat DEFAULT_HEURISTIC = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

    public static final String LRM_STRING = Character.toString('\u200E');
    public static final String RLM_STRING = Character.toString('\u200F');

    public static final BidiWrapper RTL = new BidiWrapper(true, 2, BidiWrapper.DEFAULT_HEURISTIC);
    public static final BidiWrapper LTR = new BidiWrapper(false, 2, BidiWrapper.DEFAULT_HEURISTIC);

    public final boolean isRtlContext;
    public final int flags;
    public final TextDirectionHeuristicCompat defaultHeuristic;

    public static BidiWrapper getInstance() {
        Locale locale = Locale.getDefault();
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        // 1 means a right-to-left layout direction
        boolean isRtlContext = true;
        if (layoutDirection != 1) {
            isRtlContext = false;
        }
        TextDirectionHeuristicCompat heuristic = DEFAULT_HEURISTIC;
        // The heuristic was just set to the default, so this always picks the shared RTL or LTR
        // constant rather than allocating.
        return heuristic == DEFAULT_HEURISTIC ?
                (isRtlContext ? RTL : LTR) : new BidiWrapper(isRtlContext, 2, heuristic);
    }

    public BidiWrapper(boolean isRtlContext, int flags,
                        TextDirectionHeuristicCompat heuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        defaultHeuristic = heuristic;
    }

    /**
     * Scans the text backwards and returns -1 for an LTR exit direction, 1 for RTL and 0 if unknown.
     */
    public static int getExitDirectionality(CharSequence str) {
        int result = 0;
        DirectionalityScanner dirScanner = new DirectionalityScanner(str, false);
        dirScanner.pos = dirScanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        // Walking backwards, a PDF opens a level and an embedding or override start closes one. So
        // embeddingLevel is the nesting depth at pos, and lastNonEmptyEmbeddingLevel keeps the
        // depth of the last non-neutral character. The first start found at that depth gives the
        // answer. Example: for LRE, a, b, PDF, the PDF makes the depth 1 and b records depth 1.
        // Then a is passed over, and LRE at depth 1 returns -1.
        while (dirScanner.pos > 0) {
            // Values are Character directionality codes: 0 left-to-right, 1 and 2 right-to-left
            // and Arabic, 9 boundary neutral, 14/15 LTR embedding/override, 16/17 RTL
            // embedding/override, 18 pop directional format.
            byte directionality = dirScanner.getPreviousDirectionality();
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            // Other types such as digits or spaces record the depth only while
                            // none is recorded yet; the break leaves the switch to reach the
                            // assignment below.
                            if (lastNonEmptyEmbeddingLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    // A right-to-left character outside every embedding decides the result at
                    // once; inside one it only records its depth, as a left-to-right one does
                    // below.
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyEmbeddingLevel != 0) {
                    continue;
                }
            }
            lastNonEmptyEmbeddingLevel = embeddingLevel;
        }
        // Reached when the scan hits the start without a decision, as with empty text or "123",
        // whose digits only record depth 0.
        return result;
    }

    public static class DirectionalityScanner {

        /**
         * Caches Character.getDirectionality for chars below 0x700, filled once by the static
         * block; both scans read it for those chars and call Character.getDirectionality for the
         * rest.
         */
        public static final byte[] directionalityTable = new byte[0x700];

        public char currentChar;
        public int pos;
        public final CharSequence text;
        public final int length;

        static {
            for (int i = 0; i < directionalityTable.length; ++i) {
                directionalityTable[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityScanner(CharSequence text, boolean isRtlContext) {
            this.text = text;
            length = text.length();
        }

        /**
         * Steps pos back over one char, or over a whole surrogate pair when the char before pos is
         * a low surrogate, and returns its directionality; pos must be above 0.
         */
        public byte getPreviousDirectionality() {
            if (Character.isLowSurrogate(currentChar = text.charAt(pos - 1))) {
                int codePointBefore = Character.codePointBefore(text, pos);
                pos -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            pos--;
            char ch = currentChar;
            return ch < '\u0700' ? directionalityTable[ch] : Character.getDirectionality(ch);
        }
    }

    /**
     * Scans the text forwards and returns -1 for an LTR entry direction, 1 for RTL and 0 if unknown.
     */
    public static int getEntryDirectionality(CharSequence str) {
        int result = 0;
        DirectionalityScanner dirScanner = new DirectionalityScanner(str, false);
        dirScanner.pos = 0;
        // firstNonEmptyEmbeddingLevel is the depth of the first non-neutral char found inside an
        // embedding; embeddingLevelDir is the direction of the embedding last opened, reset to 0
        // by a PDF.
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDir = 0;
        int embeddingLevel = 0;
        while (true) {
            int pos = dirScanner.pos;
            if (pos < dirScanner.length && firstNonEmptyEmbeddingLevel == 0) {
                byte directionality;
                if (Character.isHighSurrogate(dirScanner.currentChar = dirScanner.text.charAt(pos))) {
                    int codePointAt = Character.codePointAt(dirScanner.text, dirScanner.pos);
                    int currentPos = dirScanner.pos;
                    dirScanner.pos = Character.charCount(codePointAt) + currentPos;
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    dirScanner.pos++;
                    char ch = dirScanner.currentChar;
                    if (ch < '\u0700') {
                        directionality = DirectionalityScanner.directionalityTable[ch];
                    } else {
                        directionality = Character.getDirectionality(ch);
                    }
                }
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality == 9) {
                            continue;
                        }
                        switch (directionality) {
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingLevelDir = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingLevelDir = 1;
                                continue;
                            case 18:
                                embeddingLevel--;
                                embeddingLevelDir = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    // A left-to-right character at depth 0 leaves the loop for the final return of
                    // -1, so "abc" yields -1 on its first char.
                    break;
                }
                firstNonEmptyEmbeddingLevel = embeddingLevel;
                continue;
            }
            // Zero means the text ended with no character inside an embedding and no strong one at
            // depth 0, as with empty text or "123", so the result is 0.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return result;
            }
            // If no PDF followed the embedding that held the found character, its direction is the
            // answer: for RLE then x, x records depth 1 and 1 is returned.
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // Otherwise scan back from where the forward pass stopped, counting PDFs up and starts
            // down, until the start at the recorded depth. Example: for RLE, LRE, PDF, x, the LRE
            // is met at depth 2 and skipped, and the RLE at depth 1 returns 1.
            while (dirScanner.pos > 0) {
                switch (dirScanner.getPreviousDirectionality()) {
                    case 14:
                    case 15:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            }
            return result;
        }
        return -1;
    }

    /**
     * A null str returns
     * null.
     */
    public CharSequence unicodeWrap(CharSequence str,
                             TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        boolean isRtl = heuristic.isRtl(str, 0, length);
        SpannableStringBuilder result = new SpannableStringBuilder();
        // flag 2 enables the mark before the text
        int stereoReset = (flags & 2) != 0 ? 1 : 0;
        String postfix = "";
        // The leading mark needs flag 2 and isolate. It is LRM when the context is LTR and the
        // text is RTL or enters RTL, RLM in the mirror case, otherwise empty. textIsRtl equals
        // isRtl, because the fixed RTL and LTR heuristics ignore the text.
        if (stereoReset != 0 && isolate) {
            TextDirectionHeuristicCompat textHeuristic = isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
            int textLength = str.length();
            boolean textIsRtl = textHeuristic
                    .isRtl(str, 0, textLength);
            result.append(!isRtlContext && (textIsRtl || getEntryDirectionality(str) == 1)
                    ? LRM_STRING
                    : isRtlContext && (!textIsRtl || getEntryDirectionality(str) == -1)
                    ? RLM_STRING : "");
        }
        // Only text whose heuristic direction differs from the context is enclosed in an
        // embedding; text that matches is appended unchanged.
        if (isRtl != isRtlContext) {
            // RLE or LRE, then PDF
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(str);
            result.append('\u202C');
        } else {
            result.append(str);
        }
        // The trailing mark depends on isolate alone and uses the exit direction. Example: LTR
        // context, flags 2, isolate true and Hebrew text give LRM, RLE, text, PDF, LRM.
        if (isolate) {
            TextDirectionHeuristicCompat textHeuristic = isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR;
            int textLength = str.length();
            boolean textIsRtl = textHeuristic
                    .isRtl(str, 0, textLength);
            if (!isRtlContext && (textIsRtl || getExitDirectionality(str) == 1)) {
                postfix = LRM_STRING;
            } else if (isRtlContext && (!textIsRtl || getExitDirectionality(str) == -1)) {
                postfix = RLM_STRING;
            }
            result.append(postfix);
        }
        return result;
    }
}
