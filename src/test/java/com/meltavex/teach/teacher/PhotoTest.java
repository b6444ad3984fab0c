/*
 * Exercises the teacher's photo screens under Robolectric, using the test server and a fake device
 * gallery. The tests cover listing and refreshing the server's photos, picking from the gallery,
 * reviewing, uploading through the local queue, retrying and removing failed uploads, viewing and
 * deleting, and cropping an avatar. Screens started for a result are opened with open, which pairs
 * each started intent with its request code and passes the intent through a parcel. returnResult
 * then uses that code to deliver the child's result, so a child must be opened through open before
 * its result can be returned. The waiting helpers poll adapters and child counts because loads and
 * uploads finish after the clicks that start them.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.CropImageActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.module.TeacherPhotoModel;
import com.meltavex.teach.teacher.dao.module.UploadImageQueueModel;
import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;
import com.meltavex.teach.teacher.fragment.photo.UploadPhotoPreviewActivity;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.PhotoApi;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest extends AppWithTeacher {

    /**
     * The fake gallery that the picker and the avatar flow read from. jpeg also uses it to produce
     * real image bytes for the server.
     */
    private DeviceGallery gallery;
    /** The request code each screen this test opened was started with. */
    private final Map<Activity, Integer> requestCodes = new HashMap<Activity, Integer>();

    @Before
    public void setUp() throws Exception {
        // Installed fresh before each test, so every test starts from an empty gallery.
        gallery = DeviceGallery.install();
    }

    /** Signs in, then Me → photos and videos → the link (my photos or my videos): the screen it opens. */
    static Activity openFromPhotosAndVideos(AppDriver driver, int link) throws Exception {
        // The teacher from AppWithTeacher signs in. Each follow consumes the next started
        // TerminalActivity, so the two clicks and follows must stay in this order.
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.tab_list);
        AppDriver.click(home, R.id.photo_video_layout);
        Activity photoVideo = AppDriver.follow(TerminalActivity.class);
        AppDriver.click(photoVideo, link);
        return AppDriver.follow(TerminalActivity.class);
    }

    private static AdapterView<?> photoGrid(Activity myPhotos) {
        return ((PullToRefreshGridView) myPhotos.findViewById(R.id.my_photo_gv)).getRefreshableView();
    }

    private static void waitForCount(String what, final AdapterView<?> list, final int count) throws Exception {
        AppDriver.waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the screen has its first data, so a null adapter
                // counts as not yet there.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** Taps a cell once the list has laid it out. */
    private static void tap(final AdapterView<?> list, final int position) throws Exception {
        AppDriver.waitUntil("cell " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A cell is laid out once the child count passes its offset from the first visible
                // position. For example, position 1 with first visible 0 needs at least 2
                // children.
                return list.getChildCount() > position - list.getFirstVisiblePosition();
            }
        });
        AppDriver.idleFor(500);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        // The main looper is idled so work posted by the click, such as starting a screen or
        // updating a count, runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Follows the next activity the app starts, as AppDriver.follow does, with its intent written
     * to a parcel and read back as the system hands it on: extras are copies, not the caller's.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        AppDriver.waitUntil(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only peeks, so the started intent stays queued for getNextStartedActivity below.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ShadowActivity.IntentForResult forResult;
        do {
            // Compared by identity. This drops any earlier for-result starts from the same screen
            // until it reaches the one matching the intent just taken, so the request code belongs
            // to this start.
            forResult = shadowOf(from).getNextStartedActivityForResult();
        } while (forResult.intent != started);
        // The new screen is built from the parceled copy and run through setup, so it sees the
        // intent as a separate process would.
        T opened = Robolectric.buildActivity(type, parceled(started)).setup().get();
        // Kept so returnResult can later deliver the result under the code the parent used.
        // Screens not opened here have no entry.
        requestCodes.put(opened, forResult.requestCode);
        return opened;
    }

    private static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 after writing, or reading would start at the end and
        // find nothing.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Hands the result of a finished screen back to the screen that started it for a result. */
    private void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // requestCodes.get returns null for a child not opened through open, and unboxing that
        // null throws. The result intent also goes through a parcel, like a real result would.
        shadowOf(parent).callOnActivityResult(requestCodes.get(child), shadowOf(child).getResultCode(),
                parceled(shadowOf(child).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the visible view in the dialog that shows this text. */
    private static void clickText(View root, String text) {
        // Gives the dialog time to show before the search. The view is looked up under the given
        // root rather than a screen.
        AppDriver.idleFor(500);
        View view = AppDriver.shownText(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From my photos: the gallery, the given cells picked, done; returns the review screen. */
    private Activity pickAndReview(Activity myPhotos, int count, int... cells) throws Exception {
        // This follows the same route as the flow in
        // pickedPhotosAreReviewedAndUploadedThroughTheQueue, without the album switch. count is
        // how many gallery photos to wait for before tapping cells.
        AppDriver.click(myPhotos, R.id.upload_tv);
        Activity picker = open(myPhotos, TerminalActivity.class);
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gallery_image_gv);
        waitForCount("the device's photos", grid, count);
        for (int cell : cells) {
            tap(grid, cell);
        }
        AppDriver.click(picker, R.id.gallery_done_tv);
        returnResult(picker, myPhotos);
        return open(myPhotos, TerminalActivity.class);
    }

    private static int queueRows() {
        // Counts every row of the local upload-queue table with an ActiveAndroid select. Zero
        // means the queue has been emptied.
        return new Select().from(UploadImageQueueModel.class).count();
    }

    private byte[] jpeg() throws Exception {
        // The name uses nanoTime so each call adds a distinct gallery file. The file's bytes
        // become the photo uploaded to the server.
        return Files.readAllBytes(Paths.get(gallery.addPhoto("Server", "p" + System.nanoTime(), 1)));
    }

    @Test
    public void myPhotosShowTheServersListAndPullRefreshes() throws Exception {
        PhotoApi.addPhoto(driver.server, teacher, jpeg());
        PhotoApi.addPhoto(driver.server, teacher, jpeg());
        Activity myPhotos = openFromPhotosAndVideos(driver, R.id.to_my_album_tv);
        AdapterView<?> grid = photoGrid(myPhotos);
        waitForCount("the server's photos", grid, 2);
        // The listed photos are also stored on the device, one TeacherPhotoModel row per server
        // photo.
        assertEquals(2, new Select().from(TeacherPhotoModel.class).count());

        PhotoApi.Photo newest = PhotoApi.addPhoto(driver.server, teacher, jpeg());
        ((PullToRefreshGridView) myPhotos.findViewById(R.id.my_photo_gv)).autoRefresh();
        waitForCount("the new photo", grid, 3);
        // The photo added last is expected at position 0 after the refresh, so the grid lists the
        // newest first.
        assertEquals(newest.photoId, ((TeacherPhotoModel) grid.getAdapter().getItem(0)).photoId);
        assertEquals(View.GONE, myPhotos.findViewById(R.id.empty_view_ll).getVisibility());
    }

    @Test
    public void pickedPhotosAreReviewedAndUploadedThroughTheQueue() throws Exception {
        gallery.addPhoto("Camera", "a", 3000);
        gallery.addPhoto("Camera", "b", 2000);
        gallery.addPhoto("Screenshots", "c", 1000);
        final Activity myPhotos = openFromPhotosAndVideos(driver, R.id.to_my_album_tv);
        AppDriver.click(myPhotos, R.id.upload_tv);
        Activity picker = open(myPhotos, TerminalActivity.class);
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gallery_image_gv);
        waitForCount("the device's photos", grid, 3);

        // Albums: the title opens the list of albums; choosing one shows its photos.
        AppDriver.click(picker, R.id.title_middle_tv);
        // The album list is the content of the latest popup window.
        ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Three entries: one entry for all photos plus the Camera and Screenshots albums.
        waitForCount("the albums and all photos", albums, 3);
        View first = albums.getAdapter().getView(1, null, albums);
        // Positions 1 and 2 hold the two albums in an order the test does not fix. The title at
        // position 1 decides which of them is Camera.
        int camera = "Camera".equals(((TextView) first.findViewById(R.id.title)).getText().toString()) ? 1 : 2;
        albums.getAdapter().getView(camera, null, albums).performClick();
        // Only a and b were added to Camera, so the grid shrinks from 3 to 2.
        waitForCount("the camera's photos", grid, 2);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.title_middle_tv)).getText().toString());

        tap(grid, 0);
        tap(grid, 1);
        assertEquals("2", ((TextView) picker.findViewById(R.id.gallery_select_count_tv)).getText().toString());
        AppDriver.click(picker, R.id.gallery_done_tv);
        returnResult(picker, myPhotos);

        // Review: the two photos and the add tile; one is previewed and unchecked.
        Activity review = open(myPhotos, TerminalActivity.class);
        AdapterView<?> chosen = (AdapterView<?>) review.findViewById(R.id.upload_photo_gv);
        // Two chosen photos plus the add tile make three cells.
        waitForCount("the chosen photos", chosen, 3);
        // Cell 1 is the second chosen photo. Unchecking it in the preview and going back removes
        // it, leaving one photo and the add tile.
        tap(chosen, 1);
        Activity preview = open(review, UploadPhotoPreviewActivity.class);
        AppDriver.click(preview, R.id.preview_cb_cb);
        preview.onBackPressed();
        returnResult(preview, review);
        waitForCount("one photo left", chosen, 2);
        // The add tile opens the gallery again with the kept photo picked; one more is added.
        tap(chosen, 1);
        Activity more = open(review, TerminalActivity.class);
        AdapterView<?> again = (AdapterView<?>) more.findViewById(R.id.gallery_image_gv);
        waitForCount("the camera's photos again", again, 2);
        // The gallery reopens with the kept photo already counted as picked, so one more tap
        // brings the count to 2.
        assertEquals("1", ((TextView) more.findViewById(R.id.gallery_select_count_tv)).getText().toString());
        tap(again, 1);
        AppDriver.click(more, R.id.gallery_done_tv);
        returnResult(more, review);
        waitForCount("two photos again", chosen, 3);
        AppDriver.clickText(review, "确定");
        // Returning the confirmed review to my photos is what starts the uploads.
        returnResult(review, myPhotos);

        AppDriver.waitUntil("the uploads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the server has the two photos, and the grid shows
                // them.
                return PhotoApi.photosOf(driver.server, teacher).size() == 2 && photoGrid(myPhotos).getAdapter().getCount() == 2;
            }
        });
        PhotoApi.Photo uploaded = PhotoApi.photosOf(driver.server, teacher).get(0);
        long shown0 = ((TeacherPhotoModel) photoGrid(myPhotos).getAdapter().getItem(0)).photoId;
        long shown1 = ((TeacherPhotoModel) photoGrid(myPhotos).getAdapter().getItem(1)).photoId;
        // The two uploads run side by side, so either may be listed first.
        assertTrue(uploaded.photoId == shown0 || uploaded.photoId == shown1);
        // The uploaded file is served from the test server's own /files/ path.
        assertTrue(uploaded.urls.getString("mainUrl").startsWith(driver.server.getBaseUrl() + "/files/"));
        // Successful uploads leave no rows in the queue table, and the queue badge stays hidden.
        assertEquals(0, queueRows());
        assertEquals(View.GONE, myPhotos.findViewById(R.id.upload_photo_queue_fl).getVisibility());
    }

    @Test
    public void moreThanTheMaximumCannotBePicked() throws Exception {
        for (int i = 0; i < 10; i++) {
            gallery.addPhoto("Camera", "p" + i, 1000 + i);
        }
        Activity myPhotos = openFromPhotosAndVideos(driver, R.id.to_my_album_tv);
        AppDriver.click(myPhotos, R.id.upload_tv);
        Activity picker = open(myPhotos, TerminalActivity.class);
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gallery_image_gv);
        waitForCount("the device's photos", grid, 10);
        for (int i = 0; i < 10; i++) {
            tap(grid, i);
        }
        // Ten taps against a limit of 9: the tenth is refused with the toast formatted with 9, and
        // the count stays at 9.
        assertEquals(picker.getString(R.string.gallery_too_many_pictures, 9), ShadowToast.getTextOfLatestToast());
        assertEquals("9", ((TextView) picker.findViewById(R.id.gallery_select_count_tv)).getText().toString());
    }

    @Test
    public void failedUploadsAreRetriedOrRemovedInTheQueue() throws Exception {
        gallery.addPhoto("Camera", "a", 2000);
        gallery.addPhoto("Camera", "b", 1000);
        final Activity myPhotos = openFromPhotosAndVideos(driver, R.id.to_my_album_tv);
        Activity review = pickAndReview(myPhotos, 2, 0, 1);
        waitForCount("the chosen photos", (AdapterView<?>) review.findViewById(R.id.upload_photo_gv), 3);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved so it can be restored for the retry. Clearing it makes both uploads
        // fail.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppDriver.clickText(review, "确定");
        returnResult(review, myPhotos);
        AppDriver.waitUntil("the failed badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both queue rows must be marked UPLOAD_FAILED and the badge must show. That badge
                // is the way into the queue screen.
                return myPhotos.findViewById(R.id.upload_photo_queue_fl).getVisibility() == View.VISIBLE
                        && new Select().from(UploadImageQueueModel.class).where("upload_image_status = ?", "UPLOAD_FAILED").count() == 2;
            }
        });
        // Restored before the retry, so the retry can succeed.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        AppDriver.click(myPhotos, R.id.upload_photo_queue_fl);
        Activity queue = open(myPhotos, TerminalActivity.class);
        final ListView rows = (ListView) queue.findViewById(R.id.upload_photo_queue_lv);
        waitForCount("the failed uploads", rows, 2);
        tap(rows, 0);
        AppDriver.waitUntil("row 0", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows are laid out again after the tap; both must be present before row 0's
                // retry icon is read.
                return rows.getChildCount() == 2;
            }
        });
        View retry = rows.getChildAt(0).findViewById(R.id.upload_image_reupload_iv);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // A successful retry drops its row from the queue and adds one photo on the server.
        waitForCount("the retried upload", rows, 1);
        assertEquals(1, PhotoApi.photosOf(driver.server, teacher).size());

        // The long-click listener is called directly on the remaining row, and the confirmation
        // dialog is answered with the teach_ok text.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), queue.getString(R.string.teach_ok));
        waitForCount("the removed upload", rows, 0);
        assertEquals(0, queueRows());
        // Removing a failed row deletes it from the queue table but uploads nothing, so the server
        // still holds one photo and the grid shows that one.
        assertEquals(1, PhotoApi.photosOf(driver.server, teacher).size());
        waitForCount("the uploaded photo", photoGrid(myPhotos), 1);
    }

    @Test
    public void aPhotoIsViewedFullScreenAndDeleted() throws Exception {
        PhotoApi.Photo older = PhotoApi.addPhoto(driver.server, teacher, jpeg());
        PhotoApi.addPhoto(driver.server, teacher, jpeg());
        Activity myPhotos = openFromPhotosAndVideos(driver, R.id.to_my_album_tv);
        AdapterView<?> grid = photoGrid(myPhotos);
        waitForCount("the server's photos", grid, 2);
        // With the newest listed first, cell 0 is the photo added second. The viewer's title
        // counts it as the first of 2.
        tap(grid, 0);
        final PhotoActivity viewer = open(myPhotos, PhotoActivity.class);
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.title_middle_tv)).getText().toString());

        AppDriver.click(viewer, R.id.title_right_iv);
        MeTabTest.pickInDialog("删除");
        AppDriver.waitUntil("the deletion", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title dropping to 1/1 shows the viewer has taken the deletion.
                return "1/1".equals(((TextView) viewer.findViewById(R.id.title_middle_tv)).getText().toString());
            }
        });
        List<PhotoApi.Photo> left = PhotoApi.photosOf(driver.server, teacher);
        assertEquals(1, left.size());
        // The older photo is the one left, which confirms that the deleted one was cell 0, the
        // newer photo.
        assertEquals(older.photoId, left.get(0).photoId);
        waitForCount("the photo gone", grid, 1);
        // The deletion also reaches the device's copy of the list.
        assertEquals(1, new Select().from(TeacherPhotoModel.class).count());
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsCroppedToASquareJpeg() throws Exception {
        // An empty name makes this a profile that is not finished, so signing in leads to the
        // profile form instead of home.
        driver.server.addUser("13800000001", "teacher123", "");
        gallery.addPhoto("Camera", "me", 1000);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo galleryApp = new ResolveInfo();
        galleryApp.activityInfo = new ActivityInfo();
        galleryApp.activityInfo.packageName = "com.android.gallery";
        galleryApp.activityInfo.name = "com.android.gallery.Pick";
        // Registers a handler for picking images, so the app finds an app that can answer its
        // ACTION_PICK intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, galleryApp);

        // Signing in with an unfinished profile opens the form with the avatar.
        Activity signIn = SignInTest.openSignIn(driver);
        AppDriver.type(signIn, R.id.account_et, "13800000001");
        AppDriver.type(signIn, R.id.password_et, "teacher123");
        AppDriver.click(signIn, R.id.login_tv);
        Activity form = open(signIn, TerminalActivity.class);
        AppDriver.click(form, R.id.user_head_ll);
        MeTabTest.pickInDialog("从手机相册选择");
        Intent picking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picking.getAction());
        // A media-store image URI is handed back to the form as the picked photo, standing in for
        // the gallery app's answer.
        shadowOf(form).receiveResult(picking, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));

        CropImageActivity crop = open(form, CropImageActivity.class);
        // Window focus is delivered to the crop screen by hand before its confirm button is
        // tapped.
        crop.onWindowFocusChanged(true);
        AppDriver.click(crop, R.id.crop_image_widget_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("extra_image_uri");
        File file = new File(cropped.getPath());
        // The cropped file must be written in the app's UploadImage directory.
        assertEquals(new File(AppMethods.getDirPath("UploadImage")), file.getParentFile());
        assertTrue(file.getName().endsWith(".jpg") && file.length() > 0);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG file starts with the start-of-image marker bytes 0xFF 0xD8.
        assertTrue("JPEG start of image", (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to check the 640 by 640 square size without
        // loading the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals(640, size.outWidth);
        assertEquals(640, size.outHeight);
        // The crop result is handed back to the form, under the request code open recorded for it.
        returnResult(crop, form);
    }

}
