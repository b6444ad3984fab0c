/*
 * Robolectric tests of the teacher's video list, gallery picking, naming, uploading and playback
 * against the test server's video API. Each test seeds the server through VideoApi or puts a file
 * on the device through putVideoOnDevice, which installs MediaStoreProvider under the media store
 * authority. It then opens my videos with openMyVideos and reads rows through list, row and
 * rowText. The list has one header, so item i sits at adapter position i + 1 and every count check
 * adds one. Uploads are steered on the server with holdUploadsAfter and setCloudSpace, and helpers
 * poll with AppDriver.waitUntil because loads and uploads finish asynchronously.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.sdk.play.BasePlayActivity;
import com.letv.component.player.videoview.VideoViewH264m3u8;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.VideoApi;

/**
 * The teacher's videos from the app's start: Me tab, photos and videos, my videos: the list with
 * upload and review states, delete, pick a video from the device, name it, upload it (pause,
 * resume, retry) and register it, and play one.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppWithTeacher {

    /** Signs in, opens the Me tab, photos and videos, then my videos; waits for the server's list. */
    private Activity openMyVideos(final int count) throws Exception {
        // openFromPhotosAndVideos goes through the Me tab to the photos and videos screen and taps
        // this id there.
        final Activity myVideos = PhotoTest.openFromPhotosAndVideos(driver, R.id.to_my_video_tv);
        AppDriver.waitUntil(count + " videos", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter includes the header, so an empty list is ready at 1 and two videos
                // at 3.
                return list(myVideos).getAdapter().getCount() == count + 1;
            }
        });
        return myVideos;
    }

    private static ListView list(Activity myVideos) {
        return (ListView) myVideos.findViewById(R.id.video_listview);
    }

    /** The row of the list's item at index (the header comes first). */
    private static View row(Activity myVideos, int index) {
        ListView list = list(myVideos);
        // getChildAt counts only laid-out children, so position index + 1 is shifted by the first
        // visible position: with nothing scrolled, index 0 is child 1. A row off screen gives
        // null.
        return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
    }

    private static String rowText(Activity myVideos, int index) {
        View row = row(myVideos, index);
        // Joins the combined category-and-name view and the state view with " | ", the form every
        // waitForRow expectation is written in.
        return text(row, R.id.name_and_category) + " | " + text(row, R.id.upload_state);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the item at index and picks this entry of the menu that shows. */
    private static void menu(Activity myVideos, int index, String entry) {
        // Idling first lets pending layout and loading settle, so the row exists when it is looked
        // up.
        AppDriver.idleFor(500);
        ListView list = list(myVideos);
        // Calls the long-click listener directly, passing position index + 1 (the header comes
        // first) as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(myVideos, index), index + 1, index + 1);
        MeTabTest.pickInDialog(entry);
    }

    private static void waitForRow(final Activity myVideos, final int index, final String text) throws Exception {
        AppDriver.waitUntil("row " + index + " to show " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count check comes first, so rowText never asks for a row the adapter doesn't
                // have yet. Polling until the text matches covers states that change while the
                // upload runs.
                return list(myVideos).getAdapter().getCount() > index + 1 && rowText(myVideos, index).equals(text);
            }
        });
    }

    @Test
    public void myVideosShowUploadAndReviewStateAndOneIsDeleted() throws Exception {
        // Fractions is reviewed as NORMAL and Verbs is left unreviewed. Verbs, added second, is
        // expected at row 0 above Fractions.
        VideoApi.TeacherVideo fractions = VideoApi.addVideo(driver.server, teacher, "Fractions", "Math", new byte[1000]);
        VideoApi.review(driver.server, fractions.cloud, VideoApi.NORMAL);
        VideoApi.addVideo(driver.server, teacher, "Verbs", "English", new byte[2000]);

        Activity myVideos = openMyVideos(2);
        waitForRow(myVideos, 0, "English: Verbs | 审核中");
        waitForRow(myVideos, 1, "Math: Fractions | 已上传");
        // The reviewed row shows its play button.
        assertEquals(View.VISIBLE, row(myVideos, 1).findViewById(R.id.play_btn).getVisibility());
        final ImageView cover = (ImageView) row(myVideos, 1).findViewById(R.id.video_cover);
        // The cover loads asynchronously. Its intrinsic width equalling the cloud's cover width
        // shows the image came from the server.
        AppDriver.waitUntil("the cloud's cover", () -> cover.getDrawable().getIntrinsicWidth() == VideoApi.COVER_WIDTH);

        // Deleting row 0 removes Verbs, so Fractions moves up and the server keeps only it.
        menu(myVideos, 0, "删除");
        waitForRow(myVideos, 0, "Math: Fractions | 已上传");
        List<VideoApi.TeacherVideo> left = VideoApi.videosOf(driver.server, teacher);
        assertEquals(1, left.size());
        assertEquals("Fractions", left.get(0).name);
    }

    @Test
    public void aVideoFromTheDeviceIsNamedUploadedWithPauseAndResumeAndRegistered() throws Exception {
        // 1024 * 1024 is not above the sparse threshold in putVideoOnDevice, so real random bytes
        // are written and returned for the byte comparison below.
        byte[] content = putVideoOnDevice("lesson.mp4", 1024 * 1024);
        Activity myVideos = openMyVideos(0);
        // The cloud holds the upload at a quarter, so that it can be paused there.
        VideoApi.holdUploadsAfter(driver.server, 256 * 1024);
        addVideo(myVideos, "Lesson one");

        waitForRow(myVideos, 0, "课堂实录: Lesson one | 上传中");
        // A hold at 256 KiB of a 1 MiB file stops the progress bar at 256/1024 = 25 percent.
        waitForProgress(myVideos, 25);
        // The same state button pauses here and, below, resumes.
        AppDriver.click(myVideos, R.id.btn_state_layout);
        waitForRow(myVideos, 0, "课堂实录: Lesson one | 暂停上传");

        // Lifting the hold before resuming lets the rest go through. The row then reaches the
        // review state once the video is registered.
        VideoApi.holdUploadsAfter(driver.server, Long.MAX_VALUE);
        AppDriver.click(myVideos, R.id.btn_state_layout);
        waitForRow(myVideos, 0, "课堂实录: Lesson one | 审核中");

        List<VideoApi.TeacherVideo> videos = VideoApi.videosOf(driver.server, teacher);
        assertEquals(1, videos.size());
        assertEquals("Lesson one", videos.get(0).name);
        assertEquals("课堂实录", videos.get(0).category);
        // The stored bytes equal the random file, so pause and resume lost or repeated nothing. A
        // single cloud video means the resume started no second upload.
        assertArrayEquals(content, videos.get(0).cloud.bytes());
        assertEquals(1, VideoApi.cloudVideos(driver.server).size());
        // The teacher's chat is awaited first. After the failed review, a notice naming the video
        // must arrive there.
        MessageCenterTest.waitForChat(driver, teacher);
        VideoApi.review(driver.server, videos.get(0).cloud, VideoApi.PROCESS_FAILED);
        MessageCenterTest.waitForNotice("您的视频《Lesson one》审核未通过");
    }

    @Test
    public void aVideoDeletedWhileUploadingIsNotRegistered() throws Exception {
        // The cloud holds the upload at a quarter, so that it is deleted while it runs.
        VideoApi.holdUploadsAfter(driver.server, 256 * 1024);
        putVideoOnDevice("lesson.mp4", 1024 * 1024);
        Activity myVideos = openMyVideos(0);
        addVideo(myVideos, "Lesson 3");
        waitForRow(myVideos, 0, "课堂实录: Lesson 3 | 上传中");
        menu(myVideos, 0, "删除");
        // A count of 1 is the header alone.
        AppDriver.waitUntil("the row gone", () -> list(myVideos).getAdapter().getCount() == 1);

        // After the hold is lifted, twenty rounds of looper idling plus a 50 ms real sleep give
        // any background upload time to finish. The server must still have registered nothing.
        VideoApi.holdUploadsAfter(driver.server, Long.MAX_VALUE);
        for (int i = 0; i < 20; i++) {
            AppDriver.idleFor(100);
            Thread.sleep(50);
        }
        assertTrue(VideoApi.videosOf(driver.server, teacher).isEmpty());
    }

    @Test
    public void anUploadErrorIsReportedAndTheUploadRetried() throws Exception {
        // 300 KiB against 100 KiB of cloud space makes the upload fail.
        putVideoOnDevice("lesson.mp4", 300 * 1024);
        Activity myVideos = openMyVideos(0);
        VideoApi.setCloudSpace(driver.server, 100 * 1024);
        addVideo(myVideos, "Lesson two");
        waitForRow(myVideos, 0, "课堂实录: Lesson two | 上传失败，请重新上传");
        assertTrue(VideoApi.videosOf(driver.server, teacher).isEmpty());

        VideoApi.setCloudSpace(driver.server, Long.MAX_VALUE);
        // The retry entry restarts the same row. A stored length of 300 * 1024 = 307200 bytes
        // shows the whole file went up.
        menu(myVideos, 0, "重新上传");
        waitForRow(myVideos, 0, "课堂实录: Lesson two | 审核中");
        assertEquals(300 * 1024, VideoApi.videosOf(driver.server, teacher).get(0).cloud.bytes().length);
    }

    @Test
    public void aReviewedVideoPlaysFromTheAddressTheCloudGives() throws Exception {
        // A fixed seed gives the same 5000 bytes on each run, and they are compared at the end
        // with what the play address serves.
        byte[] content = new byte[5000];
        new Random(1).nextBytes(content);
        VideoApi.TeacherVideo video = VideoApi.addVideo(driver.server, teacher, "Fractions", "Math", content);
        VideoApi.review(driver.server, video.cloud, VideoApi.NORMAL);
        Activity myVideos = openMyVideos(1);
        waitForRow(myVideos, 0, "Math: Fractions | 已上传");

        list(myVideos).performItemClick(row(myVideos, 0), 1, 1);
        BasePlayActivity player = AppDriver.follow(BasePlayActivity.class);
        String address = player.getIntent().getStringExtra("play_url");
        // The address must lie under the test server's files path and carry the cloud video's
        // unique id as the vu parameter.
        assertTrue(address, address.startsWith(driver.server.getBaseUrl() + "/files/"));
        assertTrue(address, address.contains("vu=" + video.cloud.unique));
        // The tree's video view opens the address once its surface is there (the renderer knows
        // the stream's length).
        VideoViewH264m3u8 view = AppDriver.find(player.getWindow().getDecorView(), VideoViewH264m3u8.class);
        // Registering 60000 ms for this exact address lets the shadow media player prepare it once
        // the view opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player, Uri.parse(address)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The callbacks are copied before surfaceCreated is called, so a callback that adds or
        // removes callbacks doesn't disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // One second of idling lets the player prepare and start.
        AppDriver.idleFor(1000);
        assertEquals(60000, view.getDuration());
        assertTrue(view.isPlaying());
        // The controls over it: the title the list gave, the stream's length, pause.
        String shown = AppDriver.screenText(player);
        // The 60000 ms duration shows as 01:00 in the controls.
        assertTrue(shown, shown.contains("[Math:Fractions]") && shown.contains(" / 01:00]"));
        // The full_play control toggles playback, so after the click the view must be paused.
        player.findViewById(com.letv.android.sdk.data.R.id.full_play).performClick();
        assertFalse(view.isPlaying());
        // Reads one byte per call until the array is full or read returns anything but 1. A short
        // stream leaves zeros and fails the comparison.
        InputStream in = new URL(address).openStream();
        byte[] served = new byte[content.length];
        int n = 0;
        while (n < served.length && in.read(served, n, 1) == 1) {
            n++;
        }
        in.close();
        assertArrayEquals(content, served);
    }

    @Test
    public void aVideoWithNoPlayAddressReportsIt() throws Exception {
        VideoApi.TeacherVideo video = VideoApi.addVideo(driver.server, teacher, "Fractions", "Math", new byte[1000]);
        VideoApi.review(driver.server, video.cloud, VideoApi.NORMAL);
        Activity myVideos = openMyVideos(1);
        waitForRow(myVideos, 0, "Math: Fractions | 已上传");
        // The cloud withdraws the video after the list came.
        VideoApi.review(driver.server, video.cloud, VideoApi.PROCESS_FAILED);

        list(myVideos).performItemClick(row(myVideos, 0), 1, 1);
        AppDriver.waitUntil("the error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "播放失败:video_1和video_2为空".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Nothing was started, so no player opened.
        assertNull(AppDriver.next());
    }

    @Test
    public void noMoreThanEightVideos() throws Exception {
        for (int i = 0; i < 8; i++) {
            VideoApi.addVideo(driver.server, teacher, "Lesson " + i, "Math", new byte[100]);
        }
        Activity myVideos = openMyVideos(8);
        AppDriver.idleFor(500);
        // Child 0 is the header. With eight videos, clicking it only toasts and starts no screen.
        list(myVideos).getChildAt(0).performClick();
        assertEquals("视频内容过多，请精简一部分", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next());
    }

    @Test
    public void aVideoOver50MbCannotBePicked() throws Exception {
        // One byte over 50 MiB. Above 1 MiB the file is sparse, so no 50 MiB array is allocated.
        putVideoOnDevice("long.mp4", 50 * 1024 * 1024 + 1);
        Activity myVideos = openMyVideos(0);
        AppDriver.click(myVideos, R.id.my_video_btn_add);
        Activity gallery = AppDriver.follow(TerminalActivity.class);
        GridView grid = grid(gallery);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(gallery.getString(R.string.shareCreatorVideoOutOfSize), ShadowToast.getTextOfLatestToast());
        // The done button stays unclickable because the oversized item wasn't selected.
        assertFalse(gallery.findViewById(R.id.btn_share_video_select_done).isClickable());
    }

    @Test
    public void aGalleryLeftWhileLoadingClosesQuietly() throws Exception {
        putVideoOnDevice("lesson.mp4", 1000);
        Activity myVideos = openMyVideos(0);
        // This task blocks the AsyncTask serial executor on hold, so any AsyncTask the gallery
        // starts queues behind it until the gallery has been left.
        CountDownLatch hold = new CountDownLatch(1);
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        AppDriver.click(myVideos, R.id.my_video_btn_add);
        AppDriver.leave(AppDriver.follow(TerminalActivity.class));
        // loaded counts down only after every earlier task on the serial executor has run. Its
        // await shows the queued work finished after leaving, and idling the main looper then runs
        // what it posted, which must not throw.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        hold.countDown();
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVideoNeedsACategoryAndAShortName() throws Exception {
        putVideoOnDevice("lesson.mp4", 1000);
        Activity myVideos = openMyVideos(0);
        Activity edit = pickVideo(myVideos);
        AppDriver.type(edit, R.id.video_name_edit_view, "Lesson");
        // A name without a category is refused with the category toast.
        AppDriver.clickText(edit, edit.getString(R.string.yes));
        assertEquals(edit.getString(R.string.choose_video_category), ShadowToast.getTextOfLatestToast());
        chooseCategory(edit);
        // A blank name and an 11-character name are refused, while the 10-character "Lesson one"
        // is accepted in another test.
        String[][] cases = {{"  ", edit.getString(R.string.input_video_name)},
                {"Lesson one1", edit.getString(R.string.video_name_too_long)}};
        for (String[] c : cases) {
            AppDriver.type(edit, R.id.video_name_edit_view, c[0]);
            AppDriver.clickText(edit, edit.getString(R.string.yes));
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            // Each refusal leaves the naming screen open.
            assertFalse(edit.isFinishing());
        }
        // No refused attempt reaches the cloud.
        assertTrue(VideoApi.cloudVideos(driver.server).isEmpty());
    }

    // ---- picking and naming a video ----

    /** Adds the device's only video under this name and the first category, as the teacher does. */
    private void addVideo(Activity myVideos, String name) throws Exception {
        Activity edit = pickVideo(myVideos);
        AppDriver.type(edit, R.id.video_name_edit_view, name);
        chooseCategory(edit);
        AppDriver.clickText(edit, edit.getString(R.string.yes));
        // returnResult hands the naming screen's result back to my videos, where the new row then
        // appears.
        GroupClassTest.returnResult(myVideos, edit);
    }

    /** Opens the gallery, picks the device's only video and returns the screen that names it. */
    private static Activity pickVideo(Activity myVideos) throws Exception {
        AppDriver.click(myVideos, R.id.my_video_btn_add);
        Activity gallery = AppDriver.follow(TerminalActivity.class);
        GridView grid = grid(gallery);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Done returns the selection to my videos, which then opens the naming screen that follow
        // returns.
        AppDriver.click(gallery, R.id.btn_share_video_select_done);
        GroupClassTest.returnResult(myVideos, gallery);
        return AppDriver.follow(TerminalActivity.class);
    }

    /** The gallery's grid once it holds the device's video. */
    private static GridView grid(Activity gallery) throws Exception {
        final GridView grid = (GridView) gallery.findViewById(R.id.gv_video);
        AppDriver.waitUntil("the device's videos", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one item is expected, because each test puts one video on the device.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
            }
        });
        // A short idle after the adapter fills lets the grid lay out its children, so
        // getChildAt(0) exists.
        AppDriver.idleFor(100);
        return grid;
    }

    private static void chooseCategory(Activity edit) {
        AppDriver.click(edit, R.id.btn_select_video_category);
        MeTabTest.pickInDialog("课堂实录");
        // Afterwards the category button shows the chosen category.
        assertEquals("课堂实录", text(edit.getWindow().getDecorView(), R.id.btn_select_video_category));
    }

    private static void waitForProgress(final Activity myVideos, final int percent) throws Exception {
        AppDriver.waitUntil("progress " + percent, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ProgressBar) row(myVideos, 0).findViewById(R.id.progress_bar)).getProgress() == percent;
            }
        });
    }

    // ---- the device's videos ----

    /** Saves a video file on the device and enters it in the media store, as a camera app does. */
    private static byte[] putVideoOnDevice(String name, int size) throws Exception {
        // A new file each time: the upload service keeps what it knows of a path for the process.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), System.nanoTime() + name);
        byte[] content = null;
        // Above 1 MiB only the length is set and null is returned, since those tests never compare
        // bytes. At or below it, random bytes seeded by the size are written and returned.
        if (size > 1024 * 1024) {
            // A long recording: its length without its bytes (a sparse file).
            RandomAccessFile sparse = new RandomAccessFile(file, "rw");
            sparse.setLength(size);
            sparse.close();
        } else {
            content = new byte[size];
            new Random(size).nextBytes(content);
            FileOutputStream out = new FileOutputStream(file);
            out.write(content);
            out.close();
        }
        // Each call sets up a new provider whose onCreate opens a new in-memory database, so the
        // store holds only this one file.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        // The declared size, a 60 s duration and a taken time one second ago are stored for the
        // gallery to read.
        values.put(MediaStore.Video.Media.SIZE, (long) size);
        values.put(MediaStore.Video.Media.DURATION, 60000L);
        values.put("datetaken", System.currentTimeMillis() - 1000);
        values.put(MediaStore.Video.Media.BUCKET_ID, "camera");
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return content;
    }

    /** The device's media store, as far as the video gallery reads it: a table of videos. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that lasts as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // The columns carry the media store's own column names, so ContentValues keyed by
            // MediaStore constants insert directly.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _size INTEGER, duration INTEGER,"
                    + " datetaken INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every uri maps to the one video table, with no grouping.
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri the caller passed, and a failed insert's -1
            // would be appended the same way.
            return ContentUris.withAppendedId(uri, db.insert("video", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return "video/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("video", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("video", values, selection, args);
        }
    }
}
