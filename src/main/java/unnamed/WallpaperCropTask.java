/*
 * Loads the current system wallpaper in the background, crops it to its vertical middle half and
 * shows it as the design activity's background, with a default image set in onError.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class WallpaperCropTask implements AsyncLoader.Callback {

    public final WidgetDesignActivity activity;

    public WallpaperCropTask(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public Object doInBackground(Object[] objects) {
        Void[] objs = ((Void[]) objects);

        Bitmap bitmap = null;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        Drawable drawable = wallpaperManager.getDrawable();
        if (drawable != null) {
            // The cast requires the wallpaper drawable to be a BitmapDrawable.
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            bitmap = bitmapDrawable.getBitmap();

            int bh = bitmap.getHeight();
            int bw = bitmap.getWidth();

            // Keep the middle half of the wallpaper
            int h = bh / 2;
            // For a 1000-pixel-tall image h is 500 and y is 250, which keeps rows 250 to 749; an
            // odd height such as 1001 gives the same values.
            int y = h - h / 2;

            bitmap = Bitmap.createBitmap(bitmap, 0, y, bw, h);
        }
        // Stays null when the wallpaper manager returns no drawable.
        return bitmap;
    }

    @Override
    public void onFinish(Object result) {
        Bitmap bitmap = (Bitmap) result;
        activity.backgroundView.setImageBitmap(bitmap);
    }

    @Override
    public void onError(Exception exception) {
        activity.backgroundView.setImageResource(R.drawable.img_widget_background_default);
    }
}
