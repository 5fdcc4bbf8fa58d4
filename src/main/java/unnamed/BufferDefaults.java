/*
 * Reads the buffer size from a system property, defaulting to 128, never below 1.
 */
package unnamed;

public abstract class BufferDefaults<T> {
    public static final int bufferSize;

    static {
        bufferSize = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));
    }
}
