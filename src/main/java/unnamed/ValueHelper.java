/*
 * Reads a string from a RequestContext by key under its default type.
 */
package unnamed;

public final class ValueHelper {

    public static String getStringValue(RequestContext context, String key) {
        return context.get(RequestContext.DEFAULT_TYPE, key);
    }
}
