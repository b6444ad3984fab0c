package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.utils.CoursesDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.TeacherPageApi;

@RunWith(RobolectricTestRunner.class)
public class GroupClassTest {

    private AppDriver driver;
    private ApiServer.User teacher;
    private TeacherPageApi api;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
        api = TeacherPageApi.of(driver.server);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void myClassesListsWhatIPublished() throws Exception {
        long id = TeacherPageTest.openClass(api, teacher, "Beginners");
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.class_ll);
        TerminalActivity list = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(list, "Beginners");
        System.out.println("SCREEN: " + AppDriver.screenText(list));
        AppDriver.click(list, R.id.class_content_rl);
        TerminalActivity detail = AppDriver.follow(TerminalActivity.class);
        TeacherPageTest.waitForText(detail, "Beginners");
        System.out.println("SCREEN: " + AppDriver.screenText(detail));
        AppDriver.click(detail, R.id.cancel_group_class_btn);
        AppDriver.idleFor(500);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        AppDriver.waitUntil("finish", new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() { return detail.isFinishing(); }
        });
        System.out.println("SERVER: " + api.groupClass(id));
        TeacherPageTest.waitForText(list, "已取消");
        System.out.println("SCREEN: " + AppDriver.screenText(list));
    }

    /** Taps the view the title bar shows on its right (a save or confirm button). */
    static void clickTitleRight(Activity activity, int titleBarId) {
        AppDriver.idleFor(500);
        ((TitleBar) activity.findViewById(titleBarId)).getRightContainer().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands what a screen opened for a result set back to the screen that opened it. */
    static void returnResult(Activity opener, Activity opened) {
        assertTrue(opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a day in the date dialog the screen shows. */
    static void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        AppDriver.idleFor(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAClassFromMyClasses() throws Exception {
        api.addCourse("Music", "Instruments", 7, "Piano");
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.class_ll);
        TerminalActivity list = AppDriver.follow(TerminalActivity.class);
        AppDriver.click(list, R.id.search_header_rl);
        TerminalActivity courses = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitUntil("the course catalogue", new Callable<Boolean>() {
            public Boolean call() { return CoursesDataHelper.getInstance().loadCourses() != null; }
        });
        courses.finish();
        AppDriver.click(list, R.id.search_header_rl);
        courses = AppDriver.follow(TerminalActivity.class);
        System.out.println("SCREEN: " + AppDriver.screenText(courses));
        AppDriver.click(courses, R.id.item_tv);
        TerminalActivity form = AppDriver.follow(TerminalActivity.class);
        System.out.println("SCREEN: " + AppDriver.screenText(form));
        AppDriver.type(form, R.id.class_name_et, "Beginners");
        AppDriver.type(form, R.id.class_total_time_et, "12");
        AppDriver.type(form, R.id.class_price_et, "600");
        AppDriver.click(form, R.id.class_open_time_ll);
        Calendar open = Calendar.getInstance();
        open.add(Calendar.DAY_OF_MONTH, 10);
        pickDate(open);
        AppDriver.click(form, R.id.class_period_time_ll);
        TerminalActivity times = AppDriver.follow(TerminalActivity.class);
        AppDriver.click(times, R.id.weekly_rl);
        System.out.println("SCREEN: " + AppDriver.screenText(times));
        AppDriver.click(times, R.id.day_rl);
        AppDriver.click(times, R.id.time_rl);
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(9, 30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lengths = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        lengths.performItemClick(lengths.getChildAt(1), 1, 1);
        System.out.println("SCREEN: " + AppDriver.screenText(times));
        clickTitleRight(times, R.id.group_class_time_title_bar);
        returnResult(form, times);
        System.out.println("SCREEN: " + AppDriver.screenText(form));
        AppDriver.type(form, R.id.class_position_et, "Music Hall");
        AppDriver.click(form, R.id.class_introduction_ll);
        TerminalActivity intro = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(intro, R.id.input, "Scales first");
        clickTitleRight(intro, R.id.fragment_tb);
        returnResult(form, intro);
        AppDriver.type(form, R.id.class_max_student_num_et, "8");
        AppDriver.type(form, R.id.class_min_student_num_et, "2");
        AppDriver.click(form, R.id.class_enroll_end_time_ll);
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.DAY_OF_MONTH, 5);
        pickDate(deadline);
        System.out.println("SCREEN: " + AppDriver.screenText(form));
        clickTitleRight(form, R.id.set_group_class_tb);
        confirmDialog();
        AppDriver.waitUntil("the form to close", new Callable<Boolean>() {
            public Boolean call() { return form.isFinishing(); }
        });
        System.out.println("SERVER: " + api.groupClassIds(teacher.userId));
        TeacherPageTest.waitForText(list, "Beginners");
        System.out.println("SCREEN: " + AppDriver.screenText(list));
    }
}
