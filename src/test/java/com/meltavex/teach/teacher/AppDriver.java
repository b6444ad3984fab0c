package com.meltavex.teach.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.garreno.letvupload.LetvUploadService;
import com.letv.android.sdk.utp.PlayUtils;
import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.messagecenter.Connection;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.sdk.talk.messagecenter.IReconnectStrategy;
import com.meltavex.sdk.talk.utils.Config;
import com.meltavex.teach.teacher.fragment.message.MessageCenterFragment;
import com.meltavex.sdk.talk.utils.SystemService;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.RSA;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfoManager;
import com.meltavex.teach.teacher.utils.UserInfo;

import client.net.ProtocolFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import chatserver.ChatServer;

/**
 * Runs the app under Robolectric the way a person would: from the launcher activity, following
 * each activity the app starts, against the replacement API server on a loopback port.
 */
public final class AppDriver {

    public final ApiServer server;
    public final ChatServer chat;
    /** The request code each screen followed for a result was started with, to hand its result back. */
    private final Map<Activity, Integer> requestCodes = new HashMap<Activity, Integer>();

    public AppDriver() throws Exception {
        server = ApiServer.start();
        chat = ChatServer.start(server);
        // What the server-change settings do: point the app at this machine, the API and the chat
        // gateway at this server (whose /router/dns hands out the chat server), the chat socket at
        // the chat server.
        ServiceProvider.baseUrl = server.getBaseUrl();
        ServiceProvider.accessBaseUrl = server.getBaseUrl();
        // The video SDK's cloud: its play-address service and the upload stand-in's address.
        PlayUtils.URL = server.getBaseUrl() + "/gpc.php?";
        LetvUploadService.cloudUrl = server.getBaseUrl();
        Config.switchTalkURL(chat.getHost(), chat.getPort(), chat.getPort());
        newProcess();
        // A person is using the app: its process is in front (BaseFragmentActivity asks, 3 s after a
        // screen stops, whether the app went to the background).
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(java.util.Collections.singletonList(front));
        // An installed APK is signed; FirstActivity builds its activation code from the signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[] {new Signature("3082010a0282010100c0ffee")};
    }

