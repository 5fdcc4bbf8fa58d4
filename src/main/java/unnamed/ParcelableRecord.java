/*
 * Flattens four fields into a Parcel and rebuilds them through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRecord implements Parcelable {
    public int level;
    public String subtitle;
    public String title;
    public int code;

    /**
     * The argument order (code, subtitle, title, level) differs from the write order, so new
     * ParcelableRecord(7, "s", "t", 2) sets code 7 and level 2.
     */
    public ParcelableRecord(int code, String subtitle, String title, int level) {
        this.level = level;
        this.subtitle = subtitle;
        this.title = title;
        this.code = code;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeInt(code);

    }

    /**
     * Reads in the same order writeToParcel writes, level, subtitle, title, code; swapping the two
     * int reads would exchange level and code.
     */
    public ParcelableRecord(Parcel src) {
        level = src.readInt();
        subtitle = src.readString();
        title = src.readString();
        code = src.readInt();

    }

    public static final Creator<ParcelableRecord> CREATOR
            = new Creator<ParcelableRecord>() {
        @Override
        public ParcelableRecord createFromParcel(Parcel source) {
            return new ParcelableRecord(source);
        }

        @Override
        public ParcelableRecord[] newArray(int size) {
            return new ParcelableRecord[size];
        }
    };
}
