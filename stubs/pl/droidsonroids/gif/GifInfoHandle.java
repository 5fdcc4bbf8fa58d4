/*
 * Plain-Java stand-in for android-gif-drawable's GifInfoHandle, whose native decoder cannot load
 * here. It reads a GIF (87a/89a) with its own LZW decoder and renders the frames one after the
 * other into a Bitmap, honouring frame delays, disposal methods, transparency and the NETSCAPE
 * loop count. Only the members the app calls are here. The "pointer" is a key into a table of
 * open handles.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class GifInfoHandle {
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);
    private static final Map<Long, GifInfoHandle> HANDLES = new ConcurrentHashMap<>();

    public final long gifInfoPtr;

    private final int width;
    private final int height;
    private final int loopCount;
    private final List<Frame> frames = new ArrayList<>();
    private final int[] canvas;
    private int[] saved;
    private int nextIndex;
    private int currentIndex = -1;
    private int currentLoop;

    private static final class Frame {
        int x, y, w, h, delay, disposal, transparent = -1;
        int[] pixels;
    }

    /**
     * A path that cannot be read, or data that is not a GIF with frames, ends here in an unchecked
     * IllegalArgumentException, while the library's constructors throw the checked GifIOException
     * instead.
     */
    public GifInfoHandle(String path) {
        this(readFile(path));
    }

    public GifInfoHandle(AssetFileDescriptor afd) {
        this(readDescriptor(afd));
    }

    private GifInfoHandle(byte[] data) {
        Parser p = new Parser(data);
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IllegalArgumentException("not a GIF");
        }
        p.pos = 6;
        width = p.u16();
        height = p.u16();
        int flags = p.u8();
        p.u8(); // background colour index
        p.u8(); // aspect ratio
        int[] globalTable = (flags & 0x80) != 0 ? p.colorTable(2 << (flags & 7)) : null;
        int loops = 1;
        int delay = 100, disposal = 0, transparent = -1;
        boolean done = false;
        while (!done && p.pos < data.length) {
            int block = p.u8();
            if (block == 0x21) {
                int label = p.u8();
                if (label == 0xF9) {
                    p.u8();
                    int gceFlags = p.u8();
                    // Delays of 10 ms or less play at 100 ms, as browsers do.
                    delay = p.u16() * 10;
                    if (delay <= 10) {
                        delay = 100;
                    }
                    int index = p.u8();
                    p.u8();
                    disposal = (gceFlags >> 2) & 7;
                    transparent = (gceFlags & 1) != 0 ? index : -1;
                } else if (label == 0xFF) {
                    byte[] app = p.subBlocks();
                    if (app.length >= 14 && new String(app, 0, 11).equals("NETSCAPE2.0") && app[11] == 1) {
                        loops = (app[12] & 0xFF) | (app[13] & 0xFF) << 8;
                    }
                } else {
                    p.subBlocks();
                }
            } else if (block == 0x2C) {
                Frame f = new Frame();
                f.x = p.u16();
                f.y = p.u16();
                f.w = p.u16();
                f.h = p.u16();
                int imgFlags = p.u8();
                int[] table = (imgFlags & 0x80) != 0 ? p.colorTable(2 << (imgFlags & 7)) : globalTable;
                int minCodeSize = p.u8();
                byte[] indices = decodeLzw(minCodeSize, p.subBlocks(), f.w * f.h);
                if ((imgFlags & 0x40) != 0) {
                    indices = deinterlace(indices, f.w, f.h);
                }
                f.delay = delay;
                f.disposal = disposal;
                f.transparent = transparent;
                f.pixels = new int[f.w * f.h];
                for (int i = 0; i < f.pixels.length; i++) {
                    int c = indices[i] & 0xFF;
                    f.pixels[i] = c == transparent || table == null || c >= table.length ? 0 : table[c];
                }
                frames.add(f);
                delay = 100;
                disposal = 0;
                transparent = -1;
            } else {
                done = true; // 0x3B trailer or unknown data
            }
        }
        if (frames.isEmpty() || width <= 0 || height <= 0) {
            throw new IllegalArgumentException("GIF without frames");
        }
        // The NETSCAPE value counts repeats, 0 meaning forever; without it the GIF plays once.
        loopCount = loops;
        canvas = new int[width * height];
        gifInfoPtr = NEXT_PTR.getAndIncrement();
        HANDLES.put(gifInfoPtr, this);
    }

    /**
     * Renders the next frame into the bitmap; returns the delay in ms before the next one, or -1
     * once the last loop has ended.
     */
    public static long renderFrame(long ptr, Bitmap bitmap) {
        GifInfoHandle h = HANDLES.get(ptr);
        if (h == null) {
            return -1;
        }
        synchronized (h) {
            if (h.loopCount != 0 && h.currentLoop >= h.loopCount) {
                return -1;
            }
            Frame f = h.frames.get(h.nextIndex);
            h.compose(f);
            h.currentIndex = h.nextIndex;
            bitmap.setPixels(h.canvas, 0, h.width, 0, 0,
                    Math.min(h.width, bitmap.getWidth()), Math.min(h.height, bitmap.getHeight()));
            h.nextIndex++;
            if (h.nextIndex == h.frames.size()) {
                h.nextIndex = 0;
                h.currentLoop++;
                if (h.loopCount != 0 && h.currentLoop >= h.loopCount) {
                    return -1;
                }
            }
            return f.delay;
        }
    }

    public static int getCurrentFrameIndex(long ptr) {
        GifInfoHandle h = HANDLES.get(ptr);
        return h == null ? -1 : h.currentIndex;
    }

    public static int getCurrentLoop(long ptr) {
        GifInfoHandle h = HANDLES.get(ptr);
        return h == null ? 0 : h.currentLoop;
    }

    public static int getLoopCount(long ptr) {
        GifInfoHandle h = HANDLES.get(ptr);
        return h == null ? 0 : h.loopCount;
    }

    /** Number of frames. */
    public int getNumberOfFrames() {
        return frames.size();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** One loop's length in ms. */
    public int getDuration() {
        int sum = 0;
        for (Frame f : frames) {
            sum += f.delay;
        }
        return sum;
    }

    private void compose(Frame f) {
        // Disposal of the frame shown before this one
        if (currentIndex >= 0) {
            Frame prev = frames.get(currentIndex);
            if (prev.disposal == 2) {
                fill(prev, null);
            } else if (prev.disposal == 3 && saved != null) {
                System.arraycopy(saved, 0, canvas, 0, canvas.length);
            }
        }
        if (nextIndex == 0) {
            java.util.Arrays.fill(canvas, 0);
        }
        if (f.disposal == 3) {
            saved = canvas.clone();
        }
        fill(f, f.pixels);
    }

    private void fill(Frame f, int[] pixels) {
        for (int row = 0; row < f.h; row++) {
            int y = f.y + row;
            if (y >= height) {
                break;
            }
            for (int col = 0; col < f.w; col++) {
                int x = f.x + col;
                if (x >= width) {
                    break;
                }
                if (pixels == null) {
                    canvas[y * width + x] = 0;
                } else {
                    int c = pixels[row * f.w + col];
                    if (c != 0 || f.transparent < 0) {
                        canvas[y * width + x] = c;
                    }
                }
            }
        }
    }

    private static byte[] decodeLzw(int minCodeSize, byte[] data, int pixelCount) {
        byte[] out = new byte[pixelCount];
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096];
        byte[] firstByte = new byte[4096];
        int[] length = new int[4096];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
            firstByte[i] = (byte) i;
            length[i] = 1;
        }
        int codeSize = minCodeSize + 1;
        int next = end + 1;
        int prev = -1;
        int bits = 0, buffer = 0, outPos = 0;
        byte[] stack = new byte[4097];
        for (int i = 0; i < data.length && outPos < pixelCount; i++) {
            buffer |= (data[i] & 0xFF) << bits;
            bits += 8;
            while (bits >= codeSize && outPos < pixelCount) {
                int code = buffer & ((1 << codeSize) - 1);
                buffer >>>= codeSize;
                bits -= codeSize;
                if (code == clear) {
                    codeSize = minCodeSize + 1;
                    next = end + 1;
                    prev = -1;
                    continue;
                }
                if (code == end) {
                    return out;
                }
                int cur = code;
                byte first;
                if (prev == -1) {
                    if (code >= clear) {
                        return out;
                    }
                    out[outPos++] = suffix[code];
                    prev = code;
                    continue;
                }
                boolean known = code < next;
                if (!known && code != next) {
                    return out; // corrupt data
                }
                first = known ? firstByte[code] : firstByte[prev];
                if (next < 4096) {
                    prefix[next] = prev;
                    suffix[next] = first;
                    firstByte[next] = firstByte[prev];
                    length[next] = length[prev] + 1;
                    next++;
                    if (next == (1 << codeSize) && codeSize < 12) {
                        codeSize++;
                    }
                }
                int sp = 0;
                while (cur >= clear) {
                    stack[sp++] = suffix[cur];
                    cur = prefix[cur];
                }
                stack[sp++] = suffix[cur];
                while (sp > 0 && outPos < pixelCount) {
                    out[outPos++] = stack[--sp];
                }
                prev = code;
            }
        }
        return out;
    }

    private static byte[] deinterlace(byte[] in, int w, int h) {
        byte[] out = new byte[in.length];
        int[] starts = {0, 4, 2, 1};
        int[] steps = {8, 8, 4, 2};
        int row = 0;
        for (int pass = 0; pass < 4; pass++) {
            for (int y = starts[pass]; y < h; y += steps[pass]) {
                System.arraycopy(in, row * w, out, y * w, w);
                row++;
            }
        }
        return out;
    }

    private static byte[] readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readDescriptor(AssetFileDescriptor afd) {
        try (InputStream in = afd.createInputStream()) {
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Parser {
        final byte[] data;
        int pos;

        Parser(byte[] data) {
            this.data = data;
        }

        int u8() {
            return pos < data.length ? data[pos++] & 0xFF : 0;
        }

        int u16() {
            return u8() | u8() << 8;
        }

        int[] colorTable(int size) {
            int[] table = new int[size];
            for (int i = 0; i < size; i++) {
                table[i] = 0xFF000000 | u8() << 16 | u8() << 8 | u8();
            }
            return table;
        }

        byte[] subBlocks() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size;
            while (pos < data.length && (size = u8()) > 0) {
                int n = Math.min(size, data.length - pos);
                out.write(data, pos, n);
                pos += n;
            }
            return out.toByteArray();
        }
    }
}
