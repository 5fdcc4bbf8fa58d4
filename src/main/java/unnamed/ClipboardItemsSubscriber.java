/*
 * Handles the server's answer to an add request. A non-200 status or a missing body throws
 * ResponseException with the error body, and a nonzero code throws with the server's message.
 * Otherwise the returned data becomes a new CheckInItem that is saved locally.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

/**
 * Stores the item the server created (on the request's thread); a refused request goes on as an
 * error.
 */
public class ClipboardItemsSubscriber implements Consumer<ApiResponse<CheckInAddResp>> {
    public final AddCheckInItemAction action;

    public ClipboardItemsSubscriber(AddCheckInItemAction action) {
        this.action = action;
    }

    @Override
    public void accept(ApiResponse<CheckInAddResp> resp) {
        if (resp.rawResponse.statusCode != 200 || resp.body == null) {
            throw new ResponseException(resp.errorBody);
        }
        if (resp.body.getCode() != 0) {
            throw new RuntimeException(resp.body.getMsg());
        }
        CheckInDownloadReps.DataBean data = resp.body.getData();
        // Each field of the server's data is copied into a fresh row, and save inserts that row.
        CheckInItem item = new CheckInItem();
        item.setUid(data.getCheckInItemId());
        item.setTitle(data.getCheckInTitle());
        item.setStatus(data.getCheckInStatus());
        item.setCreateTime(data.getCheckInCreateTime());
        item.setFinishTime(data.getCheckInFinishTime());
        item.save();
    }
}
