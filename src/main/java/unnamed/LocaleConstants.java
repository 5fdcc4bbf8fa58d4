package unnamed;

import java.util.Locale;

/**
 * This class holds {@link Locale} constants.
 */
public final class LocaleConstants {
    /**
     * Locale is immutable, so one shared instance can be reused anywhere.
     */
    public static final Locale EMPTY_LOCALE = new Locale("", "");
}
