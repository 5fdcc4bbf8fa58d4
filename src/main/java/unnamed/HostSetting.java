/*
 * Redirects a URL by rewriting its scheme, host and port from a system property named after the
 * host. Path, query and fragment stay in place.
 */
package unnamed;

/**
 * The setting that points a fixed host of the code at another address: the Java system property
 * {@code dialogwidget.host.<host>} (e.g. {@code dialogwidget.host.api.server.example=http://127.0.0.1:8765})
 * replaces scheme, host and port of every URL on that host. Unset, the code's own address stays.
 */
public final class HostSetting {
    public static final String PREFIX = "dialogwidget.host.";

    private HostSetting() {
    }

    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        // Without "://" there is no authority to match, so the URL comes back unchanged.
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int authorityStart = schemeEnd + 3;
        int authorityEnd = url.length();
        // The authority ends at the first '/', '?' or '#', or at the end of the string.
        for (int i = authorityStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                authorityEnd = i;
                break;
            }
        }
        String authority = url.substring(authorityStart, authorityEnd);
        // The last colon separates the port, so "a.b:8080" is looked up as host "a.b".
        int colon = authority.lastIndexOf(':');
        String host = colon < 0 ? authority : authority.substring(0, colon);
        String target = System.getProperty(PREFIX + host);
        if (target == null || target.isEmpty()) {
            return url;
        }
        while (target.endsWith("/")) {
            target = target.substring(0, target.length() - 1);
        }
        return target + url.substring(authorityEnd);
    }
}
