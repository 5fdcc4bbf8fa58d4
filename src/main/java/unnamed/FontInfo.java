/*
 * Immutable record of one font-provider result. The constructor sets every field once, and callers
 * read the public finals directly; the passed values are not checked.
 */
package unnamed;

import android.net.Uri;

/**
 * One font file returned by a font provider: where to open it, its face index in a collection,
 * weight and slant, and the provider's per-font result code (0 = ok).
 */
public final class FontInfo {

    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
