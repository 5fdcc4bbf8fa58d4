/*
 * Declares the dialogwidget server endpoints as annotated interface methods. Each method pairs a
 * verb annotation (RequestPath, PostPath, PutPath or DeletePath) with a path. Braces in the path
 * are filled from the ParamName arguments of the same name. RequestParam arguments carry separate
 * named values. Every method except loginWechat, login and downloadFile takes a ParamTag map
 * first. Most return Observable<ApiResponse<...>>, while getNewUserInfo and downloadFile return
 * Call2.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInClickResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.bean.PayOrderResp;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;
import com.example.raccoon.dialogwidget.app.bean.QueryUserResp;

import java.util.Map;

/**
 * A ParamName value must match its placeholder exactly, e.g. ParamName("itemId") fills {itemId}; a
 * mismatch would leave that placeholder unfilled.
 */
public interface DialogApi {

    /**
     * The WeChat code becomes the last path segment, and no ParamTag map is passed.
     */
    @RequestPath("/dialogwidget/user/login/wx/{code}")
    Observable<ApiResponse<LoginResp>> loginWechat(@ParamName("code") String code);

    /**
     * POST to a fixed path with zone, phone and code as named RequestParam values.
     */
    @PostPath("/dialogwidget/user/login")
    Observable<ApiResponse<LoginResp>> login(@RequestParam("zone") String zone, @RequestParam("phone") String phone,
                              @RequestParam("code") String code);

    /**
     * Unlike most calls, this one returns Call2<LoginResp> with no ApiResponse wrapper.
     */
    @RequestPath("/dialogwidget/user/new/info")
    Call2<LoginResp> getNewUserInfo(@ParamTag Map<String, String> map);

    /**
     * The city name fills {name}, and the map comes first as in the other authenticated calls.
     */
    @RequestPath("/dialogwidget/weather/city/{name}")
    Observable<ApiResponse<QueryCityResp>> queryCity(@ParamTag Map<String, String> map, @ParamName("name") String name);

    /**
     * The only PutPath endpoint, and the new nick is sent as a RequestParam.
     */
    @PutPath("/dialogwidget/user/nick")
    Observable<ApiResponse<BaseResp>> updateNick(@ParamTag Map<String, String> map, @RequestParam("nick") String nick);

    /**
     * Takes nothing beyond the ParamTag map, so the path has no placeholders.
     */
    @RequestPath("/dialogwidget/user/del/account")
    Observable<ApiResponse<BaseResp>> deleteAccount(@ParamTag Map<String, String> map);

    /**
     * The searched nick is placed in the path as {nick}.
     */
    @RequestPath("/dialogwidget/user/nick/list/{nick}")
    Observable<ApiResponse<QueryUserResp>> searchUsersByNick(@ParamTag Map<String, String> map, @ParamName("nick") String nick);

    /**
     * Posts the friend id as a RequestParam rather than in the path.
     */
    @PostPath("/dialogwidget/chat/set")
    Observable<ApiResponse<BaseResp>> setChatWithFriend(@ParamTag Map<String, String> map, @RequestParam("friendId") String friendId);

    /**
     * Here zone, phone and code go into the path, while login passes the same three values through
     * RequestParam parameters.
     */
    @RequestPath("/dialogwidget/user/bind/phone/{zone}/{phone}/{code}")
    Observable<ApiResponse<LoginResp>> bindPhone(@ParamTag Map<String, String> map,
                                  @ParamName("zone") String zone, @ParamName("phone") String phone,
                                  @ParamName("code") String code);

    /**
     * Same path shape as loginWechat under bind, but it also takes the ParamTag map.
     */
    @RequestPath("/dialogwidget/user/bind/wx/{code}")
    Observable<ApiResponse<LoginResp>> bindWechat(@ParamTag Map<String, String> map,
                                   @ParamName("code") String code);

    // ------- check in ---------------

    @RequestPath("/dialogwidget/check_in/finish/{itemId}")
    Observable<ApiResponse<CheckInFinishResp>> finishCheckIn(@ParamTag Map<String, String> map,
                                              @ParamName("itemId") String itemId);

    /**
     * The date is a long and, together with the title, fills two path segments in that order.
     */
    @PostPath("/dialogwidget/check_in/add/{date}/{title}")
    Observable<ApiResponse<CheckInAddResp>> addCheckIn(@ParamTag Map<String, String> map,
                                        @ParamName("date") long date, @ParamName("title") String title);

    /**
     * Takes the same long date as addCheckIn, with an item id in place of the title.
     */
    @PostPath("/dialogwidget/check_in/click/{date}/{itemId}")
    Observable<ApiResponse<CheckInClickResp>> clickCheckIn(@ParamTag Map<String, String> map,
                                            @ParamName("date") long date, @ParamName("itemId") String itemId);

    /**
     * Both the item id and the new title go into the path.
     */
    @PostPath("/dialogwidget/check_in/edit/title/{itemId}/{newTitle}")
    Observable<ApiResponse<BaseResp>> editCheckInTitle(@ParamTag Map<String, String> map,
                                        @ParamName("itemId") String itemId, @ParamName("newTitle") String newTitle);

    /**
     * The only DeletePath endpoint, and it is keyed by the item id in the path.
     */
    @DeletePath("/dialogwidget/check_in/del/{itemId}")
    Observable<ApiResponse<BaseResp>> deleteCheckIn(@ParamTag Map<String, String> map,
                                     @ParamName("itemId") String itemId);


    /**
     * The code goes in through an EncodedParam map, not as a single named value.
     */
    @PostPath("/dialogwidget/vip/code")
    Observable<ApiResponse<BaseResp>> redeemVipCode(@ParamTag Map<String, String> map,
                                     @EncodedParam Map<String, String> code);

    /**
     * The type fills the last segment; here the map parameter is named header.
     */
    @RequestPath("/dialogwidget/wx/pay/order/{type}")
    Observable<ApiResponse<PayOrderResp>> createWechatPayOrder(@ParamTag Map<String, String> header,
                                                @ParamName("type") String type);

    /**
     * Unlike createWechatPayOrder, pay comes before the provider name in this path.
     */
    @RequestPath("/dialogwidget/pay/alipay/order/{type}")
    Observable<ApiResponse<PayOrderResp>> createAlipayOrder(@ParamTag Map<String, String> header,
                                             @ParamName("type") String type);

    // download file

    @RequestPath
    @Streaming
    Call2<ResponseBody> downloadFile(@RequestUrl String str);
}
