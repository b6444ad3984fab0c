package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.android.share.ShareActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SingleIMGViewer;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.photo.PhotoActivity;
import com.meltavex.teach.teacher.view.PullToRefreshScrollView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.OrganizationApi;

@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    private AppDriver driver;
    private ApiServer.User teacher;
    private OrganizationApi api;
    private long org;
    private String logo;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
        api = OrganizationApi.of(driver.server);
        logo = driver.server.storeFile(new byte[] {1, 2, 3}, ".jpg");
        org = api.addOrganization("Harmony School", "Music for everyone", "Founded by teachers in 2001", logo);
        api.addTeacher(org, teacher, 39.9, 116.4);
        api.addCourse(org, teacher, "Piano", 200, "Main hall");
        api.addSchool(org, "East Campus", "1 East Road", "Near the park");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Signs in and opens the teacher's own page, which names the organization. */
    private TerminalActivity openTeacherPage() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.header);
        TerminalActivity page = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(page, "Harmony School");
        return page;
    }

    private TerminalActivity openOrganization() throws Exception {
        AppDriver.click(openTeacherPage(), R.id.organization_ll);
        TerminalActivity profile = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(profile, "Founded by teachers in 2001");
        return profile;
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void profileShowsTheOrganizationAndRefreshes() throws Exception {
        TerminalActivity profile = openOrganization();
        assertTrue(AppDriver.screenText(profile).contains("[Harmony School] [Music for everyone] [1] [1] [1] [Piano]"));

        api.addSchool(org, "West Campus", "9 West Road", "By the river");
        ((PullToRefreshScrollView) profile.findViewById(R.id.agency_profile_ptrsv)).autoRefresh();
        AppDriver.waitUntil("two schools", () -> "2".equals(
                ((TextView) profile.findViewById(R.id.agency_district_count_tv)).getText().toString()));

        // The logo opens full screen.
        AppDriver.click(profile, R.id.agency_head_img_riv);
        assertEquals(SingleIMGViewer.class.getName(), nextStarted());
        // Sharing runs as far as the share sheet's start, as on the teacher page.
        AppDriver.click(profile, R.id.share_iv);
        assertEquals(ShareActivity.class.getName(), nextStarted());
    }

    @Test
    public void coursesSchoolsAndTeachersOfTheOrganization() throws Exception {
        TerminalActivity profile = openOrganization();
        AppDriver.click(profile, R.id.agency_course_count_iv);
        TerminalActivity courses = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(courses, "[Course name: Piano] [200] [Teach teacher: Li Lei] [Main hall]");
        courses.finish();

        AppDriver.click(profile, R.id.agency_district_count_iv);
        TerminalActivity schools = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(schools, "[East Campus] [1 East Road] [Near the park]");
        schools.finish();

        // No location fix here: the teachers come without a distance, and a row opens the page.
        AppDriver.click(profile, R.id.agency_teacher_count_iv);
        TerminalActivity teachers = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(teachers, "Li Lei");
        AppDriver.click(teachers, R.id.teacher_home_item_teacher_ll);
        TerminalActivity page = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(page, "Harmony School");
    }

    @Test
    public void photosOfTheOrganization() throws Exception {
        for (int i = 0; i < 5; i++) {
            api.addPhoto(org, driver.server.storeFile(new byte[] {(byte) i}, ".jpg"));
        }
        TerminalActivity profile = openOrganization();
        AdapterView<?> firstFour = (AdapterView<?>) profile.findViewById(R.id.photo_igv);
        assertEquals(4, firstFour.getAdapter().getCount());
        AppDriver.click(profile, R.id.look_more_photo_iv);
        TerminalActivity photos = AppDriver.follow(TerminalActivity.class);
        final AdapterView<?> all = (AdapterView<?>) photos.findViewById(R.id.fragment_teacher_photo_pinned_section_grid_view);
        AppDriver.waitUntil("five photos", () -> all.getAdapter().getCount() == 5);
        // A tap opens the photo viewer of the photos area.
        all.performItemClick(null, 2, 2);
        assertEquals(PhotoActivity.class.getName(), nextStarted());
    }

    @Test
    public void videosOfTheOrganization() throws Exception {
        for (int i = 1; i <= 4; i++) {
            api.addVideo(org, "Recital", "Spring concert " + i, driver.server.storeFile(new byte[] {(byte) i}, ".jpg"), "u" + i);
        }
        TerminalActivity profile = openOrganization();
        assertTrue(profile.findViewById(R.id.video_container_ll).isShown());
        assertEquals(3, ((AdapterView<?>) profile.findViewById(R.id.teacher_video_igv)).getAdapter().getCount());
        AppDriver.click(profile, R.id.look_more_video_iv);
        TerminalActivity videos = AppDriver.follow(TerminalActivity.class);
        final ListView list = ((RenrenPullToRefreshListView) videos.findViewById(R.id.teacher_video_rrptrlv)).getRefreshableView();
        AppDriver.waitUntil("four videos", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        TeacherPageTest.waitForText(videos, "[Recital] [Spring concert 4]");
    }

    @Test
    public void aClosedOrganizationShowsTheServersMessage() throws Exception {
        TerminalActivity page = openTeacherPage();
        api.closeOrganization(org);
        AppDriver.click(page, R.id.organization_ll);
        TerminalActivity profile = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitUntil("the message", () -> "no such organization".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) profile.findViewById(R.id.agency_name)).getText().toString());
    }
}
