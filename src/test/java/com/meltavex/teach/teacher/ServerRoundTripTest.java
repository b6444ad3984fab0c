package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/** ServiceProvider's signed POSTs over a real socket to the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.server.addUser("13800000000", "teacher123", "Li Lei");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private static JsonObject await(final AtomicReference<JsonValue> answer) throws Exception {
        AppDriver.waitUntil("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        return (JsonObject) answer.get();
    }

    private static INetResponse into(final AtomicReference<JsonValue> answer) {
        return new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                answer.set(response);
            }
        };
    }

    @Test
    public void channelActivationReachesTheServer() throws Exception {
        AtomicReference<JsonValue> answer = new AtomicReference<JsonValue>();
        ServiceProvider.activateChannel(into(answer), "0123456789abcdef0123456789abcdef");

        assertEquals(0, ServiceError.getStatusCode(await(answer)));
        assertTrue(driver.server.isActivated("1000"));
    }

    @Test
    public void signedRequestsPassAndAWrongSecretIsRefused() throws Exception {
        SignInTest.signIn(driver, "13800000000", "teacher123");

        AtomicReference<JsonValue> profile = new AtomicReference<JsonValue>();
        ServiceProvider.getTeacherProfileV4(0, into(profile));
        assertEquals("Li Lei", await(profile).getJsonObject("data").getString("name"));

        UserInfo.getInstance().setUserSecret("not-the-secret");
        AtomicReference<JsonValue> refused = new AtomicReference<JsonValue>();
        ServiceProvider.getTeacherProfileV4(0, into(refused));
        assertEquals(ApiServer.ERR_SIG, ServiceError.getStatusCode(await(refused)));
    }
}
