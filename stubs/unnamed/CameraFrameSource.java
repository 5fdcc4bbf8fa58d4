package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the device camera that ColorCaptureActivity samples colours from: no camera is
 * reachable here, so each frame is a plain picture whose left half and right half have different
 * colours, and next frames step through a few colours.
 */
public class CameraFrameSource {
    public static int[] COLORS = {Color.parseColor("#ff5722"), Color.parseColor("#3f51b5"),
            Color.parseColor("#4caf50"), Color.parseColor("#ffeb3b")};
    public int frame;

    public Bitmap nextFrame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int left = COLORS[frame % COLORS.length];
        int right = COLORS[(frame + 1) % COLORS.length];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        frame++;
        return bitmap;
    }
}
