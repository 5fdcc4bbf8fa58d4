/*
 * Wraps NotificationCompat.Builder on one channel, with chained setters for title and text.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** Builds a notification on a channel; callers set the small icon through {@link #notification}. */
public class NotificationBuilder {
    private final NotificationCompat.Builder builder;
    // Template whose icon the built notification takes.
    public final Notification notification = new Notification();

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification build() {
        // The icon is read only here, so callers must set notification.icon before they call
        // build; later changes do not affect a notification already built.
        builder.setSmallIcon(notification.icon);
        // Each call returns a new Notification, and the builder can be used again.
        return builder.build();
    }
}
