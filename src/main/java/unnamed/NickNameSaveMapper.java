/*
 * Maps a nickname-change API response to the stored login info. On success it writes the new
 * nickname to LoginInfo, saves it, shows the server's message as a toast and returns that
 * LoginInfo. Every other outcome throws.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NickNameSaveMapper implements Function {
    public final String nickName;
    public final NickNamePresenter source;

    public NickNameSaveMapper(NickNamePresenter source, String nickName) {
        this.source = source;
        this.nickName = nickName;
    }

    @Override
    public Object apply(Object o) {
        ApiResponse response = (ApiResponse) o;
        // A non-200 status or a missing body throws ResponseException with the error body. A 200
        // response with a nonzero code throws RuntimeException carrying the server message.
        if (response.rawResponse.statusCode == 200 && response.body != null) {
            if (((BaseResp) response.body).getCode() == 0) {
                LoginInfo loginInfo = LoginInfo.get();
                loginInfo.setUserNick(nickName);
                loginInfo.save();
                //显示提示消息

                FrameWorkWidget.showToast(source.getContext(), ((BaseResp) response.body).getMsg());
                return loginInfo;
            } else {
                throw new RuntimeException(((BaseResp) response.body).getMsg());
            }
        } else {
            throw new ResponseException(response.errorBody);
        }
    }
}
