/*
 * Keeps decoded bitmaps in a process-wide LRU memory cache keyed by the MD5 of a name, and decodes
 * a file on a miss. getBitmap treats the name as a file path, and getBitmapFromDir looks inside a
 * directory for a file named by the hash. Both store what they decode, while putBitmap only fills
 * memory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.example.raccoon.dialogwidget.app.utils.MD5Utils;

import java.io.File;

public class ImageCache {

    public static LruCache<String, Bitmap> bitmapCache;
    static {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Capacity is one eighth of the heap limit in bytes, and sizeOf returns byte counts to
        // match. For example, a 256 MiB heap holds 32 MiB of bitmaps before least-recently-used
        // entries are evicted.
        int cacheSize = maxMemory / 8;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            public int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }


    public static void putBitmap(String name, Bitmap bitmap) {
        name = MD5Utils.encryptionMD5(name.getBytes());
        bitmapCache.put(name, bitmap);
    }

    public static Bitmap getBitmapFromDir(String dir, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String tempName = MD5Utils.encryptionMD5(name.getBytes());
        Bitmap bitmap = bitmapCache.get(tempName);
        if (bitmap != null) {
            return bitmap;
        }
        // The file on disk is named by the hash, not by the original name.
        final File file = new File(dir, tempName);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                bitmapCache.put(tempName, bitmap);
            }
        }
        return bitmap;
    }

    public static Bitmap getBitmap(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String tempName = MD5Utils.encryptionMD5(name.getBytes());
        Bitmap bitmap = bitmapCache.get(tempName);
        if (bitmap != null) {
            return bitmap;
        }
        final File file = new File(name);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                bitmapCache.put(tempName, bitmap);
            }
        }
        return bitmap;
    }
}
