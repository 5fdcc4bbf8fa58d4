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
 * Each {placeholder} in a path is paired with a parameter whose annotation carries the same name.
 * Rename both sides together or the pairing breaks.
 */
public interface DialogApi {

    /**
     * loginWechat and login are the only calls here that take no map argument.
     */
    @fc1("/dialogwidget/user/login/wx/{code}")
    qy0<kb1<LoginResp>> loginWechat(@sc1("code") String code);

    @oc1("/dialogwidget/user/login")
    qy0<kb1<LoginResp>> login(@tc1("zone") String zone, @tc1("phone") String phone,
                              @tc1("code") String code);

    /**
     * Unlike most calls, this one returns ta1<LoginResp> with no kb1 wrapper.
     */
    @fc1("/dialogwidget/user/new/info")
    ta1<LoginResp> getNewUserInfo(@jc1 Map<String, String> map);

    @fc1("/dialogwidget/weather/city/{name}")
    qy0<kb1<QueryCityResp>> queryCity(@jc1 Map<String, String> map, @sc1("name") String name);

    @pc1("/dialogwidget/user/nick")
    qy0<kb1<BaseResp>> updateNick(@jc1 Map<String, String> map, @tc1("nick") String nick);

    @fc1("/dialogwidget/user/del/account")
    qy0<kb1<BaseResp>> deleteAccount(@jc1 Map<String, String> map);

    @fc1("/dialogwidget/user/nick/list/{nick}")
    qy0<kb1<QueryUserResp>> searchUsersByNick(@jc1 Map<String, String> map, @sc1("nick") String nick);

    @oc1("/dialogwidget/chat/set")
    qy0<kb1<BaseResp>> setChatWithFriend(@jc1 Map<String, String> map, @tc1("friendId") String friendId);

    /**
     * Here zone, phone and code go into the path, while login passes the same three values through
     * tc1 parameters.
     */
    @fc1("/dialogwidget/user/bind/phone/{zone}/{phone}/{code}")
    qy0<kb1<LoginResp>> bindPhone(@jc1 Map<String, String> map,
                                  @sc1("zone") String zone, @sc1("phone") String phone,
                                  @sc1("code") String code);

    @fc1("/dialogwidget/user/bind/wx/{code}")
    qy0<kb1<LoginResp>> bindWechat(@jc1 Map<String, String> map,
                                   @sc1("code") String code);

    // ------- check in ---------------

    @fc1("/dialogwidget/check_in/finish/{itemId}")
    qy0<kb1<CheckInFinishResp>> finishCheckIn(@jc1 Map<String, String> map,
                                              @sc1("itemId") String itemId);

    /**
     * date is passed as a long, and title is placed directly into the path.
     */
    @oc1("/dialogwidget/check_in/add/{date}/{title}")
    qy0<kb1<CheckInAddResp>> addCheckIn(@jc1 Map<String, String> map,
                                        @sc1("date") long date, @sc1("title") String title);

    @oc1("/dialogwidget/check_in/click/{date}/{itemId}")
    qy0<kb1<CheckInClickResp>> clickCheckIn(@jc1 Map<String, String> map,
                                            @sc1("date") long date, @sc1("itemId") String itemId);

    @oc1("/dialogwidget/check_in/edit/title/{itemId}/{newTitle}")
    qy0<kb1<BaseResp>> editCheckInTitle(@jc1 Map<String, String> map,
                                        @sc1("itemId") String itemId, @sc1("newTitle") String newTitle);

    @bc1("/dialogwidget/check_in/del/{itemId}")
    qy0<kb1<BaseResp>> deleteCheckIn(@jc1 Map<String, String> map,
                                     @sc1("itemId") String itemId);


    /**
     * The code goes in through an ac1 map, not as a single named value.
     */
    @oc1("/dialogwidget/vip/code")
    qy0<kb1<BaseResp>> redeemVipCode(@jc1 Map<String, String> map,
                                     @ac1 Map<String, String> code);

    /**
     * Both pay-order calls take the header map and a type path value, and both return
     * PayOrderResp.
     */
    @fc1("/dialogwidget/wx/pay/order/{type}")
    qy0<kb1<PayOrderResp>> createWechatPayOrder(@jc1 Map<String, String> header,
                                                @sc1("type") String type);

    @fc1("/dialogwidget/pay/alipay/order/{type}")
    qy0<kb1<PayOrderResp>> createAlipayOrder(@jc1 Map<String, String> header,
                                             @sc1("type") String type);

    // download file

    @fc1
    @wc1
    ta1<t31> downloadFile(@yc1 String str);
}
