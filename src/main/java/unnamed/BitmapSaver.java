/*
 * Static helpers that turn drawables into bitmaps and write bitmaps to disk. save streams the
 * compressed output into a FileOutputStream that try-with-resources closes on every path.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmap helpers: app icons, drawables to bitmaps, saving to files. */
public class BitmapSaver {

    /**
     * PackageManager throws NameNotFoundException when no installed package has this name.
     */
    public static Drawable loadAppIcon(Context context, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationIcon(packageName);
    }

    /** The drawable drawn at its intrinsic size (1x1 when it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        return ImageRequest.drawableToBitmap(drawable, 0, 0);
    }

    /** Writes the bitmap, creating missing parent directories; false when writing fails. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the stream throws
            // FileNotFoundException, an IOException, and save returns false.
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // The result is compress's own success flag; quality 0 to 100 only matters for lossy
            // formats such as JPEG.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Log.w("BitmapSaver", "cannot write " + file, e);
            return false;
        }
    }

}
