/*
 * Builds a tiny two-frame GIF in a temporary folder, opens it through GifInfoHandle into a
 * GifDrawableWrapper and checks that the wrapper animates by itself. twoFrameGif assembles the
 * file in memory and writes it out. colourAfter polls the wrapper's current bitmap, sleeping
 * between reads, until a wanted colour shows or a timeout passes. One test follows red, blue, then
 * red again for endless play; the other waits for the scheduled flag to drop after a single pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import pl.droidsonroids.gif.GifInfoHandle;

/** The GIF widget's drawable (GIFImageView, CoreService's frame loop) on a GIF the test writes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GifDrawableWrapperTest {
    /**
     * newFile fails if the name already exists, so the fixed name a.gif relies on each test
     * getting a fresh folder that is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 2x1 GIF, colours red and blue; frame 0 all red, frame 1 all blue, 50 ms each, looping. */
    private File twoFrameGif(int loops) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write("GIF89a".getBytes());
        o.write(new byte[]{2, 0, 1, 0, (byte) 0x80, 0, 0});
        o.write(new byte[]{(byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF});
        o.write(new byte[]{0x21, (byte) 0xFF, 11});
        o.write("NETSCAPE2.0".getBytes());
        // The loops argument goes into the looping block; the tests pass 0 for endless play and 1
        // for a single pass, as their assertions show.
        o.write(new byte[]{3, 1, (byte) loops, 0, 0});
        // LZW, code size 3: clear, i, i, end
        byte[][] data = {{0x04, 0x0A}, {0x4C, 0x0A}};
        // Each entry of data is one frame's compressed pixels; the bytes around them are the same
        // for both frames.
        for (byte[] d : data) {
            o.write(new byte[]{0x21, (byte) 0xF9, 4, 0, 5, 0, 0, 0});
            o.write(new byte[]{0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, d[0], d[1], 0});
        }
        o.write(0x3B);
        File file = folder.newFile("a.gif");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(o.toByteArray());
        }
        return file;
    }

    /**
     * Returns the pixel at (1, 0) as soon as it equals wanted, or else the last pixel read once
     * timeoutMs has passed or a sleep was interrupted, so a failing assertion shows the colour
     * actually seen.
     */
    private static int colourAfter(GifDrawableWrapper gif, int wanted, long timeoutMs) {
        long end = SystemClock.uptimeMillis() + timeoutMs;
        int c;
        do {
            Bitmap frame = gif.getSource();
            c = frame.getPixel(1, 0);
        } while (c != wanted && SystemClock.uptimeMillis() < end && sleep());
        return c;
    }

    /**
     * Returning false on interrupt ends the polling loop in colourAfter instead of spinning
     * without pauses.
     */
    private static boolean sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }

    @Test
    public void framesAdvanceOnTheirOwnAtTheGifsDelays() throws Exception {
        GifDrawableWrapper gif = new GifDrawableWrapper(new GifInfoHandle(twoFrameGif(0).getPath()), null, null, true);
        // CoreService's loop: delay = duration / frameCount
        assertEquals(2, gif.getFrameCount());
        // Two frames of 50 ms give a total duration of 100 ms.
        assertEquals(100, gif.getDuration());
        assertEquals(0xFFFF0000, gif.getSource().getPixel(0, 0));
        assertEquals(0xFF0000FF, colourAfter(gif, 0xFF0000FF, 2000));
        // looping forever: back to the first frame
        assertEquals(0xFFFF0000, colourAfter(gif, 0xFFFF0000, 2000));
        // Stops the endless animation so its frame loop does not keep running after the test.
        gif.stop();
    }

    @Test
    public void aGifPlayedItsLoopCountStopsOnItsLastFrame() throws Exception {
        GifDrawableWrapper gif = new GifDrawableWrapper(new GifInfoHandle(twoFrameGif(1).getPath()), null, null, true);
        long end = SystemClock.uptimeMillis() + 2000;
        // The 2000 ms cap keeps the test from hanging if scheduled never clears.
        while (gif.scheduled && SystemClock.uptimeMillis() < end) {
            sleep();
        }
        assertTrue(!gif.scheduled);
        // After its single pass the animation rests on the last frame, blue, not on the first.
        assertEquals(0xFF0000FF, gif.getSource().getPixel(0, 0));
    }
}
