/*
 * Builds and runs one image load. The load and fromResource setters all write the same source
 * field, so the last call wins; placeholder and size set the fallback and the target, and each
 * transform call adds to an ordered list. Nothing is decoded until get(), and submit() only wraps
 * the request in a BitmapHolder. get() decodes the source through decode(), which picks a path by
 * the source's runtime type, falls back to the placeholder, applies the transforms in order, and
 * fit-centres the result when no transform was given the size. apply, applyOptions, build and
 * asBitmap change nothing and return the same object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One image load: a source (file path, File, bytes, Bitmap or drawable resource), an optional
 * placeholder used when there is no source or it cannot be decoded, a target size and transforms
 * applied in order. Files are decoded with a sample size so that they are not much larger than
 * the target.
 */
public class ImageRequest {
    private final Context context;
    /**
     * Holds whichever String, File, byte[], Bitmap or Integer was set last, and decode() branches
     * on its runtime type; any other object is turned into a file path with toString().
     */
    private Object source;
    /**
     * Zero means no placeholder, because get() tests against 0 before decoding it.
     */
    private int placeholderRes;
    /**
     * A width or height of 0 or less counts as no target: sampleSize returns 1, transforms get the
     * bitmap's own side instead, and the closing fit-centre needs both sides positive.
     */
    private int width;
    private int height;
    /**
     * get() applies these in insertion order, and nothing removes entries, so repeated transform
     * calls keep adding to the list.
     */
    private final List<Transform<Bitmap, Bitmap>> transforms = new ArrayList<>();

    public ImageRequest(Context context) {
        this.context = context;
    }

    // ---- source ----

    public ImageRequest load(String path) {
        source = path;
        return this;
    }

    public ImageRequest load(File file) {
        source = file;
        return this;
    }

    public ImageRequest load(byte[] data) {
        source = data;
        return this;
    }

    public ImageRequest load(Bitmap bitmap) {
        source = bitmap;
        return this;
    }

    public ImageRequest fromResource(int resId) {
        source = resId;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    // ---- size ----

    public ImageRequest size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    // ---- transforms ----

    @SafeVarargs
    public final ImageRequest transform(Transform<Bitmap, Bitmap>... list) {
        transforms.addAll(Arrays.asList(list));
        return this;
    }

    /** Adds one transform; the flag (required) has no effect here since every transform applies. */
    public ImageRequest transformCrop(Transform<Bitmap, Bitmap> t, boolean required) {
        transforms.add(t);
        return this;
    }

    public ImageRequest apply() {
        return this;
    }

    public ImageRequest applyOptions() {
        return this;
    }

    public ImageRequest build() {
        return this;
    }

    public ImageRequest asBitmap() {
        return this;
    }

    // ---- results ----

    public BitmapHolder submit() {
        // No decoding happens here; the holder is given this request.
        return new BitmapHolder(this);
    }

    /** Loads now, on the calling thread. Throws IllegalStateException when nothing can be decoded. */
    public Bitmap get() {
        // A null source goes straight to the placeholder, and so does a source that decode()
        // cannot read.
        Bitmap bitmap = source != null ? decode(source) : null;
        if (bitmap == null && placeholderRes != 0) {
            // The placeholder goes through the same decode(), so a drawable placeholder is drawn
            // at the requested width and height wherever they are positive.
            bitmap = decode(placeholderRes);
        }
        if (bitmap == null) {
            throw new IllegalStateException("Cannot decode image: " + source);
        }
        // Set once any BitmapTransform runs, because such a transform has already been given the
        // target size and the closing fit-centre must not resize again.
        boolean sized = false;
        for (Transform<Bitmap, Bitmap> t : transforms) {
            if (t instanceof BitmapTransform) {
                // A zero target side falls back to the bitmap's current side: for example,
                // size(200, 0) on an 800x600 bitmap passes 200 and 600.
                bitmap = ((BitmapTransform) t).transform(bitmap,
                        width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight());
                sized = true;
            } else {
                bitmap = t.apply(bitmap);
            }
        }
        // Fit-centre only shrinks. It runs when both target sides are positive and the bitmap
        // exceeds either one, so a 100x100 bitmap with a 200x200 target is returned unchanged.
        if (!sized && width > 0 && height > 0 && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            bitmap = new FitCenterTransform().transform(bitmap, width, height);
        }
        return bitmap;
    }

    private Bitmap decode(Object src) {
        if (src instanceof Bitmap) {
            // A Bitmap source is returned as it is, with no sampling and no copy.
            return (Bitmap) src;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (src instanceof Integer) {
            int resId = (Integer) src;
            // Integer sources are resource ids and are decoded at full size, because the bounds
            // pass and the sample size below are reached only by file and byte sources.
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), resId);
            if (b != null) {
                return b;
            }
            // Not a bitmap resource (vector or shape): draw it.
            Drawable d = ContextCompat.getDrawable(context, resId);
            return d == null ? null : drawableToBitmap(d, width, height);
        }
        // The first pass reads only the dimensions into opts. A path or byte array that is not an
        // image leaves outWidth or outHeight non-positive, decode returns null, and get() can then
        // try the placeholder.
        opts.inJustDecodeBounds = true;
        decodeWith(src, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        // For example, a 4000x3000 file with a 1000x700 target gets sample 4 and decodes at
        // 1000x750.
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, width, height);
        // Must be reset before the second pass, because a bounds-only decode returns no bitmap.
        opts.inJustDecodeBounds = false;
        return decodeWith(src, opts);
    }

    /**
     * Byte arrays decode from memory. Every other source becomes a file path: a File through its
     * absolute path, anything else through toString().
     */
    private static Bitmap decodeWith(Object src, BitmapFactory.Options opts) {
        if (src instanceof byte[]) {
            byte[] data = (byte[]) src;
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        }
        String path = src instanceof File ? ((File) src).getAbsolutePath() : src.toString();
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Largest power of two that keeps the decoded image at least as large as the target. */
    static int sampleSize(int w, int h, int reqW, int reqH) {
        // Each doubling is kept only while both halved sides still reach the target. For example,
        // 1000x1000 with a 300x300 target stops at 2, because 1000/4 = 250 is below 300.
        int sample = 1;
        // Without a full target the image is decoded at full resolution.
        if (reqW <= 0 || reqH <= 0) {
            return sample;
        }
        while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) {
            sample *= 2;
        }
        return sample;
    }

    static Bitmap drawableToBitmap(Drawable d, int width, int height) {
        // A BitmapDrawable that has a bitmap is returned without being redrawn, so the requested
        // size is ignored for it.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // Drawables without a natural size, such as colours, report -1, so the fallback is clamped
        // to at least one pixel.
        int w = width > 0 ? width : Math.max(1, d.getIntrinsicWidth());
        int h = height > 0 ? height : Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The bounds must match the bitmap for the drawable to fill it exactly.
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return b;
    }
}
