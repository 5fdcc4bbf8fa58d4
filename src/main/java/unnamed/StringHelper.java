/*
 * Static helpers that wrap StringBuilder appends, plus a few one-line utilities. The builder
 * methods return either the same builder or its finished string, so calls can be chained.
 */
package unnamed;

import java.util.List;

/** Small string, time and list helpers the compiler's string concatenation once stood for. */
public class StringHelper {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /** "name" + "brace", e.g. ("NavDeepLinkRequest", "{"). */
    public static StringBuilder startBuilder(String name, String brace) {
        return new StringBuilder().append(name).append(brace);
    }

    /** s followed by sep; an empty s stays empty, so no leading separator. */
    public static StringBuilder withSeparator(String s, String sep) {
        StringBuilder sb = new StringBuilder();
        // A null s is treated like an empty one, so no separator is added.
        if (s != null && !s.isEmpty()) {
            sb.append(s).append(sep);
        }
        return sb;
    }

    public static String appendAndBuild(StringBuilder sb, String sep, String name) {
        // The separator goes before name; for example, a builder holding "x" with "." and "y"
        // gives "x.y".
        return sb.append(sep).append(name).toString();
    }

    public static String concat(StringBuilder sb, String a, String sep, String b) {
        // Appends all three in order, so a "k", sep "=" and b "v" add "k=v".
        return sb.append(a).append(sep).append(b).toString();
    }

    /** Appends value, the closing quote and the next label, as a toString() builds its fields. */
    public static void appendField(StringBuilder sb, String value, char quote, String nextLabel) {
        sb.append(value).append(quote).append(nextLabel);
    }

    public static String join(StringBuilder sb, int value, String suffix) {
        // For example, value 5 with suffix "px" appends "5px".
        return sb.append(value).append(suffix).toString();
    }

    public static String format(String msg, int value) {
        // Plain concatenation: ("count: ", 3) gives "count: 3".
        return msg + value;
    }

    public static String leftPad(String pad, String s) {
        // Prepends pad once, with no target length.
        return pad + s;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** base + (end - start) * fraction; lerp(a, b, t) passes (b, a, t, a). */
    public static float interpolate(float end, float start, float fraction, float base) {
        // For example, (10, 0, 0.25, 0) gives 2.5; a fraction outside 0 to 1 extrapolates.
        return base + (end - start) * fraction;
    }

    public static void addFeature(int type, int iconRes, String label, List<ViewFactory.FeatureEntry> list) {
        list.add(new ViewFactory.FeatureEntry(type, iconRes, label));
    }

    /** Shows the progress dialog with the message and gives the backend API whose request it waits for. */
    public static DialogApi showProgress(android.app.ProgressDialog dialog, boolean cancelable, String message) {
        // The dialog is shown before the API is created, and nothing here dismisses it, so the
        // caller must close it when the request ends.
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
        return ServerConfig.createApi();
    }
}
