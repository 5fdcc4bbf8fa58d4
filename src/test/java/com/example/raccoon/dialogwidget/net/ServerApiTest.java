package com.example.raccoon.dialogwidget.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.raccoon.dialogwidget.app.bean.BaseResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInAddResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInClickResp;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.app.bean.Hitokoto;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;
import com.example.raccoon.dialogwidget.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Call2;
import unnamed.CheckInApi;
import unnamed.DialogApi;
import unnamed.Disposable;
import unnamed.HitokotoApi;
import unnamed.HtmlElement;
import unnamed.HttpConnection;
import unnamed.Observable;
import unnamed.Observer;
import unnamed.RequestInterceptor;
import unnamed.ResponseException;
import unnamed.ServerConfig;

/**
 * The app's own API interfaces, built by the Retrofit copy over OkHttp, against the replacement
 * servers in stubs/ (reached through the host setting).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerApiTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
    }

    /** Signs in through the SMS stand-in and the login endpoint; the token goes to ServerConfig. */
    private static DialogApi signIn(String phone) throws Exception {
        String sms = StubServers.start() + "/dialogwidget/stub/sms/86/" + phone;
        String issued;
        try (okhttp3.Response sent = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(sms).build()).execute()) {
            issued = com.google.gson.JsonParser.parseString(sent.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("code").getAsString();
        }
        DialogApi api = ServerConfig.createApi();
        LoginResp login = await(api.login("86", phone, issued)).body;
        assertEquals(0, login.getCode());
        ServerConfig.token = login.getData().getToken();
        return api;
    }

    private static <T> T await(Observable<T> observable) throws InterruptedException {
        final List<Object> result = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done = new CountDownLatch(1);
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                result.add(t);
            }

            @Override
            public void onError(Throwable e) {
                result.add(e);
                done.countDown();
            }

            @Override
            public void onComplete() {
                done.countDown();
            }
        });
        assertTrue("no answer in time", done.await(10, TimeUnit.SECONDS));
        Object first = result.get(0);
        if (first instanceof Throwable) {
            throw new AssertionError((Throwable) first);
        }
        @SuppressWarnings("unchecked") T value = (T) first;
        return value;
    }

    @Test
    public void citySearchReturnsTheShippedCitiesMatchingTheName() throws Exception {
        DialogApi api = signIn("13800000001");
        ApiResponse<QueryCityResp> response = await(api.queryCity(ServerConfig.getHeaders(), "朝阳"));
        assertEquals(200, response.rawResponse.statusCode);
        List<String> provinces = new ArrayList<>();
        for (QueryCityResp.City city : response.body.getData()) {
            assertEquals("朝阳", city.getCityName());
            provinces.add(city.getProvince());
        }
        assertEquals(java.util.Arrays.asList("北京", "辽宁"), provinces);
        assertEquals(1, await(api.queryCity(ServerConfig.getHeaders(), "不存在的地方")).body.getCode());
    }

    @Test
    public void checkInAddClickDownloadRoundTrips() throws Exception {
        DialogApi api = signIn("13800000002");
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 12, 0, 0);
        CheckInAddResp added = await(api.addCheckIn(ServerConfig.getHeaders(), day.getTimeInMillis(), "早起 跑步")).body;
        assertEquals(0, added.getCode());
        String itemId = added.getData().getCheckInItemId();
        CheckInClickResp clicked = await(api.clickCheckIn(ServerConfig.getHeaders(), day.getTimeInMillis(), itemId)).body;
        assertEquals(0, clicked.getCode());

        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(ServerConfig.baseUrl);
        builder.converterFactories.add(RequestInterceptor.create());
        CheckInDownloadReps download = builder.build().create(CheckInApi.class)
                .downloadCheckIn(ServerConfig.getHeaders()).execute().body;
        assertEquals(0, download.getCode());
        assertEquals(1, download.getData().size());
        assertEquals("早起 跑步", download.getData().get(0).getCheckInTitle());
        assertEquals(day.getTimeInMillis(), download.getData().get(0).getCheckInCreateTime());
        CheckInDownloadReps.LogBean log = download.getLog().get(0);
        assertEquals(itemId, log.getCheckInItemId());
        assertEquals(2024, log.getCheckInYear());
        assertEquals('1', log.getCheckInLog().split(",")[Calendar.MARCH].charAt(5));
        assertEquals(1, log.getCheckInLog().replace("0", "").replace(",", "").length());
    }

    @Test
    public void activationCodeIsRefused() throws Exception {
        DialogApi api = signIn("13800000003");
        BaseResp resp = await(api.redeemVipCode(ServerConfig.getHeaders(),
                Collections.singletonMap("code", "vip2024abc"))).body;
        assertEquals(1, resp.getCode());
        assertEquals("激活码无效", resp.getMsg());
        assertEquals("0", api.getNewUserInfo(ServerConfig.getHeaders()).execute().body.getData().getVipExpiryDate());
    }

    @Test
    public void quoteOfTheAskedTypeIsFetchedAndParsed() {
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl("https://v1.hitokoto.cn");
        builder.converterFactories.add(RequestInterceptor.create());
        Call2<Hitokoto> call = builder.build().create(HitokotoApi.class).getHitokoto("i");
        ApiResponse<Hitokoto> response = call.execute();
        assertEquals(200, response.rawResponse.statusCode);
        assertTrue(call.request().url(), call.request().url().endsWith("/?c=i"));
        assertNotNull(response.body.getHitokoto());
        assertFalse(response.body.getFrom().isEmpty());
    }

    @Test
    public void failedRequestsTakeTheCodesErrorPaths() throws Exception {
        // no token: the backend answers code 9, which the account refresh treats as logged out
        ServerConfig.token = "";
        java.util.Map<String, String> anonymous = new java.util.HashMap<>();
        anonymous.put("DwToken", "unknown");
        assertEquals(9, ServerConfig.createApi().getNewUserInfo(anonymous).execute().body.getCode());

        // a non-2xx answer keeps its body, which ResponseException turns into the message
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.baseUrl(StubServers.start() + "/nothing/");
        builder.converterFactories.add(RequestInterceptor.create());
        ApiResponse<Hitokoto> missing = builder.build().create(HitokotoApi.class).getHitokoto("a").execute();
        assertEquals(404, missing.rawResponse.statusCode);
        assertNull(missing.body);
        assertTrue(new ResponseException(missing.errorBody).getMessage().contains("Not Found"));

        // no server at all: execute throws, as the data services expect
        ApiClient.Builder closed = new ApiClient.Builder();
        closed.baseUrl("http://127.0.0.1:1");
        closed.converterFactories.add(RequestInterceptor.create());
        try {
            closed.build().create(HitokotoApi.class).getHitokoto("a").execute();
            fail();
        } catch (RuntimeException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void versionPageGivesTheTwoFieldsTheVersionCheckReads() throws Exception {
        HtmlElement page = HttpConnection.connect("https://www.coolapk.com/apk/com.example.raccoon.dialogwidget").get();
        assertEquals("4.3_20210828", page.select(".list_app_info").text());
        assertTrue(page.select(".apk_left_title_info").text().contains("------"));
        assertNull(page.select(".missing"));
    }
}
