/*
 * Exercises the image pipeline with real pixels: saving a bitmap under a hashed name and finding
 * it through ImageCache, loading a file or bitmap through ImageLoader's builder with crop, fit and
 * round-corner transforms, falling back to a placeholder, and ImageRequest's power-of-two sample
 * size. setUp points AppPaths.cacheDir at the app cache before every test, so saves and lookups
 * share one folder. source draws a bitmap whose two coloured halves let the assertions tell where
 * a crop was taken.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.RuntimeEnvironment;

import com.example.raccoon.dialogwidget.app.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private Context context;
    private File dir;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dir = new File(context.getCacheDir(), "cache");
        // AppPaths.cacheDir is a static field read by the code under test, so it is set before
        // each test.
        AppPaths.cacheDir = dir.getAbsolutePath();
    }

    /** Left half red, right half blue. */
    private static Bitmap source(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, w / 2f, h, p);
        p.setColor(Color.BLUE);
        c.drawRect(w / 2f, 0, w, h, p);
        return b;
    }

    /** Saved under the MD5 of its key as MusicView does, the file is found again through ImageCache. */
    @Test
    public void savedBitmapIsFoundByItsHashedName() {
        File file = new File(AppPaths.cacheDir, MD5Utils.encryptionMD5("cache_music_img".getBytes()));
        BitmapSaver.save(source(20, 10), file, Bitmap.CompressFormat.PNG, 100);
        // Looked up by the plain key; finding it shows that ImageCache hashes the key with
        // MD5Utils the same way the file name above was built.
        Bitmap cached = ImageCache.getBitmapFromDir(AppPaths.cacheDir, "cache_music_img");
        assertNotNull(cached);
        assertEquals(20, cached.getWidth());
        // A key with no file yields null rather than an exception.
        assertNull(ImageCache.getBitmapFromDir(AppPaths.cacheDir, "missing"));
    }

    /** Centre crop to the requested size, then rounded corners, as the image widgets load a file. */
    @Test
    public void fileIsLoadedCroppedToSizeAndRounded() throws Exception {
        File file = new File(dir, "photo.png");
        BitmapSaver.save(source(400, 100), file, Bitmap.CompressFormat.PNG, 100);

        // For a centre crop, 400x100 is scaled to cover 100x50, giving 200x50, and the middle 100
        // columns are kept. The red-blue boundary, at x 100 of the scaled image, then lands at x
        // 50, which is why x 30 is red and x 70 is blue.
        Bitmap b = ImageLoader.with(context).asBitmap().load(file.getAbsolutePath())
                .transform(new ImageTransform(), new RoundCornerTransform(10))
                .size(100, 50)
                .submit().get();

        assertEquals(100, b.getWidth());
        assertEquals(50, b.getHeight());
        // Cropped from the centre: the colour boundary stays in the middle.
        assertEquals(Color.RED, b.getPixel(30, 25));
        assertEquals(Color.BLUE, b.getPixel(70, 25));
        // Corners outside the radius are transparent.
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        assertEquals(0, Color.alpha(b.getPixel(99, 49)));
        assertEquals(255, Color.alpha(b.getPixel(10, 25)));
    }

    /** Fit centre keeps the whole image and its aspect ratio inside the target. */
    @Test
    public void fitCenterKeepsAspectRatio() throws Exception {
        // Fitting 400x100 into 100x100: the wider side limits the scale to 0.25, which gives
        // 100x25 rather than a padded square.
        Bitmap b = ImageLoader.with(context).asBitmap().load(source(400, 100))
                .transform(new FitCenterTransform()).size(100, 100).submit().get();
        assertEquals(100, b.getWidth());
        assertEquals(25, b.getHeight());
    }

    /** A missing file falls back to the placeholder; without one get() fails. */
    @Test
    public void missingSourceUsesPlaceholderOrFails() throws Exception {
        Bitmap b = ImageLoader.with(context).asBitmap().placeholder(android.R.drawable.ic_delete)
                .load(new File(dir, "none.png")).size(16, 16).submit().get();
        assertNotNull(b);
        try {
            // Without a placeholder, the load failure reaches get() wrapped in ExecutionException,
            // as Future.get reports a failed task.
            ImageLoader.with(context).asBitmap().load(new File(dir, "none.png")).submit().get();
            fail();
        } catch (ExecutionException expected) {
        }
    }

    /** Large files are decoded with a power-of-two sample size no smaller than the target. */
    @Test
    public void sampleSizeKeepsDecodedImageAtLeastTargetSize() {
        // From 4000x3000 toward 800x600, halving twice gives 1000x750, still at least the target;
        // a third halving (500x375) would fall below it, so the result is 4.
        assertEquals(4, ImageRequest.sampleSize(4000, 3000, 800, 600));
        // For 1000x1000, one halving gives 2000x1500; a second would make the height 750, under
        // 1000, so the result is 2.
        assertEquals(2, ImageRequest.sampleSize(4000, 3000, 1000, 1000));
        // A zero target never reduces the image, so the result is 1.
        assertEquals(1, ImageRequest.sampleSize(100, 100, 0, 0));
    }
}
