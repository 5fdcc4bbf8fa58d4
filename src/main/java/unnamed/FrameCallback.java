/*
 * Single callback that receives the loop number when a GIF finishes a loop.
 */
package unnamed;

/**
 * Told the loop number when a GIF has shown its last frame.
 */
public interface FrameCallback {
    void onFrameChanged(int loopNumber);
}
