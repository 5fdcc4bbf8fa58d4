/*
 * Pairs a result code with the font entries that came back with it.
 */
package unnamed;

public class FontFamilyResult {
    public final int resultCode;
    public final FontInfo[] fonts;

    @Deprecated
    public FontFamilyResult(int i, FontInfo[] fontInfoArr) {
        this.resultCode = i;
        this.fonts = fontInfoArr;
    }
}
