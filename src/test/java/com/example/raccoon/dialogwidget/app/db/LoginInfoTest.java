package com.example.raccoon.dialogwidget.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginInfoTest {

    private static LoginResp resp(String nick) {
        return new Gson().fromJson("{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":\"u1\",\"userNick\":\"" + nick
                + "\",\"token\":\"t\",\"vipExpiryDate\":\"1700000000000\"}}", LoginResp.class);
    }

    @Test
    public void cacheReplacesTheAccountAndClearSignsOut() {
        assertNull(LoginInfo.get());
        long before = System.currentTimeMillis();
        LoginInfo.cache(resp("甲"));
        LoginInfo.cache(resp("乙"));

        LoginInfo info = LoginInfo.get();
        assertEquals(1, LitePal.findAll(LoginInfo.class).size());
        assertEquals("u1", info.getUserId());
        assertEquals("乙", info.getUserNick());
        assertEquals(1700000000000L, Long.parseLong(LitePal.findFirst(LoginInfo.class).getVipExpiryDate()));
        assertTrue(info.getUpdateTime() >= before);

        // as NickNameSaveMapper
        info.setUserNick("丙");
        assertTrue(info.save());
        assertEquals("丙", LoginInfo.get().getUserNick());

        LoginInfo.clear();
        assertNull(LoginInfo.get());
    }
}
