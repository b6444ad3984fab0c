package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltavex.sdk.talk.db.SingleDao;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** Pushes over the chat connection: notifications that open their page, and forced logouts. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    private AppDriver driver;
    private ApiServer.User teacher;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
        home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.waitUntil("the chat connection", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.isOnline(teacher.userId) && ConnectionManager.isConnected();
            }
        });
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Pushes the payload as the server's "xml" push and returns the notification it became. */
    private Notification push(String json) throws Exception {
        assertTrue(driver.chat.push(teacher.userId, "<pushMessage><pushMsg>" + json + "</pushMsg></pushMessage>"));
        AppDriver.waitUntil("the notification", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !notifications().isEmpty();
            }
        });
        return notifications().get(0);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void webPushBecomesANotificationThatOpensThePage() throws Exception {
        String url = driver.server.getBaseUrl() + "/files/rules.html";
        Notification shown = push("{\"type\":\"63006\",\"notify_content\":\"New course rules\","
                + "\"operation_url\":\"" + url + "\"}");

        assertEquals("New course rules", shadowOf(shown).getContentText().toString());
        shown.contentIntent.send();
        TerminalActivity page = AppDriver.follow(TerminalActivity.class);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void chatPushBecomesANotificationForThatChat() throws Exception {
        Notification shown = push("{\"type\":\"62003\",\"notify_content\":\"Han Meimei: hello\","
                + "\"fromUserId\":10002}");

        assertEquals("Han Meimei: hello", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ChatContentFragment.class.getName(), tap.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME));
        Bundle args = tap.getBundleExtra(TerminalActivity.ARG_FRAGMENT_ARGS);
        assertEquals("10002", args.getString("chat_id"));
    }

    @Test
    public void passwordChangedHereLogsOutOtherClientsButNotThisOne() throws Exception {
        ApiServer.User student = driver.server.addUser("13900000000", "student123", "Han Meimei");
        AppDriver.click(home, R.id.tab_list);
        AppDriver.click(home, R.id.accountlayout);
        Activity security = AppDriver.follow(TerminalActivity.class);
        AppDriver.click(security, R.id.login_password_set_ll);
        final Activity change = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(change, R.id.old_login_password, "teacher123");
        AppDriver.type(change, R.id.new_login_password, "teacher456");
        AppDriver.type(change, R.id.new_login_password_again, "teacher456");
        AppDriver.idleFor(500);
        find(change.getWindow().getDecorView(), change.getString(R.string.string_7f0b028d)).performClick();
        AppDriver.waitUntil("the change", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        assertEquals(1, driver.chat.getForcedLogoutCount(teacher.userId));

        // A message sent after the push arrives after it: by then the push was handled.
        driver.chat.sendMessage(student.userId, teacher.userId, "hello");
        final long from = student.userId;
        AppDriver.waitUntil("the message after the push", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SingleDao.getLastMessageByUid(from, 1).isEmpty();
            }
        });
        AppDriver.idleFor(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirm_button) != null);
        assertTrue(UserInfo.getInstance().isLogin());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
