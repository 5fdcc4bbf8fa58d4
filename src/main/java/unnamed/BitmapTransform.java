/*
 * Adapts a size-aware bitmap transform to Transform: apply passes the source's own width and
 * height as the target size.
 */
package unnamed;

import android.graphics.Bitmap;

/** A bitmap transform that may use the size the loader was asked for. */
public abstract class BitmapTransform implements Transform<Bitmap, Bitmap> {

    public abstract Bitmap transform(Bitmap source, int width, int height);

    @Override
    public Bitmap apply(Bitmap source) {
        return transform(source, source.getWidth(), source.getHeight());
    }
}
