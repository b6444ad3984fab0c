package com.meltavex.teach.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.garreno.letvupload.LetvUploadService;
import com.letv.android.sdk.utp.PlayUtils;
import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.sdk.talk.utils.Config;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.RSA;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfoManager;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Runs the app under Robolectric the way a person would: from the launcher activity, following
 * each activity the app starts, against the replacement API server on a loopback port.
 */
public final class AppDriver {

    public final ApiServer server;

    public AppDriver() throws Exception {
        server = ApiServer.start();
        // What the server-change settings do: point the app at this machine, the API and the chat
        // gateway at this server, the chat socket at a loopback port where nothing listens yet.
        ServiceProvider.baseUrl = server.getBaseUrl();
        ServiceProvider.accessBaseUrl = server.getBaseUrl();
        // The video SDK's cloud: its play-address service and the upload stand-in's address.
        PlayUtils.URL = server.getBaseUrl() + "/gpc.php?";
        LetvUploadService.cloudUrl = server.getBaseUrl();
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Config.switchTalkURL("127.0.0.1", closed.getLocalPort(), closed.getLocalPort());
        closed.close();
        newProcess();
        // An installed APK is signed; FirstActivity builds its activation code from the signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
    }

    /**
     * Robolectric keeps static state between tests in one sandbox; a new app process starts
     * without the last test's user, settings, keys, screens and open database.
     */
    public static void newProcess() {
        try {
            java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActiveAndroid.dispose();
        SettingManager.getInstance().init(RuntimeEnvironment.getApplication());
        UserInfoManager.getInstance().init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().clear();
        RSA.rKey = null;
        ActivityStack.getInstance().finishAll();
    }

    public void stop() {
        server.stop();
    }

    /** Starts the launcher activity and follows the activities the app starts while it idles. */
    public Activity launch() {
        return Robolectric.buildActivity(launcherActivity()).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and resumes the activity the app started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Follows the activities the app starts, letting its clock run and waiting for the server,
     * until one of the given type is up; fails after 10 s.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Activity activity = next();
            if (type.isInstance(activity)) {
                return (T) activity;
            }
            if (activity == null) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + type.getSimpleName());
                }
                idleFor(100);
                Thread.sleep(10);
            }
        }
    }

    /** Idles the main looper (time and tasks) until the condition holds; fails after 10 s. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, half a second after whatever came before, as a person would. */
    public static void click(Activity activity, int id) {
        idleFor(500);
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows: the text of each visible text view, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 || !(view instanceof EditText) ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                text.append('[').append(shown).append("] ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
