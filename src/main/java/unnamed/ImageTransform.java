/*
 * Centre-crops a bitmap to an exact size. The larger of the two scale ratios makes the image cover
 * the target, and the translation centres it so that equal amounts are cut from opposite sides.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Centre crop: scales the image to cover the target size and cuts off what lies outside. */
public class ImageTransform extends BitmapTransform {

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // An exact size match returns the same object, not a new bitmap.
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        // For example, 400x200 into 100x100 gives scale max(0.25, 0.5) = 0.5, which makes the
        // image 200x100, and it is then shifted left by 50.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
