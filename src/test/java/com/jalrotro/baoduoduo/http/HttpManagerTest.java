package com.jalrotro.baoduoduo.http;

import com.jalrotro.baoduoduo.app.App;
import com.jalrotro.baoduoduo.util.HmacUtil;
import com.jalrotro.baoduoduo.util.PreferenceUtil;
import com.jalrotro.baoduoduo.vo.CheckBorrowVo;
import com.jalrotro.baoduoduo.vo.HomeInfoVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The network core against a scripted server on the app's base-URL port.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // HttpManager talks to the app's base URL, so the scripted server must take that port.
        server.start(HttpUrl.get(App.instance.getBaseUrl()).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsAreSignedAndCarryTheTokenOnlyWhenLoggedIn() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{}}"));
        // Responses are served in order, one per call below.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[]}"));

        HttpManager.getApi().checkPhone("13800000000").blockingFirst();
        RecordedRequest anonymous = server.takeRequest();
        String timestamp = anonymous.getHeader("timestamp");
        String echostr = anonymous.getHeader("echostr");
        // The signature is the HMAC-SHA1 of the path, with its query, then the timestamp and
        // echostr headers. The test rebuilds it from the headers actually sent.
        assertEquals(HmacUtil.hmacSha1("/borrowUser/loginOne" + timestamp + echostr),
                anonymous.getHeader("signature"));
        assertEquals("android", anonymous.getHeader("clientType"));
        assertNull(anonymous.getHeader("token"));

        // The token is read from preferences on each request, so setting it between calls is
        // enough.
        PreferenceUtil.putString("token", "t-1");
        HttpManager.getApi().userCombos("official", "1").blockingFirst();
        RecordedRequest loggedIn = server.takeRequest();
        assertEquals("t-1", loggedIn.getHeader("token"));
        assertEquals(HmacUtil.hmacSha1("/combo/userCombos?channelName=official&version=1"
                        + loggedIn.getHeader("timestamp") + loggedIn.getHeader("echostr")),
                loggedIn.getHeader("signature"));
    }

    @Test
    public void successWithoutPayloadReachesOnSuccess() {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"\",\"data\":null}"));
        HttpManager.getApi().checkBorrow().blockingSubscribe(new Recorder<CheckBorrowVo>());
        // Code 0 with null data still counts as success, and onSuccess gets null.
        assertEquals("[success null]", calls.toString());
    }

    @Test
    public void refusalReachesOnFailureWithTheServersMessage() {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"密码错误\"}"));
        HttpManager.getApi().login("13800000000", "wrong").blockingSubscribe(new Recorder<Map<String, String>>());
        assertEquals("[failure 密码错误]", calls.toString());
    }

    @Test
    public void transportErrorReachesOnFailure() throws Exception {
        // With the server down the connection fails. The message text depends on the transport, so
        // only its prefix is checked.
        server.shutdown();
        HttpManager.getApi().requestHomeInfo().blockingSubscribe(new Recorder<HomeInfoVo>());
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("failure "));
    }

    private class Recorder<T> extends HttpSubscriber<T> {
        @Override
        protected void onSuccess(T t) {
            calls.add("success " + t);
        }

        @Override
        protected void onFailure(String msg) {
            calls.add("failure " + msg);
        }
    }
}
