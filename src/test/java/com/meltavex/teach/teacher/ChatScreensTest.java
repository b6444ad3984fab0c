/*
 * Robolectric tests of the chat screens: the teacher signs in, the student writes through
 * driver.chat, and the tests act on the session list, the conversation, photos, voice, and the
 * partner page. setUp gives the phone a mounted storage card and a microphone source that writes a
 * tone into recorded. The Speaker shadow counts the samples played in its static played counter,
 * and the voice test compares the two counts. Most flows go signIn, then openChatWithStudent, then
 * clicks and typing through AppDriver. Rows are found by scanning the ListView's laid-out children
 * for a view id, and the state at the server is checked with serverHas and lastAtServer.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.messagecenter.ConnectionManager;
import com.meltavex.teach.teacher.activity.ChatContentActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.sound.PCMPlayerSetting;
import com.meltavex.teach.teacher.sound.VoiceManager;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

/** The chat screens: the teacher in the app and a student talking through the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest extends AppWithTeacher {

    /**
     * Added to the API server in setUp; every conversation here is with this user.
     */
    private ApiServer.User student;
    /** The 16-bit samples the microphone has handed out. */
    private final AtomicInteger recorded = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ShadowAlarmManager.setAutoSchedule(true);
        // The phone has its storage card in and a microphone that hears a 440 Hz tone, in real time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Sleeps size / 8 ms because 8000 samples last a second: 1600 samples take 200 ms, so
        // recording takes real time. On interrupt it returns 0 and hands out no samples.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // A 440 Hz sine of amplitude 8000 at 8000 samples per second. The shared
                    // counter keeps the phase running across reads, and at the end it holds every
                    // sample handed out.
                    data[offset + i] = (short) (8000 * Math.sin(recorded.getAndIncrement() * 2 * Math.PI * 440 / 8000));
                }
                return size;
            }
        });
        student = driver.server.addStudent("13900000000", "student123", "Han Meimei");
    }

    @After
    public void tearDown() {
        // The source is static, so it is cleared so it doesn't carry over into other tests.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Returns only after the first chat login, with ConnectionManager connected.
     */
    private HomeActivity signIn() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.waitUntil("the chat login", new Callable<Boolean>() {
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
        // The incoming message is what puts a session row on the home screen.
        driver.chat.sendMessage(student.userId, teacher.userId, "hello teacher");
        waitForText(home, "hello teacher");
        return openSession(home);
    }

    /**
     * Clicks the first row after the headers. getChildAt only sees rows already laid out, so the
     * clock is idled first.
     */
    private static ChatContentActivity openSession(HomeActivity home) throws Exception {
        ListView sessions = sessions(home);
        AppDriver.idleFor(500);
        sessions.getChildAt(sessions.getHeaderViewsCount()).performClick();
        ChatContentActivity chat = AppDriver.follow(ChatContentActivity.class);
        AppDriver.idleFor(500);
        return chat;
    }

    private static ListView sessions(Activity home) {
        // The list inside the pull-to-refresh wrapper; its header rows come before the sessions.
        return ((RenrenPullToRefreshListView) home.findViewById(R.id.my_teacher_listview)).getRefreshableView();
    }

    private static ListView messages(Activity chat) {
        return ((RenrenPullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
    }

    private Callable<Boolean> serverHas(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts the whole conversation in both directions, so after the student's hello,
                // 2 means one more message.
                return driver.chat.getMessages(teacher.userId, student.userId).size() == count;
            }
        };
    }

    private Chat.Msg lastAtServer() {
        List<Chat.Msg> all = driver.chat.getMessages(teacher.userId, student.userId);
        // The newest message between the two at the server.
        return all.get(all.size() - 1);
    }

    /** Waits until the device knows the name of the user who wrote, whom it did not know until /getProfiles named her. */
    static void waitForName(final ApiServer.User user) throws Exception {
        AppDriver.waitUntil("her name", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Contact contact = Model.load(Contact.class, "userid = ?", String.valueOf(user.userId));
                // equals is called on the profile's name, so a contact with no name yet gives
                // false.
                return user.profile.optString("name").equals(contact.userName);
            }
        });
    }

    @Test
    public void sessionsShowTheLastMessageAndUnreadCountAndCanBeDeleted() throws Exception {
        final HomeActivity home = signIn();
        driver.chat.sendMessage(student.userId, teacher.userId, "are you there?");
        // The brackets in AppDriver's screen text mark whole texts.
        waitForText(home, "[are you there?]");
        // Waiting for the name first makes the next row text, name and message together, certain.
        waitForName(student);
        driver.chat.sendMessage(student.userId, teacher.userId, "see you at three");
        waitForText(home, "[Han Meimei] [see you at three]");
        View row = sessions(home).getChildAt(sessions(home).getHeaderViewsCount());
        // Both messages are unread.
        assertEquals(AppDriver.screenText(home), "2", ((android.widget.TextView) row.findViewById(R.id.unread_count)).getText().toString());

        row.performLongClick();
        AppDriver.idleFor(100);
        // Picks the dialog item by its label.
        MeTabTest.pickInDialog("删除");
        AppDriver.waitUntil("the session gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.screenText(home).contains("see you at three");
            }
        });
        // Adapter rows minus header and footer rows is the number of sessions.
        assertEquals(0, sessions(home).getAdapter().getCount() - sessions(home).getHeaderViewsCount()
                - sessions(home).getFooterViewsCount());
    }

    @Test
    public void twoUsersTalkInTheConversation() throws Exception {
        final ChatContentActivity chat = openChatWithStudent();
        waitForText(chat, "[hello teacher]");
        // Opening the conversation must report the hello read, up to its key.
        final long hello = lastAtServer().getMsgkey();
        AppDriver.waitUntil("the read report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.getReadUpTo(teacher.userId, student.userId) == hello;
            }
        });

        AppDriver.type(chat, R.id.chat_edit_view, "yes, I am here");
        AppDriver.click(chat, R.id.chat_send_btn);
        AppDriver.waitUntil("the message at the server", serverHas(2));
        assertEquals(teacher.userId, lastAtServer().getFrom());
        assertEquals("yes, I am here", lastAtServer().getText().toStringUtf8());
        // The input field empties once the message is sent.
        assertEquals("", ((android.widget.EditText) chat.findViewById(R.id.chat_edit_view)).getText().toString());

        // What arrives while the conversation is open shows at once and is reported read.
        driver.chat.sendMessage(student.userId, teacher.userId, "then see you at three");
        // All three show: the hello, the reply and the one that arrived while open.
        waitForText(chat, "[hello teacher]");
        waitForText(chat, "[yes, I am here]");
        waitForText(chat, "[then see you at three]");
        final long last = lastAtServer().getMsgkey();
        AppDriver.waitUntil("the second read report", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.chat.getReadUpTo(teacher.userId, student.userId) == last;
            }
        });
    }

    @Test
    public void olderMessagesComeFromTheServerWhenPulledDown() throws Exception {
        // Said on the teacher's other phone: the server has them, this one doesn't.
        driver.chat.sendMessage(teacher.userId, student.userId, "homework is page 12");
        driver.chat.sendMessage(teacher.userId, student.userId, "and page 13");
        final ChatContentActivity chat = openChatWithStudent();
        waitForText(chat, "[hello teacher]");
        // The two older messages are only at the server.
        assertFalse(AppDriver.screenText(chat).contains("page 12"));

        ((RenrenPullToRefreshListView) chat.findViewById(R.id.chat_list)).autoRefresh();
        waitForText(chat, "[and page 13]");
        String shown = AppDriver.screenText(chat);
        // Server history goes above the local hello, oldest first.
        assertTrue(shown, shown.indexOf("[homework is page 12]") < shown.indexOf("[and page 13]")
                && shown.indexOf("[and page 13]") < shown.indexOf("[hello teacher]"));
    }

    @Test
    public void photoIsSentAndOpensFullScreen() throws Exception {
        // A 40 by 30 picture in the gallery.
        Uri photo = VerificationTest.galleryWithOnePhoto(40, 30);
        ChatContentActivity chat = openChatWithStudent();
        pickPhoto(chat, photo);

        AppDriver.waitUntil("the photo at the server", serverHas(2));
        Chat.Msg sent = lastAtServer();
        assertEquals(Chat.ContentType.C_IMG, sent.getContentType());
        assertEquals(40, sent.getImgLargeWidth());
        assertEquals(30, sent.getImgLargeHeight());
        // The photo was uploaded to the API server's files.
        assertTrue(sent.getImgMainUrl().toStringUtf8().startsWith(driver.server.getBaseUrl() + "/files/"));

        AppDriver.idleFor(500);
        // Clicking the picture opens the viewer with the large URL.
        lastRowWith(messages(chat), R.id.chat_image_layout).performClick();
        SingleIMGViewer viewer = AppDriver.follow(SingleIMGViewer.class);
        assertEquals(sent.getImgLargeUrl().toStringUtf8(), viewer.getIntent().getStringExtra("image_url"));
        assertTrue(viewer.findViewById(R.id.single_img_viewer_rpbv).isShown());
    }

    @Test
    @Config(shadows = ChatScreensTest.Speaker.class)
    public void voiceIsRecordedSentReceivedAndPlayed() throws Exception {
        // The proximity sensor is added before the conversation opens; the test fires it later.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        Speaker.played.set(0);
        final Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        final ChatContentActivity chat = openChatWithStudent();
        // Switches input to voice so the hold-to-talk button is there.
        AppDriver.click(chat, R.id.chat_audio_btn);
        holdToTalk(chat, 2000);

        AppDriver.waitUntil("the voice at the server", serverHas(2));
        Chat.Msg voice = lastAtServer();
        assertEquals(Chat.ContentType.C_VOICE, voice.getContentType());
        // Two seconds held gives a duration of 2.
        assertEquals(2, voice.getVoiceDuration());

        // The student sends it back; the teacher holds the phone to the ear and plays it.
        driver.chat.sendVoice(student.userId, teacher.userId, voice.getVoiceUrl().toStringUtf8(), 2);
        AppDriver.waitUntil("the voice from the student", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowsWith(messages(chat), R.id.chat_voice_layout) == 2;
            }
        });
        // A proximity value of 0 puts the phone at the ear.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0f}).build());
        lastRowWith(messages(chat), R.id.chat_voice_layout).performClick();
        AppDriver.waitUntil("the voice played", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Speaker.played.get() > 0 && !VoiceManager.getInstance().isPlaying();
            }
        });
        // At the ear the call stream is used. If the microphone handed out 16500 samples, (16500 +
        // 1599) / 1600 = 11 buffers, so 17600 samples play.
        assertEquals(AudioManager.STREAM_VOICE_CALL, PCMPlayerSetting.format);
        // What the microphone heard comes out again: the recorder encodes whole buffers of 1600
        // samples, so the last one is filled up.
        assertEquals((recorded.get() + 1599) / 1600 * 1600, Speaker.played.get());
    }

    @Test
    @Config(shadows = ChatScreensTest.Speaker.class)
    public void aStoredVoicePlaysOffline() throws Exception {
        // The counter is static and would keep counts from earlier tests.
        Speaker.played.set(0);
        ChatContentActivity chat = openChatWithStudent();
        AppDriver.click(chat, R.id.chat_audio_btn);
        holdToTalk(chat, 2000);
        AppDriver.waitUntil("the voice at the server", serverHas(2));
        // With no network, playback has to use the file kept on the device.
        shadowOf((ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        lastRowWith(messages(chat), R.id.chat_voice_layout).performClick();
        AppDriver.waitUntil("the voice played", () -> Speaker.played.get() > 0 && !VoiceManager.getInstance().isPlaying());
    }

    @Test
    public void voiceUnderOneSecondIsNotSent() throws Exception {
        ChatContentActivity chat = openChatWithStudent();
        AppDriver.click(chat, R.id.chat_audio_btn);
        // Half a second is under the one second a voice must last.
        holdToTalk(chat, 500);
        // Clock, real time and clock again give any upload time to happen; the server must still
        // hold only the hello.
        AppDriver.idleFor(2000);
        Thread.sleep(500);
        AppDriver.idleFor(2000);
        assertEquals(1, driver.chat.getMessages(teacher.userId, student.userId).size());
        assertEquals(0, rowsWith(messages(chat), R.id.chat_voice_layout));
    }

    @Test
    public void photoThatFailedToSendIsResent() throws Exception {
        Uri photo = VerificationTest.galleryWithOnePhoto(40, 30);
        final ChatContentActivity chat = openChatWithStudent();
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back later; null means no network.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pickPhoto(chat, photo);
        AppDriver.waitUntil("the send to fail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View fail = lastRowWith(messages(chat), R.id.chat_send_fail);
                return fail != null && fail.isShown();
            }
        });
        // Only the hello reached the server.
        assertEquals(1, driver.chat.getMessages(teacher.userId, student.userId).size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        AppDriver.idleFor(500);
        // Clicking the fail mark resends the photo.
        lastRowWith(messages(chat), R.id.chat_send_fail).performClick();
        AppDriver.waitUntil("the photo at the server", serverHas(2));
        assertEquals(Chat.ContentType.C_IMG, lastAtServer().getContentType());
        AppDriver.waitUntil("the fail mark gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !lastRowWith(messages(chat), R.id.chat_send_fail).isShown();
            }
        });
    }

    @Test
    public void partnersPageOpensFromTheTitleBarAndAddsHer() throws Exception {
        // Set before the conversation opens, so the partner page gets it from her profile.
        student.profile.put("dwellAddress", "Haidian, Beijing");
        ChatContentActivity chat = openChatWithStudent();
        // She isn't yet the teacher's student, so the add button shows.
        AppDriver.waitUntil("the add button", shown(chat, R.id.add_stu_btn, true));
        AppDriver.idleFor(500);
        // The right part of the title bar opens her page.
        titleBarView(chat, 2).performClick();
        Activity page = AppDriver.follow(TerminalActivity.class);
        waitForText(page, "[Han Meimei]");
        waitForText(page, "13900000000]");
        waitForText(page, "Haidian, Beijing]");
        waitForText(page, "[添加学生]");

        AppointmentTest.tap(page, R.id.addstu);
        // Adding her switches the button to its other label.
        waitForText(page, "[删除学生]");
        assertTrue(AppointmentApi.isMyStudent(driver.server, teacher, student));
        // Back in the conversation, she is one of mine: no add button.
        titleBarView(page, 0).performClick();
        assertTrue(page.isFinishing());
        // Pausing and resuming the conversation, as when coming back to it, updates the add
        // button.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);
        AppDriver.waitUntil("the add button gone", shown(chat, R.id.add_stu_btn, false));
    }

    @Test
    public void partnerIsAddedAsMyStudentFromTheConversation() throws Exception {
        ChatContentActivity chat = openChatWithStudent();
        AppDriver.waitUntil("the add button", shown(chat, R.id.add_stu_btn, true));
        AppDriver.click(chat, R.id.add_stu_btn);
        AppDriver.waitUntil("the add button gone", shown(chat, R.id.add_stu_btn, false));
        // The add is recorded at the API server.
        assertTrue(AppointmentApi.isMyStudent(driver.server, teacher, student));
    }

    @Test
    public void noPackageToOfferOpensNothing() throws Exception {
        final ChatContentActivity chat = openChatWithStudent();
        AppDriver.click(chat, R.id.chat_yueke_btn);
        AppDriver.waitUntil("the toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The string resource is compared to the latest toast.
                return chat.getString(R.string.string_7f0b03dd).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // No activity was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The view in the title bar's left (0), middle (1) or right (2) part. */
    private static View titleBarView(Activity activity, int part) {
        // Takes the title bar's child at that index, then that part's first child.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(part)).getChildAt(0);
    }

    private static Callable<Boolean> shown(final Activity activity, final int id, final boolean shown) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is false if the view or any of its parents is hidden.
                return activity.findViewById(id).isShown() == shown;
            }
        };
    }

    /** Picks the photo from the gallery through the panel's album cell. */
    private static void pickPhoto(Activity chat, Uri photo) {
        AppDriver.click(chat, R.id.chat_plus_btn);
        GridView cells = (GridView) chat.findViewById(R.id.chat_publisher_item_gridview);
        // The album is the second cell (index 1) of the panel's grid.
        cells.getChildAt(1).findViewById(R.id.chat_publisher_item_view).performClick();
        // Robolectric records the started intent instead of opening a gallery; the result is
        // handed back with the photo's URI.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Presses the hold-to-talk button for the given time of the phone's clock (and as long really). */
    private static void holdToTalk(Activity chat, long millis) throws Exception {
        View record = chat.findViewById(R.id.chat_record_btn);
        long down = SystemClock.uptimeMillis();
        // Down and up share one downTime, as the gesture needs.
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Steps of 100 ms of clock and 100 ms of real time, so the real-time microphone records as
        // long: 2000 ms is 20 steps.
        for (long held = 0; held < millis; held += 100) {
            AppDriver.idleFor(100);
            Thread.sleep(100);
        }
        record.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The last row of the list that holds a view with this id, or null. */
    private static View lastRowWith(ListView list, int id) {
        // From the bottom up, over laid-out rows only; rows that aren't laid out aren't seen.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static int rowsWith(ListView list, int id) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Counts laid-out rows that hold the view.
            if (list.getChildAt(i).findViewById(id) != null) {
                count++;
            }
        }
        return count;
    }

    /** The phone's speaker: counts the 16-bit samples the app plays. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * Static so the test can read it; tests reset it before use.
         */
        static final AtomicInteger played = new AtomicInteger();

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            // Counts every sample and reports all of them written.
            played.addAndGet(size);
            return size;
        }
    }
}
