package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.teach.teacher.activity.ChatContentActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.sound.PCMPlayerSetting;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;

/** The chat screens: the teacher in the app and a student talking through the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    private AppDriver driver;
    private ApiServer.User teacher;
    private ApiServer.User student;
    /** The 16-bit samples the microphone has handed out. */
    private final AtomicInteger recorded = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ShadowAlarmManager.setAutoSchedule(true);
        // The phone has its storage card in and a microphone that hears a 440 Hz tone, in real time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(0);
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (8000 * Math.sin(recorded.getAndIncrement() * 2 * Math.PI * 440 / 8000));
                }
                return size;
            }
        });
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
        student = driver.server.addUser("13900000000", "student123", "Han Meimei");
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        driver.stop();
    }

    private HomeActivity signIn() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        waitFor("the chat login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.getLoginCount(teacher.userId) == 1 && ConnectionManager.isConnected();
            }
        });
        return home;
    }

    /** Signs in, lets the student say hello and opens the conversation from the sessions tab. */
    private ChatContentActivity openChatWithStudent() throws Exception {
        HomeActivity home = signIn();
        driver.chat.sendMessage(student.userId, teacher.userId, "hello teacher");
        waitForText(home, "hello teacher");
        return openSession(home);
    }

    private static ChatContentActivity openSession(HomeActivity home) throws Exception {
        ListView sessions = sessions(home);
        AppDriver.idleFor(500);
        sessions.getChildAt(sessions.getHeaderViewsCount()).performClick();
        ChatContentActivity chat = AppDriver.follow(ChatContentActivity.class);
        AppDriver.idleFor(500);
        return chat;
    }

    private static ListView sessions(Activity home) {
        return ((RenrenPullToRefreshListView) home.findViewById(R.id.my_teacher_listview)).getRefreshableView();
    }

    private static ListView messages(Activity chat) {
        return ((RenrenPullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        AppDriver.waitUntil(what, condition);
    }

    private static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor("\"" + text + "\" on the screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.screenText(activity).contains(text);
            }
        });
    }

    private Callable<Boolean> serverHas(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.getMessages(teacher.userId, student.userId).size() == count;
            }
        };
    }

    private Chat.Msg lastAtServer() {
        List<Chat.Msg> all = driver.chat.getMessages(teacher.userId, student.userId);
        return all.get(all.size() - 1);
    }

    /** The row of the list showing the given message, counted from the end. */
    private static View rowFromEnd(ListView list, int fromEnd) {
        return list.getChildAt(list.getChildCount() - 1 - fromEnd);
    }

    @Test
    public void sessionsShowTheLastMessageAndUnreadCountAndCanBeDeleted() throws Exception {
        final HomeActivity home = signIn();
        driver.chat.sendMessage(student.userId, teacher.userId, "are you there?");
        waitForText(home, "[are you there?]");
        // The sender was unknown to the app until /getProfiles named her.
        waitFor("her name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(student.userId));
                return "Han Meimei".equals(contact.userName);
            }
        });
        driver.chat.sendMessage(student.userId, teacher.userId, "see you at three");
        waitForText(home, "[Han Meimei] [see you at three]");
        View row = sessions(home).getChildAt(sessions(home).getHeaderViewsCount());
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.unread_count)).getText().toString());

        row.performLongClick();
        AppDriver.idleFor(100);
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        waitFor("the session gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.screenText(home).contains("see you at three");
            }
        });
        assertEquals(0, sessions(home).getAdapter().getCount() - sessions(home).getHeaderViewsCount()
                - sessions(home).getFooterViewsCount());
    }
}
