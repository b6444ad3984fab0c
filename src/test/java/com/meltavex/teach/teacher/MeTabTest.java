/*
 * Drives the Me tab of a signed-in teacher through Robolectric against the fake server: each row's
 * screen, profile editing, and the introduction, district, teaching-level, weekly-plan and glory
 * screens. Most tests sign in with openMe, open a TerminalActivity with open or openProfile, and
 * type and tap through AppDriver. They then check the server's stored data or what a fresh process
 * reads back. returnResult answers screens started for a result and keeps every started intent in
 * the static started list, so setUp empties it. setUp also seeds what the editor's pickers list.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static com.meltavex.teach.teacher.AppDriver.waitForToast;
import static com.meltavex.teach.teacher.AppDriver.waitUntilFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.CropImageActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.personal.SchoolChooserFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherProfileEditFragment;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.utils.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The Me tab: the teacher it shows, the rows that open screens, and the profile edit job. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppWithTeacher {

    /**
     * JUnit runs the inherited setup first, so driver and teacher already exist. The schools,
     * roles and educations seeded here are what the school chooser and the role and education
     * dialogs list.
     */
    @Before
    public void setUp() throws Exception {
        // started is static, so entries left by an earlier test could otherwise match this test's
        // intents in returnResult.
        started.clear();
        driver.server.profileApi.addSchool(7, "Peking University");
        driver.server.profileApi.addSchool(8, "Fudan University");
        driver.server.profileApi.setRoles("在校生", "在职教师");
        driver.server.profileApi.setEducations("Bachelor", "Master", "Doctor");
    }

    /** Signs in and opens the Me tab. */
    static HomeActivity openMe(AppDriver driver) throws Exception {
        // Cleared before sign-in so later toast checks start from an empty record.
        ShadowToast.reset();
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        // Switches home to the Me tab before handing it back, so callers can click its rows
        // directly.
        AppDriver.click(home, R.id.tab_list);
        return home;
    }

    /** Taps a row and returns the screen it opens, once that screen's fragment is up. */
    static TerminalActivity open(Activity from, int row) throws Exception {
        AppDriver.click(from, row);
        // AppDriver.follow picks up the TerminalActivity the click started; the Me rows open their
        // screens as fragments hosted there.
        return AppDriver.follow(TerminalActivity.class);
    }

    static Fragment fragmentOf(Activity activity) {
        // TerminalActivity places its fragment in activity_content, so this gives the screen's
        // fragment, or null if none has been added yet.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.activity_content);
    }

    /**
     * Opens the profile editor and waits until it shows the server's profile (its loading dialog
     * gone, the name filled in), as a person waits for the screen to settle.
     */
    static TerminalActivity openProfile(Activity home) throws Exception {
        final TerminalActivity edit = open(home, R.id.infolayout);
        AppDriver.waitUntil("the profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done when the latest dialog, the loading one, is hidden and the name field is
                // non-empty, which means the server's profile has been bound to the fields.
                return !ShadowDialog.getLatestDialog().isShowing() && ((TextView) edit.findViewById(R.id.name)).length() > 0;
            }
        });
        // The real sleep lets background work still running after the fields fill finish, and the
        // idle then runs whatever that work posted to the main thread.
        Thread.sleep(100);
        AppDriver.idleFor(100);
        return edit;
    }

    /** Waits until the server's copy of the teacher's profile holds the value. */
    void waitForServer(final String value, final String field) throws Exception {
        AppDriver.waitUntil(field + " on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // optString does not throw on a missing field, so the wait simply goes on until
                // the server's stored profile holds exactly this value.
                return value.equals(teacher.profile.optString(field));
            }
        });
    }

    /** The screens started so far, with the request codes they were started for. */
    private static final List<ShadowActivity.IntentForResult> started = new ArrayList<ShadowActivity.IntentForResult>();

    /**
     * Hands the result a finished screen set back to the screen that opened it, under the request
     * code it was opened with, as Android does.
     */
    static void returnResult(Activity child, Activity parent) throws Exception {
        // The child must have finished and set its result before that result is read below.
        waitUntilFinished(child);
        // getNextStartedActivityForResult removes what it returns, so every intent the parent has
        // started since the last call is moved into started, where this and later calls can still
        // match it.
        for (ShadowActivity.IntentForResult next = shadowOf(parent).getNextStartedActivityForResult(); next != null;
                next = shadowOf(parent).getNextStartedActivityForResult()) {
            started.add(next);
        }
        // Stays -1 when no started intent matches the child's intent.
        int requestCode = -1;
        for (ShadowActivity.IntentForResult each : started) {
            // Intents are compared through toUri(0), so a match needs the same component, data and
            // extras; when several match, the last one started wins.
            if (each.intent.toUri(0).equals(child.getIntent().toUri(0))) {
                requestCode = each.requestCode;
            }
        }
        // onActivityResult is protected on Activity, so it is reached by reflection and made
        // accessible. It is then invoked on the parent with the child's result code and result
        // intent.
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(parent, requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent's handling, and anything it posts, run before the caller checks the
        // screen.
        AppDriver.idleFor(100);
    }

    /** Taps the right-hand button of the screen's title bar. */
    static void tapTitleRight(Activity activity) {
        // Runs 500 ms of main-looper time first, so work the screen started earlier has finished
        // before the tap.
        AppDriver.idleFor(500);
        ShadowToast.reset();
        // Takes the first TitleBar found in the window's views; the first child of its right
        // container is treated as the button.
        TitleBar bar = AppDriver.find(activity.getWindow().getDecorView(), TitleBar.class);
        bar.getRightContainer().getChildAt(0).performClick();
        AppDriver.idleFor(100);
    }

    /** Taps the entry that shows this text in the list dialog showing last. */
    static void pickInDialog(String entry) {
        // Lets the dialog opened by the previous click come up before it is looked up.
        AppDriver.idleFor(100);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no recycled view rather than read from the
            // ListView's children, so entries that are not laid out are still found.
            View row = list.getAdapter().getView(i, null, list);
            if (entry.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                // Passes the position as both position and id; only an exact text match is
                // clicked, and the search stops at the first one.
                list.performItemClick(row, i, i);
                AppDriver.idleFor(100);
                return;
            }
        }
        // Fails the test when no entry's text equals the given one.
        throw new AssertionError("no entry " + entry);
    }

    @Test
    public void meTabShowsTheTeacherAndEachRowOpensItsScreen() throws Exception {
        HomeActivity home = openMe(driver);
        // The first line joins the teacher's name and gender with two spaces.
        assertEquals("Li Lei  男", ((TextView) home.findViewById(R.id.firstline)).getText().toString());
        // rows and screens are parallel arrays: the row at index i must open the fragment named at
        // index i.
        int[] rows = {R.id.wallet, R.id.redpackage, R.id.orders, R.id.courses, R.id.photo_video_layout,
                R.id.accountlayout, R.id.contactlayout, R.id.class_ll, R.id.packages, R.id.header, R.id.infolayout,
                R.id.authlayout};
        String[] screens = {"MyWalletFragment", "MyRedPacketFragment", "SoldCourseDetailFragment", "TeacherCourseFragment",
                "TeacherPhotoVideoFragment", "PasswordManageFragment", "ContactUsFragment", "MyAllGroupClassFragment",
                "TeacherCoursePackageFragment", "TeacherDetailInformationFragment", "TeacherProfileEditFragment",
                "InfoIdentificationFragment"};
        for (int i = 0; i < rows.length; i++) {
            AppDriver.click(home, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started. This local started hides the static field of the same
            // name.
            android.content.Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(TerminalActivity.class.getName(), started.getComponent().getClassName());
            // Only the simple class name is checked, as a suffix after a dot, so the fragment's
            // package is not pinned.
            assertTrue(started.getStringExtra(TerminalActivity.ARG_FRAGMENT_CLASS_NAME).endsWith("." + screens[i]));
        }
    }

    @Test
    public void editProfileSavesAndTheMeTabShowsIt() throws Exception {
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);

        // An empty name must be refused with a toast before anything else is filled in.
        AppDriver.type(edit, R.id.name, "");
        tapTitleRight(edit);
        waitForToast("名字不能为空");
        AppDriver.type(edit, R.id.name, "Han Meimei");
        AppDriver.type(edit, R.id.brief, "Maths for everyone");
        AppDriver.type(edit, R.id.age, "6");
        AppDriver.click(edit, R.id.gender);
        pickInDialog("女");
        AppDriver.click(edit, R.id.school);
        // The school row opens the chooser in another TerminalActivity; typing a prefix filters
        // the schools seeded in setUp.
        TerminalActivity chooser = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(chooser) instanceof SchoolChooserFragment);
        AppDriver.type(chooser, R.id.school_editor, "Fudan");
        waitForText(chooser, "Fudan University");
        ListView schools = (ListView) chooser.findViewById(R.id.school_list);
        // Position 0 is taken as the filtered school, the one seeded with id 8, which the saved
        // profile is later checked to hold as schoolId.
        shadowOf(schools).performItemClick(0);
        // The chooser hands back its pick as an activity result, which returnResult delivers to
        // the editor's onActivityResult.
        returnResult(chooser, edit);
        assertTrue(AppDriver.screenText(edit).contains("Fudan University"));

        AppDriver.click(edit, R.id.role);
        // The second of the two roles seeded in setUp; the saved profile later holds it as
        // tIdentity 2, its position counted from one.
        pickInDialog("在职教师");
        AppDriver.click(edit, R.id.education);
        pickInDialog("Master");
        // A new photo: picked from the gallery, cropped, uploaded when saving.
        Uri photo = VerificationTest.galleryWithOnePhoto(300, 400);
        AppDriver.click(edit, R.id.head_s);
        pickInDialog("从手机相册选择");
        // The gallery request is started through the application, so its intent is taken from the
        // application's shadow and answered on the editor with the photo's URI.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        CropImageActivity crop = AppDriver.follow(CropImageActivity.class);
        // Robolectric does not send window focus by itself, so the crop screen is given it by hand
        // before confirming.
        crop.onWindowFocusChanged(true);
        AppDriver.click(crop, R.id.crop_image_widget_confirm);
        returnResult(crop, edit);

        // Saving uploads the cropped photo along with the profile; a headUrl containing /files/
        // shows the upload reached the server's file store.
        tapTitleRight(edit);
        waitForToast("更新资料成功");
        waitUntilFinished(edit);
        // The toast and the editor closing can come before the server has stored the change, so
        // the name is awaited before the other fields are read.
        waitForServer("Han Meimei", "name");
        assertEquals(2, teacher.profile.getInt("tIdentity"));
        assertEquals("Master", teacher.profile.getString("educationDesc"));
        assertTrue(teacher.profile.getString("headUrl").contains("/files/"));
        assertEquals(1, teacher.profile.getInt("gender"));
        assertEquals(6, teacher.profile.getInt("ofSchoolAge"));
        assertEquals("Fudan University", teacher.profile.getString("schoolName"));
        assertEquals(8, teacher.profile.getInt("schoolId"));

        // The next start signs in again and reads the profile back from the server.
        AppDriver.newProcess();
        // After a new process, openMe signs in again, so the values below come from the server and
        // not from the first run's screens.
        home = openMe(driver);
        assertEquals("Han Meimei  女", ((TextView) home.findViewById(R.id.firstline)).getText().toString());
        assertEquals("Maths for everyone", ((TextView) home.findViewById(R.id.secondline)).getText().toString());
        edit = openProfile(home);
        // Waits for the role text to appear before reading the education and age fields directly.
        waitForText(edit, "在职教师");
        assertEquals("Master", ((TextView) edit.findViewById(R.id.education)).getText().toString());
        assertEquals("6", ((TextView) edit.findViewById(R.id.age)).getText().toString());
    }

    @Test
    public void writeMyIntroduction() throws Exception {
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);
        // indtroduction is the row's id as it stands; the editor row shows the text saved on the
        // screen it opens.
        TerminalActivity intro = open(edit, R.id.indtroduction);
        // Saving with no text must be refused with a toast.
        tapTitleRight(intro);
        waitForToast("简介不能为空");
        AppDriver.type(intro, R.id.introduction_et, "Ten years of teaching maths.");
        tapTitleRight(intro);
        waitUntilFinished(intro);
        // The introduction reaches the server when its own screen saves, without the profile
        // editor being saved.
        assertEquals("Ten years of teaching maths.", teacher.profile.getString("introduction"));
        assertEquals("Ten years of teaching maths.", ((TextView) edit.findViewById(R.id.indtroduction)).getText().toString());

        // A new start shows it on the profile again.
        edit.finish();
        AppDriver.newProcess();
        home = openMe(driver);
        edit = open(home, R.id.infolayout);
        waitForText(edit, "Ten years of teaching maths.");
    }

    /** Taps an item of a list or grid. */
    static void clickItem(android.widget.AdapterView<?> view, int position) {
        // Builds the row from the adapter and clicks it with the adapter's item id, then idles so
        // the click's effects run.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, view.getAdapter().getItemId(position));
        AppDriver.idleFor(100);
    }

    @Test
    public void chooseMyTeachingDistricts() throws Exception {
        // Three district levels, each naming its parent's code, with null marking the top level.
        driver.server.profileApi.addDistrict("11", "Beijing", null);
        driver.server.profileApi.addDistrict("1101", "Beijing City", "11");
        driver.server.profileApi.addDistrict("110105", "Chaoyang", "1101");
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);
        TerminalActivity districts = open(edit, R.id.teach_range);

        // The first chooser shows the list the app ships while it downloads the server's, which
        // the next opening shows.
        TerminalActivity chooser = open(districts, R.id.ll_add_teach_district);
        // The shipped list's text shows while the download runs; the server's seeded names only
        // appear after reopening.
        waitForText(chooser, "北京");
        AppDriver.waitUntil("the district download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-zero district setting shows the server's list has been downloaded and
                // stored.
                return SettingManager.getInstance().getIntSetting("district") != 0;
            }
        });
        // Back closes this chooser, so the next open starts a new one that reads the downloaded
        // list.
        chooser.onBackPressed();

        chooser = open(districts, R.id.ll_add_teach_district);
        // Tapping the first area and then the first district picks the three-level path, shown
        // joined with dashes.
        clickItem((ListView) chooser.findViewById(R.id.lv_area), 0);
        clickItem((android.widget.GridView) chooser.findViewById(R.id.gv_district), 0);
        assertTrue(AppDriver.screenText(chooser).contains("[已选择：Beijing-Beijing City-Chaoyang]"));
        tapTitleRight(chooser);
        returnResult(chooser, districts);
        // populateItems lays out the list's rows so the added district appears in the screen text.
        shadowOf((ListView) districts.findViewById(R.id.edit_list_view)).populateItems();
        assertTrue(AppDriver.screenText(districts).contains("Beijing-Beijing City-Chaoyang"));
        tapTitleRight(districts);
        returnResult(districts, edit);
        assertEquals("Beijing-Beijing City-Chaoyang", ((TextView) edit.findViewById(R.id.teach_range)).getText().toString());

        // Where I live is chosen from the same list.
        chooser = open(edit, R.id.living_place_tv);
        // For the living place only an area is tapped, so the result stops at two levels.
        clickItem((ListView) chooser.findViewById(R.id.lv_area), 0);
        tapTitleRight(chooser);
        returnResult(chooser, edit);
        assertEquals("Beijing-Beijing City", ((TextView) edit.findViewById(R.id.living_place_tv)).getText().toString());
        tapTitleRight(edit);
        waitForToast("更新资料成功");
        // The server keeps the living place as its code, 1101, in dwellAddressStr, and as its
        // joined names in dwellAddress.
        waitForServer("1101", "dwellAddressStr");
        assertEquals("Beijing-Beijing City", teacher.profile.getString("dwellAddress"));

        // The server keeps the code and names it: a new start shows the district it holds.
        AppDriver.newProcess();
        home = openMe(driver);
        edit = open(home, R.id.infolayout);
        waitForText(edit, "Beijing-Beijing City-Chaoyang");
        assertEquals("Beijing-Beijing City", ((TextView) edit.findViewById(R.id.living_place_tv)).getText().toString());
    }

    @Test
    public void chooseMyTeachingLevels() throws Exception {
        // Two levels seeded with ids 3 and 4; the list shows them after its header views.
        driver.server.profileApi.addTeachLevel(3, "Primary school");
        driver.server.profileApi.addTeachLevel(4, "Junior high");
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);
        TerminalActivity levels = open(edit, R.id.ll_teach_level);
        ListView list = AppDriver.find(levels.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        assertTrue(AppDriver.screenText(levels).contains("Junior high"));
        tapTitleRight(levels);
        // Saving with nothing ticked must show the app's empty-level string as a toast.
        waitForToast(levels.getString(R.string.teacher_live_teach_level_cannot_empty));
        // Header count plus one is the second level row, Junior high. Its id, 4, is then the only
        // level the server holds for the teacher.
        list.getChildAt(list.getHeaderViewsCount() + 1).performClick();
        tapTitleRight(levels);
        returnResult(levels, edit);
        assertEquals("Junior high", ((TextView) edit.findViewById(R.id.tv_teach_level)).getText().toString());
        assertEquals("[4]", driver.server.profileApi.teachLevels(teacher.userId).toString());
    }

    @Test
    public void setMyWeeklyAvailability() throws Exception {
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);
        TerminalActivity plan = open(edit, R.id.plan);
        // Sunday morning and Monday evening.
        ViewGroup week = (ViewGroup) ((ViewGroup) plan.findViewById(R.id.schedule_view)).getChildAt(1);
        ((ViewGroup) week.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) week.getChildAt(1)).getChildAt(2).performClick();
        // Clicking cell 0 of day 0 and cell 2 of day 1 gives the stored plan below: seven
        // comma-separated days of three slots each, where the two tapped slots read 0 and every
        // other slot reads 1.
        AppDriver.click(plan, R.id.submit);
        waitForToast("修改可授课时间成功");
        waitUntilFinished(plan);
        assertEquals("011,110,111,111,111,111,111", driver.server.profileApi.plan(teacher.userId));

        // Opening it again shows the saved week; saving it unchanged is refused.
        plan = open(edit, R.id.plan);
        // The saved week is read back before submitting; an unchanged week is refused with a
        // toast.
        waitForText(plan, "晚");
        assertTrue(AppDriver.screenText(plan).contains("上"));
        AppDriver.click(plan, R.id.submit);
        waitForToast("可授课时间没有变化哦~");
    }

    @Test
    public void addEditAndDeleteAGlory() throws Exception {
        HomeActivity home = openMe(driver);
        TerminalActivity edit = openProfile(home);
        TerminalActivity glories = open(edit, R.id.glory);
        TerminalActivity glory = open(glories, R.id.relation_layout);
        // Save attempts are refused, first for a missing time and then for a missing title, until
        // both are filled.
        tapTitleRight(glory);
        waitForToast("请选择时间");
        AppDriver.click(glory, R.id.glory_edit_date_tv);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 shows as 06 in the label.
        date.updateDate(2014, 5, 20);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(100);
        assertEquals("2014年06月", ((TextView) glory.findViewById(R.id.glory_edit_date_tv)).getText().toString());
        tapTitleRight(glory);
        waitForToast("请填写标题");
        AppDriver.type(glory, R.id.glory_edit_title_et, "City piano contest, first prize");
        tapTitleRight(glory);
        waitUntilFinished(glory);
        // The first stored glory is the one just added, since the list was empty before.
        assertEquals("City piano contest, first prize", driver.server.profileApi.glories(teacher.userId).get(0).getString("gloryTitle"));
        ListView list = AppDriver.find(glories.getWindow().getDecorView(), ListView.class);
        shadowOf(list).populateItems();
        assertTrue(AppDriver.screenText(glories).contains("City piano contest, first prize"));

        // The first row after the headers is the saved glory; tapping it opens it for editing in a
        // new TerminalActivity.
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        glory = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(glory, R.id.glory_edit_title_et, "City piano contest, second prize");
        tapTitleRight(glory);
        waitUntilFinished(glory);
        assertEquals("City piano contest, second prize", driver.server.profileApi.glories(teacher.userId).get(0).getString("gloryTitle"));

        // Laid out again so the row reflects the edited glory before it is deleted.
        shadowOf(list).populateItems();
        // CoursesTest.deleteRow removes the row and waits until the server's glory list is empty.
        CoursesTest.deleteRow(list.getChildAt(list.getHeaderViewsCount()), list, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return driver.server.profileApi.glories(teacher.userId).isEmpty();
            }
        });
    }
}
