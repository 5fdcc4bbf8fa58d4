package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;

public class BaseRespExtractor implements Function {

    public BaseRespExtractor(ApiClient client) {}

    @Override
    public Object apply(Object o) {
        ApiResponse r = (ApiResponse) o;
        if(r.status.code == 200 && r.data != null){
            if(((BaseResp) r.data).getCode() == 0){
                return (BaseResp) r.data;
            }else{
                // A non-zero business code fails with the server's message.
                throw new RuntimeException(((BaseResp) r.data).getMsg());
            }
        } else {
            // A non-200 status or null data fails with the response detail.
            throw new ResponseException(r.detail);
        }
    }
}
