/*
 * Fetches typefaces from a font provider and caches them by a string key. requestFont first checks
 * typefaceCache; on a miss it calls FontProvider.fetchFonts, reduces the provider and per-font
 * result codes to one status, and builds and caches the typeface only when that status is 0. A
 * lock, a pending-request map and a single-thread background executor are held alongside for
 * callers.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontLoader {

    /**
     * Either carries a typeface with status 0, or a nonzero status with a null typeface.
     */
    public static final class FontResult {
        @SuppressLint("WrongConstant")
        public FontResult(Typeface t) {
            status = 0;
            typeface = t;
        }

        public FontResult(int status) {
            super();
            typeface = null;
            this.status = status;
        }

        public final Typeface typeface;
        // 0 for success
        public final int status;

    }

    public static final FontCache<String, Typeface> typefaceCache = new FontCache<>(16);

    /**
     * extra is used only as the cache key, and i is passed on to buildTypeface.
     */
    public static FontResult requestFont(String extra, Context context, FontRequest request, int i) {
        // check cache
        Typeface t = typefaceCache.get(extra);
        if (t != null) {
            return new FontResult(t);
        }

        FontFamilyResult result;
        try {
            result = FontProvider.fetchFonts(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(-1);
        }

        // Status starts at -3 and keeps it for provider codes other than 0 and 1. A provider code
        // of 1 gives -2, and a missing package gives -1 earlier. For code 0, an empty font list
        // leaves 1.
        int statusCode = -3;
        resultCode:
        if (result.resultCode == 0) {

            statusCode = 1;
            // See if we can find the non-failing result.
            final boolean isEmptyResult = result.fonts == null || result.fonts.length == 0;

            if (!isEmptyResult) {
                // The first font with a nonzero code decides the status: a negative code maps to
                // -3, a positive code is passed through (for example 2 gives 2). The labeled break
                // then skips the success assignment.
                for (FontInfo info : result.fonts) {
                    if (info.resultCode != 0) {
                        if (info.resultCode < 0) {
                            // Negative result code means there's an unexpected error.
                            statusCode = -3;

                        } else {
                            statusCode = info.resultCode;
                        } break resultCode;
                    }
                }

                // No problems. Set success code.
                statusCode = 0;
            }

        } else if (result.resultCode == 1) {
            statusCode = -2;
        }

        if (statusCode != 0) {
            return new FontResult(statusCode);
        }

        // Only a fully successful fetch reaches this point; a null build result is reported as -3
        // and nothing is cached.
        Typeface typeface = TypefaceCompat.impl.buildTypeface(context, null, result.fonts, i);
        if (typeface != null) {
            typefaceCache.put(extra, typeface);
            return new FontResult(typeface);
        } else {
            return new FontResult(-3);
        }
    }

    public static final Object lock = new Object();

    public static final PendingRequestMap<String, ArrayList<EventListener2<FontResult>>> pendingRequests = new PendingRequestMap<>();

    public static final ExecutorService requestExecutor;

    static {
        PriorityThreadFactory factory = new PriorityThreadFactory("fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND);
        // With zero core threads, at most one thread and an unbounded queue, queued tasks run one
        // at a time. The thread exits after 10 seconds idle and is started again when new work
        // arrives.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(), factory);
        executor.allowCoreThreadTimeOut(true);
        requestExecutor = executor;
    }
}
