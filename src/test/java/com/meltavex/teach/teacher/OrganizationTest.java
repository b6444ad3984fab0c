/*
 * Drives the organization profile under Robolectric against the test server. Each test reaches the
 * profile from a message-centre row whose payload carries the organization id, then checks what
 * the profile shows and what its links open. setUp adds one organization, and tests fill it with
 * courses, teachers, photos, comments and videos before opening the profile, because the screen
 * loads them when it opens. Two helpers are shared: one gives the route to the profile, and one
 * marks an app package as installed for the share sheet.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.meltavex.teach.android.share.ShareActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.teacher.detail.TeacherDetailInformationFragment;
import com.meltavex.teach.teacher.view.RateBarView;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.OrganizationApi;

@RunWith(RobolectricTestRunner.class)
public class OrganizationTest extends AppWithTeacher {

    /**
     * Fresh for each test; the tests add its content before calling openProfile.
     */
    private OrganizationApi.Organization school;

    @Before
    public void setUp() throws Exception {
        // Both the name and the description are asserted later as text on the profile screen.
        school = driver.server.organizations.add("Sunrise School", "Maths and music since 1999");
    }

    /** The message centre's row about the organization opens its profile. */
    private TerminalActivity openProfile(long organizationId) throws Exception {
        // The row's payload puts the organization id under org_id. This is what makes the tapped
        // row open this organization's profile rather than some other screen.
        Activity centre = MessageCenterTest.openMessageCentre(driver, teacher, 7642, "you joined an organization",
                new JSONObject().put("extend_info", new JSONObject().put("internal_msg_id", 1021).put("org_id", organizationId)));
        waitForText(centre, "[you joined an organization]");
        ListView list = (ListView) ((RenrenPullToRefreshListView) centre.findViewById(R.id.message_center_rrptrlv)).getRefreshableView();
        // The first data row sits after the list's header views, so the header count is its
        // position among the children.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.content_fl).performClick();
        return AppDriver.follow(TerminalActivity.class);
    }

    @Test
    public void profileShowsTheOrganizationAndOpensItsCoursesSchoolsAndPhotos() throws Exception {
        // Music Hall is the venue the courses screen is later expected to show.
        school.addCourse("Piano", teacher, 200, "Music Hall");
        school.addCourse("Erhu", teacher, 150, 1, 3);
        school.addTeacher(teacher, 39.9, 116.4);
        // The comment's rating of 4 is what the rating bar must show at comment_star_level_rbv.
        driver.server.teacherPages.addComment(teacher.userId, "Han Meimei", "Piano", 4, "Patient", 10);
        school.addGlory(System.currentTimeMillis(), "City music prize", "Best school orchestra");
        school.addSchool("East campus", "1 East Road");
        // Five photos and five videos. The photos screen is expected to count five, and the video
        // list must reach the last one added, Concert 4.
        for (int i = 0; i < 5; i++) {
            school.addPhoto(driver.server.storeFile(new byte[] {1, 2, 3}, ".jpg"));
            school.addVideo("Concert " + i, "v" + i);
        }
        // Set only after the photos are stored. Tapping the logo must start a screen whose
        // image_url extra is this exact value.
        school.headUrl = driver.server.storeFile(new byte[] {1, 2, 3}, ".jpg");
        TerminalActivity profile = openProfile(school.id);
        waitForText(profile, "[Sunrise School]");
        String text = AppDriver.screenText(profile);
        assertTrue(text, text.contains("[Maths and music since 1999]"));
        assertTrue(text, text.contains("[Piano]"));
        assertTrue(text, text.contains("[机构视频]"));
        assertTrue(text, text.contains("[City music prize]"));
        assertEquals(4, ((RateBarView) profile.findViewById(R.id.comment_star_level_rbv)).getRate());
        assertTrue(profile.findViewById(R.id.agency_header_video_play_iv).isShown());

        AppDriver.click(profile, R.id.agency_head_img_riv);
        Intent logo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(school.headUrl, logo.getStringExtra("image_url"));

        // The rename happens on the server after the profile has loaded, so the new name can only
        // appear if the pull-to-refresh fetches the profile again.
        school.rename("Sunrise Academy");
        ((PullToRefreshBase) profile.findViewById(R.id.agency_profile_ptrsv)).autoRefresh();
        waitForText(profile, "[Sunrise Academy]");

        AppDriver.click(profile, R.id.agency_course_count_iv);
        TerminalActivity courses = AppDriver.follow(TerminalActivity.class);
        waitForText(courses, "[Music Hall]");
        assertTrue(AppDriver.screenText(courses).contains("[学生上门 约定场地]"));
        // Each count icon opens its own list screen. AppDriver.follow takes the next started one,
        // so the clicks and follows must stay paired in this order.
        AppDriver.click(profile, R.id.agency_district_count_iv);
        waitForText(AppDriver.follow(TerminalActivity.class), "[East campus]");
        AppDriver.click(profile, R.id.look_more_video_iv);
        waitForText(AppDriver.follow(TerminalActivity.class), "[Concert 4]");

        AppDriver.click(profile, R.id.look_more_photo_iv);
        TerminalActivity photos = AppDriver.follow(TerminalActivity.class);
        waitForText(photos, "[共5张照片]");
    }

    @Test
    public void photosLeftBeforeTheirAnswerCloseQuietly() throws Exception {
        TerminalActivity profile = openProfile(school.id);
        waitForText(profile, "[Sunrise School]");
        // There is no assertion here. With the /getDetailedOrganizationInfo answer handed to
        // answerLate, the photos screen is opened from the profile and then left, so the test
        // fails only if something throws.
        driver.answerLate("/getDetailedOrganizationInfo",
                () -> AppDriver.leave(MeTabTest.open(profile, R.id.look_more_photo_iv)));
    }

    @Test
    public void teachersNearMeAreListedNearestFirstAndOpenTheirPage() throws Exception {
        ApiServer.User far = driver.server.addUser("13800000001", "teacher123", "Far Teacher");
        ApiServer.User near = driver.server.addUser("13800000002", "teacher123", "Near Teacher");
        near.profile.put("signature", "Scales every day");
        driver.server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        driver.server.profileApi.offerCourse(near, 7, 0, 180);
        // Far Teacher is placed about nine degrees of latitude south of the device, hundreds of
        // kilometres away.
        school.addTeacher(far, 31.0, 121.0);
        school.addTeacher(near, 39.91, 116.40);
        // The device stands 0.01 degrees of latitude south of Near Teacher on the same longitude,
        // about 1.11 km. That is the 1.1 distance asserted below, and it is why Near Teacher
        // should be listed first.
        LocationClient.setDevicePosition(new LatLng(39.90, 116.40), null);

        TerminalActivity profile = openProfile(school.id);
        waitForText(profile, "[Sunrise School]");
        AppDriver.click(profile, R.id.agency_teacher_count_iv);
        TerminalActivity teachers = AppDriver.follow(TerminalActivity.class);
        waitForText(teachers, "[Far Teacher]");
        String text = AppDriver.screenText(teachers);
        assertTrue(text, text.indexOf("[Near Teacher]") < text.indexOf("[Far Teacher]"));
        assertTrue(text, text.contains("[1.1公里]"));
        // The row shows the name, then the offered course, the signature set above, and the 180
        // price from offerCourse.
        assertTrue(text, text.contains("[Near Teacher] [Piano] [Scales every day] [180]"));

        ListView list = (ListView) ((RenrenPullToRefreshListView) teachers.findViewById(R.id.pull_listview)).getRefreshableView();
        // After sorting, the first row is Near Teacher. Tapping it must start a TerminalActivity
        // that hosts the teacher detail fragment.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.teacher_home_item_teacher_ll).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeacherDetailInformationFragment.class.getName(), page.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME));
    }

    @Test
    public void anUnknownOrganizationShowsNoProfile() throws Exception {
        // Id 999 is never added, so the profile has nothing to load and must not fall back to the
        // organization that does exist.
        TerminalActivity profile = openProfile(999);
        AppDriver.idleFor(1000);
        assertFalse(AppDriver.screenText(profile).contains("Sunrise School"));
    }

    /** Installs the app of this package on the device; returns its package name. */
    static String install(String packageName) {
        // Only a package name is set. That is enough for the shadow package manager to report the
        // package as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        return app.packageName;
    }

    @Test
    public void shareHandsTheOrganizationToAnInstalledAppAndDisablesMissingOnes() throws Exception {
        // Only two packages are installed. The app behind sina_layout is absent, so its button
        // must be disabled, while renren_layout must send an ACTION_SEND intent addressed to the
        // installed package.
        String renren = install("com.meltavex.mobile.android");
        install("com.tencent.mm");
        TerminalActivity profile = openProfile(school.id);
        waitForText(profile, "[Sunrise School]");
        AppDriver.click(profile, R.id.share_iv);
        Activity sheet = AppDriver.follow(ShareActivity.class);

        assertTrue(sheet.findViewById(R.id.wx_layout).isEnabled());
        assertFalse(sheet.findViewById(R.id.sina_layout).isEnabled());
        AppDriver.click(sheet, R.id.renren_layout);
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(renren, shared.getPackage());
        // The shared text must end with the profile link's organizationId query for this
        // organization.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("?organizationId=" + school.id));
        // The sheet closes itself once it has handed the share on.
        assertTrue(sheet.isFinishing());
    }
}
