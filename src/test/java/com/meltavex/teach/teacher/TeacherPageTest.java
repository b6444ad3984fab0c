/*
 * Tests the teacher's public page, which is opened from home by tapping the avatar. Everything the
 * page shows is seeded on the test server first. The static helpers publish a group class with
 * fixed fields, set its review result, and sign in to open the page. The tests check the tabs and
 * refresh, the share text, the header's prices, hours and stars, photos and videos, the
 * organization link, and the group class detail and list. Data is added before the page opens,
 * except where a test adds more and then refreshes.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.teach.android.share.ShareActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;
import com.meltavex.teach.teacher.fragment.teacher.detail.SlideGallery;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.RateBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.AppointmentApi;
import apiserver.OrganizationApi;
import apiserver.PhotoApi;
import apiserver.TeacherPageApi;
import apiserver.VideoApi;

@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest extends AppWithTeacher {

    private TeacherPageApi api;

    @Before
    public void setUp() throws Exception {
        // The server's page data, used by the tests to add comments.
        api = driver.server.teacherPages;
    }

    /** A class the teacher published and the platform passed: open for enrollment. */
    static long openClass(ApiServer server, ApiServer.User teacher, String name) throws Exception {
        long id = publishClass(server, teacher, name);
        server.teacherPages.review(id, true);
        return id;
    }

    /** A class the teacher published and the platform refused at review. */
    static long failedClass(ApiServer server, ApiServer.User teacher, String name) throws Exception {
        long id = publishClass(server, teacher, name);
        server.teacherPages.review(id, false);
        return id;
    }

    /** A class of the catalogue's piano course the teacher published, under review: weekly on Saturdays, starting in 10 days. */
    static long publishClass(ApiServer server, ApiServer.User teacher, String name) throws Exception {
        // The course is registered in the catalogue as id 7 first, since the class fields refer to
        // it by courseId.
        server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        Map<String, String> fields = new HashMap<String, String>();
        // One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        fields.put("courseId", "7");
        fields.put("courseForthName", name);
        fields.put("totalTime", "12");
        fields.put("totalMoney", "600");
        // Both times count from now, so enrollment closes five days before the class opens.
        fields.put("openTime", String.valueOf(System.currentTimeMillis() + 10 * day));
        fields.put("deadline", String.valueOf(System.currentTimeMillis() + 5 * day));
        // The slot is day 6 with a 09:00 start and a during of 2; the group class detail test
        // checks how it is rendered.
        fields.put("period", "{\"type\":1,\"detail\":[{\"day\":6,\"beginTime\":\"09:00\",\"during\":2}]}");
        fields.put("location", "Music Hall");
        fields.put("classDesc", "Scales first");
        fields.put("maximum", "8");
        fields.put("minimum", "2");
        // Returns the class id the server assigned, which openClass and failedClass use to set its
        // review.
        return server.teacherPages.addGroupClass(teacher, fields);
    }

    /** Signs in and taps the avatar: my public page. */
    static TerminalActivity openMyPage(AppDriver driver) throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        // The avatar in the home header opens my public page.
        AppDriver.click(home, R.id.header);
        return AppDriver.follow(TerminalActivity.class);
    }

    @Test
    public void avatarOpensThePublicPageWithItsTabs() throws Exception {
        teacher.profile.put("introduction", "Twenty years at the piano");
        driver.server.profileApi.addGlory(teacher.userId, System.currentTimeMillis(), "Conservatory prize", "First place");
        api.addComment(teacher.userId, "Han Meimei", "Piano", 5, "Patient and clear", 10);
        openClass(driver.server, teacher, "Beginners");
        // The share template is set on the server before the page opens, and the share test below
        // expects its text in what is shared.
        driver.server.profileApi.setShareText("wechat", "shareHomepage", "content", "Lessons with a patient teacher");
        TerminalActivity page = openMyPage(driver);
        waitForText(page, "Conservatory prize");
        waitForText(page, "Twenty years at the piano");
        waitForText(page, "[Li Lei]");
        // Pulling the page down reloads the tab on show.
        driver.server.profileApi.addGlory(teacher.userId, System.currentTimeMillis(), "Festival jury", "Guest judge");
        ((PullToRefreshScrollView) page.findViewById(R.id.teacher_profile_ptrsv)).autoRefresh();
        // The second entry only appears if the refresh fetched the data again.
        waitForText(page, "Festival jury");

        AppDriver.click(page, R.id.ceiling_comment_fl);
        waitForText(page, "Patient and clear");
        assertTrue(AppDriver.screenText(page).contains("[Han Meimei] [5分]"));
        // One comment on the server gives a count of 1 on the comments tab.
        assertEquals("1", ((TextView) page.findViewById(R.id.student_comment_num_tv)).getText().toString());
        AppDriver.click(page, R.id.ceiling_photo_fl);
        View photos = (View) page.findViewById(R.id.teacher_image_gv).getParent().getParent();
        // With no photos, the photo tab shows its empty view, and the comment text is no longer on
        // screen.
        assertTrue(photos.findViewById(R.id.empty_ll).isShown());
        assertFalse(AppDriver.screenText(page).contains("Patient and clear"));

        // The share sheet hands on the share template as the server has it now.
        OrganizationTest.install("com.meltavex.mobile.android");
        // Sharing goes through ShareActivity. Choosing a target starts another activity, whose
        // text extra must carry the share text.
        AppDriver.click(page, R.id.share_iv);
        AppDriver.click(AppDriver.follow(ShareActivity.class), R.id.renren_layout);
        String shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Lessons with a patient teacher"));
        // The error toast naming the share template path must not have been shown.
        assertFalse(ShadowToast.showedToast("接口不存在：/getShareTemplet"));
    }

    @Test
    public void theHeaderSumsUpMyCoursesHoursTaughtAndStars() throws Exception {
        driver.server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        driver.server.profileApi.addCourse(9, "Erhu", "Music", "Instruments");
        // Course 7 is offered at 0 and 180 and course 9 at 240, and the header is expected to show
        // the range 180 to 240.
        driver.server.profileApi.offerCourse(teacher, 7, 0, 180);
        driver.server.profileApi.offerCourse(teacher, 9, 240);
        ApiServer.User student = driver.server.addStudent("13900000000", "student123", "Han Meimei");
        // One finished booking, dated a day earlier, gives the header its taught-hours value of 2.
        AppointmentApi.studentActs(driver.server, AppointmentApi.studentBooks(driver.server, student, teacher, 7, "Piano",
                "Piano", 2, System.currentTimeMillis() - 86400000L, 2, 180).id, AppointmentApi.FINISH);
        api.addComment(teacher.userId, "Han Meimei", "Piano", 5, "Patient and clear", 10);
        api.addComment(teacher.userId, "Xiao Ming", "Erhu", 3, "A bit fast", 10);
        TerminalActivity page = openMyPage(driver);
        waitForText(page, "[180~240]");
        assertEquals("2", ((TextView) page.findViewById(R.id.total_teaching_hour_tv)).getText().toString());
        // Ratings of 5 and 3 average to 4 stars.
        assertEquals(4, ((RateBarView) page.findViewById(R.id.comment_star_level_rbv)).getRate());
        assertTrue(AppDriver.screenText(page).contains("[Piano] [180] [Erhu] [240]"));
    }

    @Test
    public void photosAndVideosOfThePage() throws Exception {
        PhotoApi.addPhoto(driver.server, teacher, new byte[] {1});
        PhotoApi.addPhoto(driver.server, teacher, new byte[] {2});
        VideoApi.TeacherVideo video = VideoApi.addVideo(driver.server, teacher, "Scales", "Lesson", new byte[] {3});
        VideoApi.review(driver.server, video.cloud, VideoApi.NORMAL);
        final TerminalActivity page = openMyPage(driver);

        // The base information tab shows the video and, after it, the way to all of them.
        final AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.teacherVideoIgv);
        // The grid holds the one reviewed video plus one more item, and position 1, after the
        // video, opens the full video list.
        AppDriver.waitUntil("the video grid", () -> grid.isShown() && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        TerminalActivity videos = AppDriver.follow(TerminalActivity.class);
        waitForText(videos, "[Lesson] [Scales]");
        // Finishing the video list returns to the page for the photo checks.
        videos.finish();

        AppDriver.click(page, R.id.ceiling_photo_fl);
        waitForText(page, "共2张");
        // Browse mode shows the slide layout, whose gallery holds both photos.
        AppDriver.click(page, R.id.switch_browse_mode_iv);
        assertTrue(page.findViewById(R.id.slide_ll).isShown());
        assertEquals(2, ((SlideGallery) page.findViewById(R.id.teacher_image_sg)).getAdapter().getCount());
        ((AdapterView<?>) page.findViewById(R.id.teacher_image_sg)).performItemClick(null, 1, 1);
        // Clicking a slide starts the photo viewer, which is checked from the started intent
        // rather than by following it.
        assertEquals(PhotoActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberTeachersPageOpensTheOrganization() throws Exception {
        OrganizationApi.Organization school = driver.server.organizations.add("Harmony School", "Music for everyone");
        // One teacher and one course in the organization give the counts shown on the page.
        school.addTeacher(teacher, 39.9, 116.4);
        school.addCourse("Piano", teacher, 200);
        TerminalActivity page = openMyPage(driver);
        waitForText(page, "[Harmony School] [1名专业教师，1种专业课程]");

        AppDriver.click(page, R.id.organization_ll);
        TerminalActivity profile = AppDriver.follow(TerminalActivity.class);
        waitForText(profile, "[Harmony School] [Music for everyone]");
    }

    @Test
    public void groupClassesOnThePageOpenTheirDetailAndTheFullList() throws Exception {
        openClass(driver.server, teacher, "Beginners");
        openClass(driver.server, teacher, "Advanced");
        TerminalActivity page = openMyPage(driver);
        waitForText(page, "Piano - Advanced");

        // The class row on the page opens that class's detail, here the Advanced class the page
        // displays.
        AppDriver.click(page, R.id.group_class_content_rl);
        TerminalActivity detail = AppDriver.follow(TerminalActivity.class);
        waitForText(detail, "[每周六 09:00 2课时] [Music Hall]");
        assertTrue(AppDriver.screenText(detail).contains("[Li Lei] [600] [Piano - Advanced]"));
        // Finishing the detail returns to the page so the full list can be opened.
        detail.finish();

        AppDriver.click(page, R.id.look_more_group_class_ll);
        TerminalActivity all = AppDriver.follow(TerminalActivity.class);
        // The full list shows both published classes.
        waitForText(all, "Piano - Beginners");
        assertTrue(AppDriver.screenText(all).contains("Piano - Advanced"));
    }
}
