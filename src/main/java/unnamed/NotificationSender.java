/*
 * Posts notifications through the system service, looked up once per sender.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts notifications through the system NotificationManager. */
public class NotificationSender {
    public final NotificationManager manager;

    public NotificationSender(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void send(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown under that id.
        manager.notify(id, notification);
    }
}
