/*
 * Delivers data to a MediaBrowserService.Result, converting it by runtime type. A List of Parcels
 * becomes a list of MediaItems and one Parcel becomes one MediaItem. Anything else, including
 * null, is sent as null.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

public class ResultSender<T> {
    public MediaBrowserService.Result result;

    public ResultSender(MediaBrowserService.Result result) {
        this.result = result;
    }

    public void send(T data) {
        if (data instanceof List) {
            //noinspection unchecked
            result.sendResult(buildMediaList(
                    (List<Parcel>) data));
        } else if (data instanceof Parcel) {
            Parcel parcel = (Parcel) data;
            // Reading restarts at position 0 and the parcel is recycled afterwards, so a caller
            // must not use a parcel again once it has been sent.
            parcel.setDataPosition(0);
            result.sendResult(
                    MediaBrowser.MediaItem
                            .CREATOR
                            .createFromParcel(parcel));
            parcel.recycle();
        } else {
            result.sendResult(null);
        }
    }

    private List<MediaBrowser.MediaItem> buildMediaList(
            List<Parcel> list) {
        // A null list gives null, but send only reaches this method with a non-null List.
        if (list == null) return null;
        List<MediaBrowser.MediaItem> mediaItems = new ArrayList<>();
        for (Parcel parcel : list) {
            parcel.setDataPosition(0);
            mediaItems.add(MediaBrowser.MediaItem
                    .CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
        return mediaItems;
    }
}
