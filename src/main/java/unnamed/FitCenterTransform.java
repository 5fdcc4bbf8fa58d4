package unnamed;

import android.graphics.Bitmap;

/** Fit centre: scales the whole image, keeping its aspect ratio, to fit inside the target size. */
public class FitCenterTransform extends BitmapTransform {

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // The smaller ratio is used so the whole image fits; for example, 400x200 into 100x100
        // gives scale 0.25 and a 100x50 result.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        // The minimum of 1 keeps a very thin image at least one pixel wide or high.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // When the size doesn't change, the source itself is returned, not a copy.
        if (w == source.getWidth() && h == source.getHeight()) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, w, h, true);
    }
}
