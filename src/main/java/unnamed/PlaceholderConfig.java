/*
 * Final Plugin implementation with no members, adding no behavior of its own.
 */
package unnamed;

public final class PlaceholderConfig implements Plugin {
}
