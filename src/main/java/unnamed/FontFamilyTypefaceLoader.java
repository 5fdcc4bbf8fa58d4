/*
 * Builds Typefaces with the platform Font and FontFamily builders from a resource, from
 * content-provider font entries, or from a list of family rules. The exception text in
 * createFromStream marks this as the API 29+ path. Each method that builds a Typeface returns null
 * instead of throwing when nothing usable can be built. The entry and rule paths add every font
 * that loads to one family, skip the ones that fail, and apply the style bits in the int argument:
 * bit 1 means weight 700, bit 2 means italic slant. For example, 3 gives bold italic, and 0 gives
 * weight 400 upright.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class FontFamilyTypefaceLoader extends TypefaceLoaderBase {

    @Override // unnamed.TypefaceLoaderBase
    public Typeface createFromResource(Context context, Resources resources, int i, String str, int i2) {
        try {
            // The unnamed String and int arguments are not used; the font's own weight and slant
            // become the Typeface style.
            Font font = new Font.Builder(resources, i).build();
            FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // unnamed.TypefaceLoaderBase
    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Stream input is unsupported here, so a caller must use a resource, font entries or rules
        // instead.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override // unnamed.TypefaceLoaderBase
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fontInfoArr, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = fontInfoArr.length;
            // The builder stays null until the first font loads, because FontFamily.Builder must
            // be created with an initial font.
            FontFamily.Builder builder = null;
            int i2 = 0;
            while (i2 < length) {
                FontInfo fontInfo = fontInfoArr[i2];
                // Fonts that cannot be opened are skipped
                try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontInfo.uri, "r", cancellationSignal)) {
                    // A null descriptor means no file could be opened for that entry, so it adds
                    // nothing to the family.
                    if (openFileDescriptor != null) {
                        Font font = new Font.Builder(openFileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(font);
                        } else {
                            builder.addFont(font);
                        }
                    }
                } catch (IOException unused) {
                }
                i2++;
            }
            // If every entry failed or the array was empty, no family exists and null is returned.
            if (builder == null) {
                return null;
            }
            // Example: i = 2 gives FontStyle(400, 1), a regular-weight italic match.
            FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(fontStyle).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override // unnamed.TypefaceLoaderBase
    public Typeface createFromFamilyEntries(Context context, RuleArrayHolder ruleArrayHolder, Resources resources, int i) {
        try {
            FontFamily.Builder builder = null;
            for (Rule rule : ruleArrayHolder.rules) {
                try {
                    // Each rule names its own resource, weight, slant, TTC index and variation
                    // settings, so one family can mix several font files.
                    Font font = new Font.Builder(resources, rule.resourceId).setWeight(rule.weight).setSlant(rule.italic ? 1 : 0).setTtcIndex(rule.ttcIndex).setFontVariationSettings(rule.variationSettings).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException unused) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(fontStyle).build();
        } catch (Exception e) {
            return null;
        }
    }
}
