/*
 * Starts image requests bound to the application context; each asBitmap call returns a new
 * ImageRequest.
 */
package unnamed;

import android.content.Context;

/** Entry point of the image requests: {@code ImageLoader.with(ctx).asBitmap().load(x)...submit().get()}. */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        // Keeps the application context so that a request never holds an activity; the passed
        // context is used only when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest asBitmap() {
        return new ImageRequest(context);
    }

}
