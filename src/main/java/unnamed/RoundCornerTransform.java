/*
 * round draws the source through a clamped BitmapShader into a new bitmap of the same size. It
 * fills only a rounded rectangle, so pixels outside it stay transparent. transform ignores the
 * requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Rounds the corners of a bitmap by a radius in pixels; the corners become transparent. */
public class RoundCornerTransform extends BitmapTransform {
    public final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return round(source, radius);
    }

    public static Bitmap round(Bitmap source, float radius) {
        // ARGB_8888 keeps an alpha channel for the cut corners; the source bitmap is left
        // unchanged.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return out;
    }
}
