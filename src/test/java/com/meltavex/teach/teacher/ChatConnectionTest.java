/*
 * Robolectric tests that drive the signed-in app against the test chat server (driver.chat) and
 * API server (driver.server) that AppWithTeacher provides, and check both sides after each step.
 * Each test starts with signInAndConnect, then sends, receives or fetches history, or has the
 * server drop, reorder or refuse the link. The client's state is read from static singletons,
 * ProtocolFactory and ConnectionManager, through small Callable conditions. The tests wait on
 * those conditions with AppDriver.waitUntil or with runClock, which moves the clock forward so
 * that the alarms auto-scheduled in setUp can fire.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import client.net.ProtocolFactory;
import client.net.chat.Chat;

import com.meltavex.sdk.talk.actions.IGetHistoryMessage;
import com.meltavex.sdk.talk.actions.IObtainHistory;
import com.meltavex.sdk.talk.actions.MessageUtils;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.SingleDao;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** The chat connection: sign-in to the chat server, messages through it, losing and remaking it. */
@RunWith(RobolectricTestRunner.class)
public class ChatConnectionTest extends AppWithTeacher {

    /**
     * Added to the API server before every test; its userId is the chat partner in all the message
     * tests.
     */
    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        // Alarms (heartbeats, reconnects) go off as the clock passes them, as on a device.
        ShadowAlarmManager.setAutoSchedule(true);
        student = driver.server.addStudent("13900000000", "student123", "Han Meimei");
    }

    /**
     * Blocks until the server has counted exactly one login and ConnectionManager reports a
     * connection, so later loggedIn(2) checks can count on this being the first login.
     */
    private void signInAndConnect() throws Exception {
        SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.waitUntil("the chat login", loggedIn(1));
    }

    @Test
    public void signInConnectsToTheChatServer() throws Exception {
        signInAndConnect();

        assertTrue(driver.chat.isOnline(teacher.userId));
        // The sid the server assigned must be the one ProtocolFactory keeps for its later
        // requests.
        assertEquals(driver.chat.getSid(teacher.userId), ProtocolFactory.getInstance().getmSid());
        // The token the gateway handed out is the login token and the registered push token.
        assertEquals(ProtocolFactory.getInstance().getToken(), teacher.getPushToken(13));
        // The count only goes above zero once the client has written a heartbeat on the link.
        AppDriver.waitUntil("a heartbeat", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.getHeartbeatCount(teacher.userId) > 0;
            }
        });
    }

    @Test
    public void sentMessageIsAcknowledgedAndKeptForItsOfflineRecipient() throws Exception {
        signInAndConnect();

        final MessageModel sent = MessageUtils.buildMessageHistory(student.userId, "hello", MessageType.C_TEXT);
        // Hands the message to the client's connection.
        sent.send(false);

        // The status turns SEND_SUCCESS only once the server's acknowledgement is back, so this
        // waits for the full round trip.
        AppDriver.waitUntil("the acknowledgement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent.getStatus() == MessageStatus.SEND_SUCCESS;
            }
        });
        List<Chat.Msg> stored = driver.chat.getMessages(teacher.userId, student.userId);
        assertEquals(1, stored.size());
        assertEquals("hello", stored.get(0).getText().toStringUtf8());
        // The key the client holds must be the one the server gave the stored message.
        assertEquals(stored.get(0).getMsgkey(), sent.getMsgKey());
        // The student never signed in, so the same single message sits in her unread queue.
        assertEquals(stored, driver.chat.getUnread(student.userId));
    }

    @Test
    public void messagesFromAnotherUserArriveKeptAndLive() throws Exception {
        // This one waits on the server until sign-in; the second goes over the live link.
        driver.chat.sendMessage(student.userId, teacher.userId, "are you there?");
        signInAndConnect();
        driver.chat.sendMessage(student.userId, teacher.userId, "see you at three");

        AppDriver.waitUntil("both messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads up to 20 of the newest messages with this partner from the local database.
                return texts(SingleDao.getLastMessageByUid(student.userId, 20)).size() == 2;
            }
        });
        List<String> expected = new ArrayList<String>();
        expected.add("see you at three");
        expected.add("are you there?");
        // The local query returns the newest message first.
        assertEquals(expected, texts(SingleDao.getLastMessageByUid(student.userId, 20)));
        // Both messages were delivered, so none are left pending for the teacher at the server.
        assertTrue(driver.chat.getUnread(teacher.userId).isEmpty());
        Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(student.userId));
        // No conversation is open, so the contact row counts both as unread.
        assertEquals(Integer.valueOf(2), contact.unreadCount);
    }

    @Test
    public void historyRequestIsAnsweredFromTheServer() throws Exception {
        // Sent from the teacher's other device: the server has them, this one doesn't.
        driver.chat.sendMessage(teacher.userId, student.userId, "homework is page 12");
        driver.chat.sendMessage(teacher.userId, student.userId, "and page 13");
        signInAndConnect();
        // Nothing of these is local after sign-in, so any answer below must come from the server.
        assertTrue(SingleDao.getLastMessageByUid(student.userId, 20).isEmpty());

        final List<List> answers = new ArrayList<List>();
        // Each callback adds exactly one entry: the list on success, or null on failure, which
        // makes texts() throw at the final check.
        MessageUtils.INSTANCE.getHistoryMessage(new IObtainHistory() {
            public MessageSource getSource() {
                return MessageSource.SINGLE;
            }

            public String getSessionId() {
                return String.valueOf(student.userId);
            }

            public String getMsgkey() {
                return "0";
            }

            public boolean isValid() {
                return false;
            }
        }, 20, new IGetHistoryMessage() {
            public void onGetMessageHistory(List models) {
                answers.add(models);
            }

            public void onGetFailed(int count) {
                answers.add(null);
            }
        }, 0);

        AppDriver.waitUntil("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !answers.isEmpty();
            }
        });
        List<String> expected = new ArrayList<String>();
        expected.add("and page 13");
        expected.add("homework is page 12");
        // The server's history is also newest first.
        assertEquals(expected, texts(answers.get(0)));
    }

    @Test
    public void serverOrderedReconnectLogsInAgainWithTheNewSid() throws Exception {
        signInAndConnect();

        assertTrue(driver.chat.orderReconnect(teacher.userId));
        // The client must give up its connection first; only then does it log in again.
        AppDriver.waitUntil("the link given up", linkLost());
        // Up to 10 seconds of clock, one at a time, for the reconnect to fire.
        runClock("the second login", 10, loggedIn(2));

        // The second login brought a new sid, and the client replaced the one it kept.
        assertEquals(driver.chat.getSid(teacher.userId), ProtocolFactory.getInstance().getmSid());
    }

    @Test
    public void lostLinkIsFoundByTheHeartbeatAndMadeAgain() throws Exception {
        signInAndConnect();

        // The server cuts the link without telling the client.
        assertTrue(driver.chat.dropLink(teacher.userId));
        // A heartbeat goes out every minute; once writing to the dead link fails, a reconnect.
        runClock("the second login", 200, loggedIn(2));
        assertTrue(driver.chat.isOnline(teacher.userId));
    }

    @Test
    public void linkLostWithoutNetworkIsMadeAgainWhenTheNetworkComesBack() throws Exception {
        signInAndConnect();
        // The network is reported down before the link is lost, so the client has none to
        // reconnect over.
        setNetwork(false);

        assertTrue(driver.chat.dropLink(teacher.userId));
        runClock("the link given up", 200, linkLost());
        // A further minute of clock brings no new login: the count is still 1.
        AppDriver.idleFor(60000);
        assertEquals(1, driver.chat.getLoginCount(teacher.userId));

        setNetwork(true);
        // Changing the shadow's network state alone sends nothing, so the connectivity broadcast
        // the app reacts to is sent here.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.waitUntil("the second login", loggedIn(2));
    }

    @Test
    public void authWithAStaleTicketIsRefusedAndTriedAgain() throws Exception {
        signInAndConnect();
        // Signed in elsewhere: the ticket this client signs its auth with is no longer valid.
        driver.server.endSession("13800000000");
        driver.chat.orderReconnect(teacher.userId);
        AppDriver.waitUntil("the link given up", linkLost());

        // The server counts refused auths over all users.
        runClock("the refusal", 10, refusals(1));
        assertFalse(ConnectionManager.isConnected());
        // No answer within 30 s: the link counts as dead and is tried again 10 s later.
        runClock("the link given up again", 35, linkLost());
        // 15 seconds covers the 10-second wait before the next try.
        runClock("the second try", 15, refusals(2));
        assertFalse(driver.chat.isOnline(teacher.userId));
    }

    @Test
    public void forcedLogoutShowsKickOutDialogAndDisconnects() throws Exception {
        signInAndConnect();

        // The server pushes a forced logout with a reason code and a message to the client.
        assertTrue(driver.chat.forceLogout(teacher.userId, "password-changed", "Your password was changed"));
        // Sign-out only happens once the dialog is confirmed.
        LogoutTest.waitForKickOutDialog().findViewById(R.id.confirm_button).performClick();

        assertFalse(UserInfo.getInstance().isLogin());
        AppDriver.follow(SignInActivity.class);
        AppDriver.waitUntil("the push token removed and the link closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Signing out removes the push token at the API server and closes the chat link.
                return teacher.getPushToken(13) == null && !driver.chat.isOnline(teacher.userId);
            }
        });
        assertNull(ConnectionManager.sConnection);
    }

    /**
     * Sets Robolectric's active network to Wi-Fi, CONNECTED or DISCONNECTED, with isConnected
     * matching the flag; no broadcast is sent.
     */
    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Lets the clock run a second at a time, giving the app's threads a moment after each, until
     * the condition holds; fails after the given seconds.
     */
    private static void runClock(String what, int seconds, Callable<Boolean> condition) throws Exception {
        // Stops early once the condition holds; with seconds = 10 at most 10 s of clock pass. The
        // 30 ms real sleep gives the app's background threads time to handle what each fired alarm
        // queued.
        for (int i = 0; i < seconds && !condition.call(); i++) {
            AppDriver.idleFor(1000);
            Thread.sleep(30);
        }
        // Gives the final verdict, failing with the given description if the condition still
        // doesn't hold.
        AppDriver.waitUntil(what, condition);
    }

    private Callable<Boolean> loggedIn(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The exact count matters: a third login would make this false again.
                return driver.chat.getLoginCount(teacher.userId) == count && ConnectionManager.isConnected();
            }
        };
    }

    private static Callable<Boolean> linkLost() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null static connection is how the client shows it has given the link up.
                return ConnectionManager.sConnection == null;
            }
        };
    }

    private Callable<Boolean> refusals(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is compared exactly, so a later refusal makes this false again.
                return driver.chat.getRefusedAuthCount() == count;
            }
        };
    }

    /**
     * The local database yields MessageModel items and the history callback may yield
     * MessageHistory items; each text is kept in list order, and any other type fails the cast.
     */
    private static List<String> texts(List histories) {
        List<String> texts = new ArrayList<String>();
        for (Object o : histories) {
            texts.add(o instanceof MessageModel ? ((MessageModel) o).getText() : ((MessageHistory) o).text);
        }
        return texts;
    }
}
