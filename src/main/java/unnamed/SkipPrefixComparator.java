/*
 * Orders strings by comparing characters from index four onward, then by length when one is a
 * prefix of the other.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class SkipPrefixComparator implements Comparator {
    public static final SkipPrefixComparator INSTANCE = new SkipPrefixComparator();

    @Override
    public final int compare(Object a, Object b) {
        String left = (String) a;
        String right = (String) b;

        // The first four characters are ignored when comparing.
        int i = 4;
        // For "abcdX1" against "wxyzX2", index 4 matches and index 5 gives '1' < '2', so -1.
        int len = Math.min(left.length(), right.length());

        while (i < len) {
            char l = left.charAt(i);
            char r = right.charAt(i);
            if (l != r) {
                if (l < r) {
                    return -1;
                } else {
                    return 1;
                }
            }
            i++;
        }

        // When either string has four or fewer characters the loop never runs, so length alone
        // decides; "abcd" and "wxyz" compare equal.
        int l = left.length();
        int r = right.length();
        if (l == r) {
            return 0;
        } else if (l < r) {
            return -1;
        } else {
            return 1;
        }
    }
}
