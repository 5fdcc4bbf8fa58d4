/*
 * Turns a check-in finish API response into its body. When the HTTP status is 200 and the body's
 * code is 0, it also marks the fragment's check-in item finished and saves it. In every other case
 * it throws.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.checkin.activity.CheckInDetailActivity;

public class CheckInFinishCallback implements Function<ApiResponse<CheckInFinishResp>, CheckInFinishResp> {
    public final CheckInDetailActivity.CheckInDetailFragment detailHolder;
    public CheckInFinishCallback(CheckInDetailActivity.CheckInDetailFragment f) {
        this.detailHolder = f;
    }
    @Override
    public CheckInFinishResp apply(ApiResponse<CheckInFinishResp> resp) {
        // A non-200 status or a null body throws ResponseException with the error body. A body
        // with a nonzero code throws RuntimeException with the body's message.
        if (resp.rawResponse.statusCode == 200 && resp.body != null) {
            if (resp.body.getCode() == 0) {
                // Status 1 and the server's finish time are set on the shared item before update
                // saves it under its id.
                this.detailHolder.checkInItem.setStatus(1);
                this.detailHolder.checkInItem.setFinishTime(resp.body.getFinishTime());
                CheckInItem item = this.detailHolder.checkInItem;
                item.update(item.getId());
                return resp.body;
            }
            else
                throw new RuntimeException(resp.body.getMsg());
        }
        else
            throw new ResponseException(resp.errorBody);
    }
}
