/*
 * Exercises pushed messages for a signed-in teacher. Messages seeded on the fake server reach the
 * app over the chat connection and show as notifications; tapping one opens its screen in a
 * TerminalActivity. signInAndConnect comes before each push, so pushes have a live connection to
 * arrive on. openMessageCentre then adds a message and opens the screen its notification starts.
 * Notifications are read by id from Robolectric's NotificationManager shadow, and notificationTap
 * turns one into the intent its tap would start.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.WebFragment;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.fragment.wallet.MyWalletFragment;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends AppWithTeacher {

    /** Taps the message-centre notification and returns the screen it opens. */
    static Activity tapNotification(int id) throws Exception {
        // Builds and runs the activity from the intent saved in the notification's PendingIntent,
        // as a tap would start it.
        return Robolectric.buildActivity(TerminalActivity.class, notificationTap(id)).setup().get();
    }

    /** Signs in and waits for the chat connection that pushes come over. */
    static void signInAndConnect(final AppDriver driver, final ApiServer.User user) throws Exception {
        SignInTest.signIn(driver, user.phone, "teacher123");
        // Waiting here means later pushes have a live connection to arrive on.
        waitForChat(driver, user);
    }

    /** Waits for the signed-in user's chat connection. */
    static void waitForChat(final AppDriver driver, final ApiServer.User user) throws Exception {
        AppDriver.waitUntil("the chat connection", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.isOnline(user.userId);
            }
        });
    }

    /** A new message is pushed to the signed-in teacher; its notification opens the message centre. */
    static Activity openMessageCentre(AppDriver driver, ApiServer.User user, int type, String content, JSONObject extra) throws Exception {
        signInAndConnect(driver, user);
        driver.server.messages.addMessage(user, type, content, extra);
        // 7001 is the notification id that waitForNotice also reads for the message centre.
        return tapNotification(7001);
    }

    @Test
    public void listsMarksReadDeletesAndOpensARowsScreen() throws Exception {
        // Added before sign-in, so it is older than the message that opens the centre and is
        // listed after it.
        driver.server.messages.addMessage(teacher, 7598, "wallet credited", null);
        final Activity centre = openMessageCentre(driver, teacher, 7595, "course approved", null);
        // Opening the centre must mark both messages read on the server as well as list them.
        AppDriver.waitUntil("both messages, marked read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.messages.unreadCount(teacher) == 0
                        && AppDriver.screenText(centre).contains("[course approved]");
            }
        });
        String text = AppDriver.screenText(centre);
        // Newest first: the message that opened the centre comes before the older one, and the
        // full text is the failure message.
        assertTrue(text, text.indexOf("[course approved]") < text.indexOf("[wallet credited]"));

        final ListView list = (ListView) ((RenrenPullToRefreshListView) centre.findViewById(R.id.message_center_rrptrlv)).getRefreshableView();
        // The first row after the list's headers is the newest message.
        View newest = list.getChildAt(list.getHeaderViewsCount());
        newest.findViewById(R.id.delete_iv).performClick();
        AppDriver.waitUntil("the deleted row gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.screenText(centre).contains("[course approved]");
            }
        });
        // Only the older message remains on the server.
        assertEquals(1, driver.server.messages.count(teacher));

        // Tapping the remaining message's content starts its screen through the application, here
        // the wallet.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.content_fl).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWalletFragment.class.getName(), opened.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME));
    }

    /** The notification shown under this id, or null. */
    private static Notification notification(int id) {
        // Returns null while nothing is shown under this id.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Waits for the notification and returns what tapping it starts. */
    private static Intent notificationTap(final int id) throws Exception {
        AppDriver.waitUntil("notification " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notification(id) != null;
            }
        });
        // getSavedIntent gives the intent wrapped in the PendingIntent without sending it.
        return shadowOf(notification(id).contentIntent).getSavedIntent();
    }

    /** Waits for the message-centre notification to show a message with this text. */
    static void waitForNotice(final String text) throws Exception {
        AppDriver.waitUntil("the notice " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Notification notice = notification(7001);
                // String.valueOf turns a missing content text into the word null instead of
                // failing, so the wait just goes on.
                return notice != null && String.valueOf(shadowOf(notice).getContentText()).contains(text);
            }
        });
    }

    @Test
    public void chatAndWebPushesOpenTheirScreensAndANoticeRefreshesTheUnreadCount() throws Exception {
        signInAndConnect(driver, teacher);
        driver.server.messages.pushTo(teacher, new JSONObject().put("type", "62003").put("notify_content", "Hello")
                .put("fromUserId", 20001));
        // Chat notifications are keyed by the sender: 10 × 20001 + 5 gives id 200015.
        Intent chat = notificationTap(10 * 20001 + 5);
        assertEquals(ChatContentFragment.class.getName(), chat.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME));
        assertEquals("20001", chat.getBundleExtra(TerminalActivity.ARG_FRAGMENT_ARGS).getString("chat_id"));

        // Pushes arrive in the order they were sent: once the last one is shown, the notice shows the newer message.
        driver.server.messages.addMessage(teacher, 7552, "a student wrote", null);
        // Both messages are added before the web push; since pushes arrive in order, once
        // notification 7006 shows, the notice holds the second message.
        driver.server.messages.addMessage(teacher, 7552, "another student wrote", null);
        driver.server.messages.pushTo(teacher, new JSONObject().put("type", "63006").put("notify_content", "News")
                .put("operation_url", driver.server.getBaseUrl() + "/files/news"));
        // The web push's operation_url is handed to WebFragment as its URL argument.
        Intent web = notificationTap(7006);
        assertEquals(WebFragment.class.getName(), web.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME));
        assertEquals(driver.server.getBaseUrl() + "/files/news",
                web.getBundleExtra(TerminalActivity.ARG_FRAGMENT_ARGS).getString("args_string_url"));
        assertEquals("another student wrote", String.valueOf(shadowOf(notification(7001)).getContentText()));

        // Resets the cached home info so the count below can only come from the refresh the chat
        // notify starts.
        SettingManager.getInstance().setHomeInfo("{}");
        driver.chat.push(teacher.userId, "<messageNotify><type>7552</type></messageNotify>");
        AppDriver.waitUntil("the unread count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The two unread messages added above give the count of 2.
                return SettingManager.getInstance().getHomeInfo().getNum("unreadMsgCount") == 2;
            }
        });
    }

    @Test
    public void aPasswordChangeSignsOutOtherDevicesButNotTheOneThatMadeIt() throws Exception {
        signInAndConnect(driver, teacher);
        // The old and new passwords go to the service as MD5 hashes, with no callback.
        ServiceProvider.updatePassword(Md5.toMD5("teacher123"), Md5.toMD5("teacher456"), null);
        AppDriver.waitUntil("the new password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.account.checkPassword(teacher, "teacher456");
            }
        });
        // Idling, a real wait, and idling again give any sign-out push time to arrive and its
        // dialog time to show before checking that none did.
        AppDriver.idleFor(1000);
        Thread.sleep(500);
        AppDriver.idleFor(0);
        Dialog latest = ShadowDialog.getLatestDialog();
        // No dialog, a hidden one, or one without a confirm button means no kick-out was shown on
        // this device.
        assertTrue(latest == null || !latest.isShowing() || latest.findViewById(R.id.confirm_button) == null);
        assertTrue(UserInfo.getInstance().isLogin());

        // A forced logout with a different source does bring up the kick-out dialog.
        driver.chat.forceLogout(teacher.userId, "an-older-change", "your password was changed");
        LogoutTest.waitForKickOutDialog();
    }
}
