/*
 * Calls ServiceProvider's network methods directly, without driving a screen, and checks what the
 * test server received and answered. Each call gets a callback from into that stores the parsed
 * reply in an AtomicReference. await polls that reference until a reply arrives, then casts it to
 * a JSON object. The tests cover channel activation, signatures with the right and a wrong secret,
 * an image upload read back through DownloadFileManager, a signature over a long parameter, and
 * the codes produced with no network and with the server stopped.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltavex.teach.teacher.download.DownloadFileBaseInfo;
import com.meltavex.teach.teacher.download.DownloadFileListener;
import com.meltavex.teach.teacher.download.DownloadFileManager;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import apiserver.ApiServer;

/** ServiceProvider's signed POSTs over a real socket to the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest extends AppWithTeacher {

    /**
     * Returns only once the callback has stored something; a reply that is not a JSON object fails
     * the cast.
     */
    private static JsonObject await(final AtomicReference<JsonValue> answer) throws Exception {
        AppDriver.waitUntil("the answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        return (JsonObject) answer.get();
    }

    /**
     * The callback keeps only the latest response and ignores the request argument.
     */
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

        // A status code of 0 counts as success here, and the server must also have recorded the
        // activation under the key the test checks.
        assertEquals(0, ServiceError.getStatusCode(await(answer)));
        assertTrue(driver.server.isActivated("1000"));
    }

    @Test
    public void signedRequestsPassAndAWrongSecretIsRefused() throws Exception {
        // Signing in through the screens sets up UserInfo, whose secret the signed requests below
        // depend on.
        SignInTest.signIn(driver, "13800000000", "teacher123");

        AtomicReference<JsonValue> profile = new AtomicReference<JsonValue>();
        ServiceProvider.getTeacherProfileV4(0, into(profile));
        assertEquals("Li Lei", await(profile).getJsonObject("data").getString("name"));

        // Only the secret is replaced while the same user stays signed in, so the server's refusal
        // with ApiServer.ERR_SIG comes from the signature alone.
        UserInfo.getInstance().setUserSecret("not-the-secret");
        AtomicReference<JsonValue> refused = new AtomicReference<JsonValue>();
        ServiceProvider.getTeacherProfileV4(0, into(refused));
        assertEquals(ApiServer.ERR_SIG, ServiceError.getStatusCode(await(refused)));
    }

    @Test
    public void anUploadedImageComesBackThroughTheDownloader() throws Exception {
        SignInTest.signIn(driver, "13800000000", "teacher123");
        // Nine arbitrary bytes; the check at the end compares them byte for byte.
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, 5, (byte) 0xff, (byte) 0xd9};

        AtomicReference<JsonValue> uploaded = new AtomicReference<JsonValue>();
        ServiceProvider.uploadImage("head.jpg", image, 1, into(uploaded));
        JsonObject urls = await(uploaded).getJsonObject("data");

        final DownloadFileBaseInfo info = new DownloadFileBaseInfo();
        // The download URL is the mainUrl the server returned for the upload, and the file is
        // written to the app's cache directory.
        info.url = urls.getString("mainUrl");
        info.filePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg").getPath();
        final AtomicReference<String> outcome = new AtomicReference<String>();
        // Only finish and error record an outcome, and start and progress are ignored, so the wait
        // below ends on whichever of those two comes first.
        DownloadFileManager.getInstance().addTask(info, new DownloadFileListener() {
            @Override
            public void onStart(DownloadFileBaseInfo i) {
            }

            @Override
            public void onProgress(DownloadFileBaseInfo i, int current, int total) {
            }

            @Override
            public void onFinish(DownloadFileBaseInfo i) {
                outcome.set("finished");
            }

            @Override
            public void onError(DownloadFileBaseInfo i) {
                outcome.set("failed");
            }
        });
        AppDriver.waitUntil("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome.get() != null;
            }
        });
        assertEquals("finished", outcome.get());
        // The file on disk must equal the uploaded bytes exactly, so any change to the data on
        // either leg fails here.
        assertArrayEquals(image, Files.readAllBytes(new File(info.filePath).toPath()));
    }

    @Test
    public void aSignatureOverMoreThanAHundredCharactersStillMatches() throws Exception {
        SignInTest.signIn(driver, "13800000000", "teacher123");
        StringBuilder token = new StringBuilder();
        // Appending the 11-character piece stops at 154 characters: 13 pieces make 143, still
        // under 150, and the 14th passes it.
        while (token.length() < 150) {
            token.append("push-token-");
        }

        AtomicReference<JsonValue> added = new AtomicReference<JsonValue>();
        ServiceProvider.addPushToken(13, token.toString(), into(added));

        assertEquals(0, ServiceError.getStatusCode(await(added)));
        // The server must hold the token whole under the same id it was added with.
        assertEquals(token.toString(), teacher.getPushToken(13));
    }

    @Test
    public void noNetworkAndNoServerBecomeTheCodesScreensCheck() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored before the second half.
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AtomicReference<JsonValue> offline = new AtomicReference<JsonValue>();
        ServiceProvider.getEncryptKey(into(offline));
        // The reply is read without await, so the test relies on the no-network answer arriving
        // during the call; its status code must be -98.
        assertEquals(-98, ServiceError.getStatusCode((JsonObject) offline.get()));

        // The network is restored before the server is stopped, so the second call gets as far as
        // the socket and fails there with -99 instead.
        shadowOf(connectivity).setActiveNetworkInfo(active);
        driver.stop();
        AtomicReference<JsonValue> unreachable = new AtomicReference<JsonValue>();
        ServiceProvider.getEncryptKey(into(unreachable));
        JsonObject failed = await(unreachable);
        assertEquals(-99, ServiceError.getStatusCode(failed));
        // This failure is also one that ServiceError.isSessionExpired reports as true.
        assertTrue(ServiceError.isSessionExpired(failed));
    }
}