    /**
     * Robolectric keeps static state between tests in one sandbox (while each test's application
     * has folders of its own); a new app process on a new install starts without the last test's
     * user, settings, keys, screens, open databases and stored files.
     */
    public static void newProcess() {
        try {
            java.lang.reflect.Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // ButterKnife's click guard is on again once the click's frame is over; a process that
            // ended inside that frame starts anew with it on.
            java.lang.reflect.Field clickGuard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clickGuard.setAccessible(true);
            clickGuard.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The databases of the app and of the chat SDK are closed.
        ActiveAndroid.dispose();
        TalkManager.INSTANCE.stopTalkConnection();
        Application app = RuntimeEnvironment.getApplication();
        try {
            // AppInfo keeps the context it was first given: in a new process it is this application.
            java.lang.reflect.Field appInfo = AppInfo.class.getDeclaredField("instance");
            appInfo.setAccessible(true);
            boolean debuggable = AppInfo.isDebuggable();
            appInfo.set(null, null);
            AppInfo.init(app, debuggable);
            // JsonFileUtil lists the files it has cached; in a new process it reads them from disk.
            java.lang.reflect.Field jsonFiles = JsonFileUtil.class.getDeclaredField("instance");
            jsonFiles.setAccessible(true);
            jsonFiles.set(null, null);
            for (Object type : JsonFileUtil.cacheInfos.values()) {
                java.lang.reflect.Field files = type.getClass().getDeclaredField("files");
                files.setAccessible(true);
                ((java.util.List<?>) files.get(type)).clear();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Each test is a fresh install: no settings, nothing in the app's folders (files, cache,
        // databases, and its folders on the storage card).
        String[] prefs = new java.io.File(app.getDataDir(), "shared_prefs").list();
        for (int i = 0; prefs != null && i < prefs.length; i++) {
            app.getSharedPreferences(prefs[i].replaceFirst("\\.xml$", ""), Context.MODE_PRIVATE).edit().clear().commit();
        }
        deleteContents(app.getDataDir());
        deleteContents(app.getExternalFilesDir(null));
        deleteContents(app.getExternalCacheDir());
        SettingManager.getInstance().init(app);
        UserInfoManager.getInstance().init(app);
        UserInfo.getInstance().clear();
        RSA.rKey = null;
        MessageCenterFragment.isForeground = false;
        com.meltavex.teach.teacher.fragment.chat.ChatContentFragment.currentChatId = "";
        com.meltavex.teach.teacher.chat.TalkUnknownUserReceiver.pendingUserIds.clear();
        ProtocolFactory.getInstance().init("", 0);
        ProtocolFactory.getInstance().setmSid("");
        try {
            // A new process registers the chat reconnect receiver afresh and looks up the system
            // services the chat SDK keeps, with its own context.
            java.lang.reflect.Constructor<?> strategy = Class.forName(
                    ConnectionManager.class.getName() + "$AlarmReconnectStrategy").getDeclaredConstructor();
            strategy.setAccessible(true);
            Connection.setReconnectStrategy((IReconnectStrategy) strategy.newInstance());
            for (String cached : new String[] {"sAlarmManager", "sConnectivityManager"}) {
                java.lang.reflect.Field service = SystemService.class.getDeclaredField(cached);
                service.setAccessible(true);
                service.set(null, null);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActivityStack.getInstance().finishAll();
    }

    private static void deleteContents(java.io.File dir) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteContents(files[i]);
            files[i].delete();
        }
    }

    public void stop() {
        chat.stop();
        server.stop();
        // What the app posts to its main thread as the last requests fail runs in this test, not
        // in the setup of the next.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** Follows the screen that the given one started for a result, keeping its request code. */
    public <T extends Activity> T followForResult(Activity parent, Class<T> type) throws Exception {
        T child = follow(type);
        requestCodes.put(child, shadowOf(parent).getNextStartedActivityForResult().requestCode);
        return child;
    }

    /** Hands the result of a finished screen back to the one that started it for a result, as Android does. */
    public void returnResult(Activity child, Activity parent) throws Exception {
        if (!child.isFinishing()) {
            throw new AssertionError(child + " has not finished");
        }
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(parent, requestCodes.get(child), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Idles until the screen shows the text; fails after 10 s, saying what the screen shows. */
    public static void waitForText(final Activity activity, final String text) throws Exception {
        try {
            waitUntil("\"" + text + "\"", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return screenText(activity).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + screenText(activity));
        }
    }

    /** Idles until the latest toast shows exactly the text; fails after 10 s. */
    public static void waitForToast(final String text) throws Exception {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Idles until the screen is finishing; fails after 10 s. */
    public static void waitUntilFinished(final Activity activity) throws Exception {
        waitUntil(activity + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Holds the server's answers to path while the person does what meanwhile does, then lets them
     * go and runs what the app posts on their arrival, as on a slow network.
     */
    public void answerLate(String path, Callable<?> meanwhile) throws Exception {
        final ApiServer.Endpoint endpoint = server.endpoint(path);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch answered = new CountDownLatch(1);
        server.register(path, call -> {
            release.await();
            try {
                return endpoint.handle(call);
            } finally {
                answered.countDown();
            }
        });
        try {
            meanwhile.call();
        } finally {
            release.countDown();
        }
        if (!answered.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("no request to " + path);
        }
        server.register(path, endpoint);
        for (int i = 0; i < 10; i++) {
            idleFor(100);
            Thread.sleep(20);
        }
    }

    /** Leaves a screen: its fragment goes, as when the screen closes. */
    public static Void leave(Activity screen) {
        ((FragmentActivity) screen).getSupportFragmentManager().beginTransaction()
                .remove(MeTabTest.fragmentOf(screen)).commitNow();
        return null;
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

    /** Taps the visible view that shows exactly this text (title-bar buttons have no id), as a person would. */
    public static void clickText(Activity activity, String text) {
        idleFor(500);
        View view = shownText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view that shows exactly this text, or null. */
    public static View shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the text of each visible text view, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    static void collect(View view, StringBuilder text) {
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
