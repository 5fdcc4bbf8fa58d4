/*
 * Builds prefixed random ids; for example, prefix "w_" gives "w_" followed by 32 hex characters.
 */
package unnamed;

import java.util.UUID;

public class IdGenerator {

    /** A unique id: the prefix, then a random UUID without dashes. */
    public static String generate(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }
}
