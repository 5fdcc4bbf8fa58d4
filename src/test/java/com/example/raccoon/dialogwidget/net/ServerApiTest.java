/*
 * Checks how the app's API clients behave when a request fails, running against StubServers. The
 * three cases are a business error code inside a normal body, a non-2xx answer whose body is kept
 * for the error message, and a refused connection. startServers runs before each test so
 * ServerConfig's client has a live host. The test then builds its own ApiClient instances from
 * ApiClient.Builder: one points at an unserved path and one at a closed port.
 */
package com.example.raccoon.dialogwidget.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.raccoon.dialogwidget.app.bean.Hitokoto;
import com.example.raccoon.dialogwidget.stub.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.HitokotoApi;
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
        // The return value is ignored here; the test calls start again further down only to get
        // the base URL as a string.
        StubServers.start();
    }

    @Test
    public void failedRequestsTakeTheCodesErrorPaths() throws Exception {
        // no token: the backend answers code 9, which the account refresh treats as logged out
        ServerConfig.token = "";
        // An explicit DwToken header of "unknown" is passed so the request carries no valid token,
        // and the backend answers with code 9.
        java.util.Map<String, String> anonymous = new java.util.HashMap<>();
        anonymous.put("DwToken", "unknown");
        assertEquals(9, ServerConfig.createApi().getNewUserInfo(anonymous).execute().body.getCode());

        // a non-2xx answer keeps its body, which ResponseException turns into the message
        ApiClient.Builder builder = new ApiClient.Builder();
        // Appending /nothing/ keeps the request on the running server but on a path it does not
        // serve, which is what yields the 404.
        builder.baseUrl(StubServers.start() + "/nothing/");
        // RequestInterceptor.create is the only converter factory this builder gets, so the error
        // answer is handled the same way as in the app's clients.
        builder.converterFactories.add(RequestInterceptor.create());
        ApiResponse<Hitokoto> missing = builder.build().create(HitokotoApi.class).getHitokoto("a").execute();
        assertEquals(404, missing.rawResponse.statusCode);
        // A failed status leaves body null; the server's text is only available through errorBody.
        assertNull(missing.body);
        assertTrue(new ResponseException(missing.errorBody).getMessage().contains("Not Found"));

        // no server at all: execute throws, as the data services expect
        ApiClient.Builder closed = new ApiClient.Builder();
        // Port 1 on loopback normally has no listener, so the connection is refused and execute
        // throws instead of returning an ApiResponse.
        closed.baseUrl("http://127.0.0.1:1");
        closed.converterFactories.add(RequestInterceptor.create());
        try {
            closed.build().create(HitokotoApi.class).getHitokoto("a").execute();
            fail();
        } catch (RuntimeException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}
