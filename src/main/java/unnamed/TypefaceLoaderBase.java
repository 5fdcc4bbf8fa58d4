/*
 * An abstract base that declares four ways to build a Typeface, each implemented by a subclass.
 * The int style argument is passed through from the caller. createFromFontInfo also takes a
 * CancellationSignal, so a caller can abandon a provider-font load.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.InputStream;

/**
 * The ways a typeface is built (from a font resource, a stream, provider fonts, or a font-family
 * resource's entries); FontFamilyTypefaceLoader implements them for API 29 and later.
 */
public abstract class TypefaceLoaderBase {

    public abstract Typeface createFromResource(Context context, Resources resources, int id, String path, int style);

    public abstract Typeface createFromStream(Context context, InputStream inputStream);

    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style);

    public abstract Typeface createFromFamilyEntries(Context context, RuleArrayHolder entries, Resources resources, int style);
}
