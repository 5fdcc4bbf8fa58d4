/*
 * Image engine for the picker that sends every load through one helper. Content URIs are set
 * straight on the view; other paths are decoded on a pool thread through ImageLoader and posted
 * back to the view's thread. Folder and grid thumbnails pass a size cap, and full images pass zero
 * for no cap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture picker's image engine: loads the thumbnails and previews through ImageLoader. */
public class PictureGlideEngine implements ImageEngine {
    public static PictureGlideEngine instance;

    /** Decodes off the main thread, no larger than the view's size when known; content URIs go to the view. */
    private static void load(Context context, String path, ImageView view, int size) {
        if (path == null || path.startsWith("content://")) {
            view.setImageURI(path == null ? null : Uri.parse(path));
            return;
        }
        // The tag records the path this view wants now, so when a recycled view gets a new path,
        // an older load that finishes late is dropped.
        view.setTag(path);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                ImageRequest request = ImageLoader.with(context).asBitmap().load(path);
                // Any RuntimeException gives a null bitmap, and setImageBitmap(null) then clears
                // the view.
                bitmap = (size > 0 ? request.size(size, size) : request).get();
            } catch (RuntimeException e) {
                bitmap = null;
            }
            Bitmap result = bitmap;
            view.post(() -> {
                // For example, a grid cell asks for a.jpg and then b.jpg. If a.jpg finishes last,
                // its tag check fails and b.jpg's image stays.
                if (path.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        load(context, url, imageView, 0);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 180);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 200);
    }
}
