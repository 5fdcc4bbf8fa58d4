/*
 * Maps a pay-order API response to a WxPayParam: only HTTP 200 with a non-null body whose code is
 * 0 yields data, converted by WidgetUtils; every other case throws a RuntimeException.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;
import com.example.raccoon.dialogwidget.app.bean.WxPayParam;

public class PayOrderResponseMapper implements Function {
    public PayOrderResponseMapper(DialogHost dialogHost) {
    }

    @Override
    public Object apply(Object o) {
        ApiResponse kb = (ApiResponse) o;
        if (kb.rawResponse.statusCode == 200
                && kb.body != null) {
            // A non-zero code throws with the server's own message as the exception text.
            if (((PayOrderResp) kb.body).getCode() != 0) {
                throw new RuntimeException(((PayOrderResp) kb.body).getMsg());
            } else {
                return WidgetUtils.convert(((PayOrderResp) kb.body).getData(), WxPayParam.class);
            }
        } else {
            throw new RuntimeException("服务器错误");
        }
    }
}
