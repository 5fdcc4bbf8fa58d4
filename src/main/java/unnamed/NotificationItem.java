/*
 * Notification data carried between components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

//数据实体类
public class NotificationItem implements Parcelable {
    public String title;
    public String subtitle;
    public String summary;
    public String tag;
    public String url;
    public Bitmap largeIcon;
    public Bitmap icon;
    public long timestamp;

    /**
     * The field constructor does not set these, so they stay null unless assigned directly; the
     * parcel round trip still carries them.
     */
    public String packageName;
    public PendingIntent pendingIntent;

    public NotificationItem(String title, String subtitle, String summary, String tag,
                            Bitmap largeIcon, Bitmap icon, long timestamp) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.tag = tag;
        this.largeIcon = largeIcon;
        this.icon = icon;
        this.timestamp = timestamp;
    }


    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in NotificationItem(Parcel) field for field; moving
        // or inserting a write shifts every later read.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(summary);
        dest.writeString(tag);
        dest.writeString(url);
        dest.writeParcelable(largeIcon, flags);
        dest.writeParcelable(icon, flags);
        dest.writeLong(timestamp);
        dest.writeString(packageName);
        dest.writeParcelable(pendingIntent, flags);
    }

    /**
     * Android finds this by the name CREATOR when unparceling; createFromParcel hands the parcel
     * to the Parcel constructor.
     */
    public static final Creator<NotificationItem> CREATOR = new Creator() {
        @Override
        public NotificationItem createFromParcel(Parcel source) {
            return new NotificationItem(source);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };


    public NotificationItem(Parcel dest) {
        title = dest.readString();
        subtitle = dest.readString();
        summary = dest.readString();
        tag = dest.readString();
        url = dest.readString();
        // Parcelable fields are read with their own class loaders to match writeParcelable; a null
        // written there reads back as null.
        largeIcon = dest.readParcelable(Bitmap.class.getClassLoader());
        icon = dest.readParcelable(Bitmap.class.getClassLoader());
        timestamp = dest.readLong();
        packageName = dest.readString();
        pendingIntent = dest.readParcelable(PendingIntent.class.getClassLoader());
    }
}
