/*
 * Unwraps an ApiResponse to its BaseResp body, returning it only on status 200 with a body whose
 * code is 0.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;

public class BaseRespExtractor implements Function {

    public BaseRespExtractor(ApiClient client) {}

    @Override
    public Object apply(Object o) {
        ApiResponse r = (ApiResponse) o;
        if(r.rawResponse.statusCode == 200 && r.body != null){
            // A nonzero code throws its message, while other statuses throw ResponseException.
            if(((BaseResp) r.body).getCode() == 0){
                return (BaseResp) r.body;
            }else{
                throw new RuntimeException(((BaseResp) r.body).getMsg());
            }
        } else {
            throw new ResponseException(r.errorBody);
        }
    }
}
