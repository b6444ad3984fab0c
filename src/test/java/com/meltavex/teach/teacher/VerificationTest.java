/*
 * Robolectric tests that drive the teacher app's verification screens from the Me tab, then check
 * what the test server's profile API stored and what the overview's labels show.
 * galleryWithOnePhoto registers an app for the pick intent and writes a JPEG to the cache
 * directory, and each test calls it first because submitWithPhoto hands back that Uri as the pick
 * result. openOverview and MeTabTest.open stack screens on one another. The overview stays open
 * underneath, so its labels can be read after each child screen finishes. The driver and teacher
 * come from AppWithTeacher.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Verification from the Me tab: the overview, certificate photos, ID, other certificates, timelines. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends AppWithTeacher {

    /** A gallery app on the device that hands back a photo of this size the test made. */
    static Uri galleryWithOnePhoto(int width, int height) throws Exception {
        // Registering a ResolveInfo for exactly this pick intent makes the package manager resolve
        // that intent to an app, so the chooser's album entry has something to start.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // Every call writes the same cache file name, so a second call in one test overwrites the
        // first photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        FileOutputStream out = new FileOutputStream(photo);
        // The stream is closed before the Uri is returned, so the whole JPEG is on disk when the
        // app reads it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(photo);
    }

    /** Opens the verification overview from the Me tab, once it shows what is still to upload. */
    static TerminalActivity openOverview(HomeActivity home) throws Exception {
        // MeTabTest.open taps the view with this id and returns the screen it starts. Waiting for
        // the text means the overview's data has loaded before callers read its labels.
        TerminalActivity overview = MeTabTest.open(home, R.id.authlayout);
        AppDriver.waitForText(overview, "待上传");
        return overview;
    }

    /**
     * Taps the screen's photo button, picks "from the album" in the chooser dialog, hands the photo
     * back from the gallery, submits once it is up, and waits for the screen to close.
     */
    static void submitWithPhoto(Activity screen, int photoButton, Uri photo, int submitButton) throws Exception {
        AppDriver.click(screen, photoButton);
        MeTabTest.pickInDialog("从手机相册选择");
        // Starting the gallery is only recorded, not run. Taking the recorded intent both checks
        // that it was a pick and gives the request that receiveResult answers.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the photo Uri to the screen for that request, as if the gallery
        // had returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The screen shows a dialog while the photo goes up. The latest dialog no longer showing
        // is taken as the upload having finished, and the submit waits for it.
        AppDriver.waitUntil("the upload", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // waitUntilFinished lets each caller's next assertions run only after the screen has
        // closed.
        AppDriver.click(screen, submitButton);
        AppDriver.waitUntilFinished(screen);
    }

    @Test
    public void uploadTeachingAndEducationCertificates() throws Exception {
        Uri photo = galleryWithOnePhoto(300, 400);
        final TerminalActivity overview = openOverview(MeTabTest.openMe(driver));
        TerminalActivity upload = MeTabTest.open(overview, R.id.teacher_identity);
        submitWithPhoto(upload, R.id.uploadlayout, photo, R.id.submit);
        // get(0) is the only record so far. The assertions pin the method and status codes this
        // screen sends, and that the photo URL lies under the server's files path.
        JSONObject auth = driver.server.profileApi.auths(teacher.userId).get(0);
        assertEquals(2, auth.getInt("authMethod"));
        assertEquals(1, auth.getInt("authStatus"));
        assertTrue(auth.getString("authUrls").contains("/files/"));
        // The overview was left open underneath, so its label is read directly once the upload
        // screen closes.
        assertEquals("待认证", ((TextView) overview.findViewById(R.id.teacher_auth)).getText().toString());

        // The education certificate goes up the same way; without a photo it is refused.
        upload = MeTabTest.open(overview, R.id.education_layout);
        // Submitting before any photo only toasts and leaves the screen open, so the same activity
        // is used for the real upload.
        AppDriver.click(upload, R.id.submit);
        AppDriver.waitForToast("请上传认证照片哦~");
        submitWithPhoto(upload, R.id.uploadlayout, photo, R.id.submit);
        // The second record, at index 1, is the education certificate, with its own method code.
        assertEquals(3, driver.server.profileApi.auths(teacher.userId).get(1).getInt("authMethod"));
        assertEquals("待认证", ((TextView) overview.findViewById(R.id.education_text)).getText().toString());
    }

    @Test
    public void verifyMyIdAndFollowItsReviewOnTheTimelines() throws Exception {
        Uri photo = galleryWithOnePhoto(300, 400);
        HomeActivity home = MeTabTest.openMe(driver);
        TerminalActivity overview = openOverview(home);
        TerminalActivity verify = MeTabTest.open(overview, R.id.auth_identity);
        // Each missing field is tried in order: first no name, then name and card but no photo.
        // Each refusal is a toast that leaves the screen open.
        AppDriver.click(verify, R.id.id_verify_submit);
        AppDriver.waitForToast("请填写真实姓名");
        AppDriver.type(verify, R.id.id_verify_name_et, "Li Lei");
        AppDriver.type(verify, R.id.id_verify_card_et, "110101199001011234");
        AppDriver.click(verify, R.id.id_verify_submit);
        AppDriver.waitForToast("请上传认证照片哦~");
        submitWithPhoto(verify, R.id.id_verify_photo_iv, photo, R.id.id_verify_submit);
        JSONObject auth = driver.server.profileApi.auths(teacher.userId).get(0);
        assertEquals(1, auth.getInt("authMethod"));
        assertEquals("Li Lei", auth.getString("teacherName"));
        assertEquals("110101199001011234", auth.getString("identityCard"));
        assertEquals("待认证", ((TextView) overview.findViewById(R.id.relation_auth)).getText().toString());

        // The platform's reviewers accept it; the timelines show the result.
        driver.server.profileApi.review(teacher.userId, auth.getLong("authId"), 2);
        TerminalActivity platform = MeTabTest.open(overview, R.id.platform_auth);
        AppDriver.waitForText(platform, "已添加");
        // The old overview is finished and a fresh one opened from home, so its state is loaded
        // after the review.
        overview.finish();
        overview = MeTabTest.open(home, R.id.authlayout);
        AppDriver.waitForText(overview, "已认证");
        // After acceptance, the screen opened from the ID entry shows the review line of the
        // timeline.
        TerminalActivity timeline = MeTabTest.open(overview, R.id.auth_identity);
        assertEquals("平台审核完成", ((TextView) timeline.findViewById(R.id.auth_time_line_review_tv)).getText().toString());
    }

    @Test
    public void addEditAndDeleteAnotherCertificate() throws Exception {
        Uri photo = galleryWithOnePhoto(300, 400);
        TerminalActivity overview = openOverview(MeTabTest.openMe(driver));
        TerminalActivity others = MeTabTest.open(overview, R.id.other_layout);
        // Adding starts with an empty form. The name is checked before the photo, as the two
        // toasts show.
        TerminalActivity edit = MeTabTest.open(others, R.id.layout_add_auth);
        AppDriver.click(edit, R.id.auth_submit);
        AppDriver.waitForToast("请填写认证名称哦");
        AppDriver.type(edit, R.id.auth_name, "Piano grade 10");
        AppDriver.click(edit, R.id.auth_submit);
        AppDriver.waitForToast("请上传认证照片哦~");
        submitWithPhoto(edit, R.id.auth_img_upload_layout, photo, R.id.auth_submit);
        JSONObject auth = driver.server.profileApi.auths(teacher.userId).get(0);
        assertEquals(4, auth.getInt("authMethod"));
        assertEquals("Piano grade 10", auth.getString("authName"));
        AppDriver.waitForText(others, "Piano grade 10");

        // Robolectric doesn't lay out list rows by itself. populateItems creates the child views,
        // and the first child after the header views is the only certificate.
        ListView list = AppDriver.find(others.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        // The long-press goes to the row's inner layout, not through the list's item listener, and
        // opens the menu.
        row.findViewById(R.id.auth_item_layout).performLongClick();
        MeTabTest.pickInDialog("编辑");
        // follow returns the screen the menu entry started. Here a new name and submit are enough
        // to close it, with no new photo.
        edit = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(edit, R.id.auth_name, "Piano grade 9");
        AppDriver.click(edit, R.id.auth_submit);
        AppDriver.waitUntilFinished(edit);
        assertEquals("Piano grade 9", driver.server.profileApi.auths(teacher.userId).get(0).getString("authName"));

        // The rows are populated again because the list's data changed with the edit.
        shadowOf(list).populateItems();
        // CoursesTest.deleteRow drives the row's delete, and the callable tells it when the server
        // holds no records for the teacher.
        CoursesTest.deleteRow(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.auth_item_layout), list,
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return driver.server.profileApi.auths(teacher.userId).isEmpty();
                    }
                });
    }
}
