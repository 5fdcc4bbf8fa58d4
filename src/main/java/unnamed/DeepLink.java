/*
 * Compiles a navigation deep-link pattern into regular expressions for matching URIs and MIME
 * types. The constructor turns the pattern's path into one regex and records its placeholder names
 * in pathArgs, in order. It builds a separate QueryParamPattern for each query parameter, and
 * checks and compiles the MIME type into mimeTypePattern. buildPathRegex is the shared step that
 * appends the path part and collects its arguments. putArgument stores one extracted value into a
 * Bundle, typed by its NavArgument when one is given.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavArgument;
import androidx.navigation.NavType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeepLink
{
    /**
     * Matches a leading scheme such as "app:" or "my+scheme:"; a pattern without one gets an http
     * or https prefix instead.
     */
    public static final Pattern SCHEME_PATTERN = Pattern.compile("^[a-zA-Z]+[+\\w\\-.]*:");
    public final String action;
    public final String mimeType;
    public final ArrayList<String> pathArgs = new ArrayList<>();
    public final Map<String, QueryParamPattern> queryPatterns = new HashMap<>();
    public Pattern pattern;
    /**
     * True only when the pattern has no query, no {placeholder} and no ".*" wildcard.
     */
    public boolean exactPath;
    public boolean hasQuery;
    public Pattern mimeTypePattern;

    public DeepLink(String uriPattern, String action, String mimeType) {
        this.pattern = null;
        this.exactPath = false;
        this.hasQuery = false;
        this.mimeTypePattern = null;
        this.action = action;
        this.mimeType = mimeType;
        if (uriPattern != null) {
            Uri uri_q = Uri.parse(uriPattern);
            this.hasQuery = uri_q.getQuery() != null;
            StringBuilder sb = new StringBuilder("^");
            if (!SCHEME_PATTERN.matcher(uriPattern).find()) {
                sb.append("http[s]?://");
            }
            // Placeholders are written as {name}; the lazy group stops at the first closing brace.
            Pattern pattern_p = Pattern.compile("\\{(.+?)\\}");
            if (this.hasQuery) {
                Matcher matcher_m = Pattern.compile("(\\?)").matcher(uriPattern);
                if (matcher_m.find()) {
                    this.buildPathRegex(uriPattern.substring(0, matcher_m.start()), sb, pattern_p);
                }
                this.exactPath = false;
                Iterator iter = uri_q.getQueryParameterNames().iterator();
                while(iter.hasNext()) {
                    String str = (String)iter.next();
                    StringBuilder sb_inner = new StringBuilder();
                    String str_q = uri_q.getQueryParameter(str);
                    Matcher m = pattern_p.matcher(str_q);
                    QueryParamPattern pattern_q = new QueryParamPattern();
                    int insert = 0;
                    while(m.find()){
                        String key = m.group(1);
                        pattern_q.arguments.add(key);
                        sb_inner.append(Pattern.quote(str_q.substring(insert, m.start())));
                        // Query placeholders become optional groups, so a value without the
                        // placeholder part still matches; for example "id-{n}" gives
                        // \Qid-\E(.+?)?.
                        sb_inner.append("(.+?)?");
                        insert = m.end();
                    }
                    if(insert < str_q.length()){
                        sb_inner.append(Pattern.quote(str_q.substring(insert)));
                    }
                    pattern_q.regex = sb_inner.toString().replace(".*", "\\E.*\\Q");
                    this.queryPatterns.put(str, pattern_q);
                }
            }else{
                this.exactPath = this.buildPathRegex(uriPattern, sb, pattern_p);
            }
            // Flag 2 is Pattern.CASE_INSENSITIVE. For "app/users/{id}" the result is
            // ^http[s]?://\Qapp/users/\E(.+?)($|(\?(.)*)) with pathArgs [id].
            this.pattern = Pattern.compile(sb.toString().replace(".*", "\\E.*\\Q"), 2);
        }

        if (mimeType != null) {
            // Both parts must be non-empty around a slash, or construction fails with
            // IllegalArgumentException.
            if (!Pattern.compile("^[\\s\\S]+/[\\s\\S]+$").matcher(mimeType).matches()){
                throw new IllegalArgumentException("The given mimeType " + mimeType + " does not match to required \"type/subtype\" format");
            }

            MimeType parsedMimeType = new MimeType(mimeType);
            this.mimeTypePattern = Pattern.compile(("^(" + parsedMimeType.type + "|[*]+)/(" + parsedMimeType.subtype + "|[*]+)$").replace("*|[*]", "[\\s\\S]"));
        }

    }

    /**
     * Returns true when the typed NavType rejects the value with IllegalArgumentException, and
     * false once it is stored; with no NavArgument the value is stored as a plain string.
     */
    public final boolean putArgument(Bundle bundle, String key, String value, NavArgument argument) {
        if (argument != null) {
            NavType<Object> navType = (NavType<Object>) argument.getType();
            try {
                navType.put(bundle, key, navType.parseValue(value));
            }catch (IllegalArgumentException e){
                return true;
            }
        }else{
            bundle.putString(key, value);
        }
        return false;
    }

    public final boolean buildPathRegex(String path, StringBuilder builder, Pattern p) {
        Matcher matcher_m = p.matcher(path);

        boolean isExactPath = !path.contains(".*");
        int insert = 0;
        while(matcher_m.find()){
            String key = matcher_m.group(1);
            this.pathArgs.add(key);
            builder.append(Pattern.quote(path.substring(insert, matcher_m.start())));
            builder.append("(.+?)");
            insert = matcher_m.end();
            isExactPath = false;
        }
        if(insert < path.length()){
            builder.append(Pattern.quote(path.substring(insert)));
        }
        // This suffix accepts either end of input or any query, so a pattern without a query still
        // matches URIs that carry one.
        builder.append("($|(\\?(.)*))");
        return isExactPath;
    }

    public static class MimeType implements Comparable<MimeType>{
        public String type;
        public String subtype;

        public MimeType(String mimeType) {
            String[] types = mimeType.split("/", -1);
            this.type = types[0];
            this.subtype = types[1];
        }

        @Override
        public int compareTo(MimeType other) {
            int meet = 0;
            if (this.type.equals(other.type)) {
                meet += 2;
            }

            if (this.subtype.equals(other.subtype)) {
                ++meet;
            }

            return meet;
        }
    }

    /**
     * Holds one query parameter's regex and its placeholder names, in the order they appear in the
     * value.
     */
    public static class QueryParamPattern {
        public String regex;
        public ArrayList<String> arguments = new ArrayList<>();
    }
}
