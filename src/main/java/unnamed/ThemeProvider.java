package unnamed;

/**
 * Type of DefaultTheme's shared instance; callers use only the type.
 */
public interface ThemeProvider {
}
