/*
 * Turns an OkHttp media type into a plain "type/subtype" string plus an optional charset name, so
 * that callers need not hold the OkHttp object.
 */
package unnamed;

/**
 * A content type; charsetName is null when the type names no charset.
 */
public final class MediaType {
    public final String type;
    public final String charsetName;

    public MediaType(okhttp3.MediaType mediaType) {
        // Parameters are dropped: "text/html; charset=utf-8" gives "text/html".
        this.type = mediaType.type() + "/" + mediaType.subtype();
        java.nio.charset.Charset charset = null;
        try {
            charset = mediaType.charset();
        } catch (RuntimeException ignored) {
            // an unknown charset name counts as none
        }
        // The Charset's canonical name is stored, so "utf-8" becomes "UTF-8".
        this.charsetName = charset == null ? null : charset.name();
    }

    @Override
    public String toString() {
        return type;
    }
}
