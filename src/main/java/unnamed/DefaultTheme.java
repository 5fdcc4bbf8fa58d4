/*
 * Shared singleton ThemeProvider with no members of its own, reached through INSTANCE.
 */
package unnamed;

public final class DefaultTheme implements ThemeProvider {

    public static final DefaultTheme INSTANCE = new DefaultTheme();

}
