/*
 * Robolectric tests of a teacher's group classes: the list and detail screens, participants,
 * cancelling, confirming a start, editing or deleting a class that failed review, refunds, and
 * building a new class through its form and sub-screens. Each test checks the screens and the
 * state kept by the server's TeacherPageApi. setUp takes that API and adds one student whom tests
 * enroll. The dialog helpers wait 500 ms, click, and then drain the main looper so work posted by
 * the click runs before the next assertion. Sub-screens opened for a result are finished by their
 * save button, and returnResult then passes their result to the opener by hand.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitUntilFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.utils.SettingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.TeacherPageApi;

@RunWith(RobolectricTestRunner.class)
public class GroupClassTest extends AppWithTeacher {

    private TeacherPageApi api;
    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        api = driver.server.teacherPages;
        // Adds the one student that tests enroll, ask refunds for, and look for by name.
        student = driver.server.addStudent("13900000000", "student123", "Han Meimei");
    }

    /** Signs in and opens my group classes from the Me tab. */
    private TerminalActivity openMyClasses() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.class_ll);
        return AppDriver.follow(TerminalActivity.class);
    }

    /**
     * Opens the first class of my list and waits for its details: the screen shows the list's copy
     * at once and covers it with a loading dialog until the server's answer is in, as a person
     * sees it before tapping on (an answer that came after a tap would put the old state back).
     */
    private TerminalActivity openDetail(TerminalActivity list, String name) throws Exception {
        // The first class row of the list is tapped, so each test puts only one class on the
        // server.
        AppDriver.waitForText(list, name);
        AppDriver.click(list, R.id.class_content_rl);
        TerminalActivity detail = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(detail, name);
        // The latest dialog here is the detail's loading dialog. Tapping before it hides could let
        // a late answer overwrite changes the test makes.
        final Dialog loading = ShadowDialog.getLatestDialog();
        AppDriver.waitUntil("the class's details", () -> !loading.isShowing());
        return detail;
    }

    /** Opens the class from my list, taps the button on its detail and confirms; returns my list once the detail closed. */
    private TerminalActivity confirmOnDetail(String name, int button) throws Exception {
        TerminalActivity list = openMyClasses();
        TerminalActivity detail = openDetail(list, name);
        AppDriver.click(detail, button);
        confirmDialog();
        // The detail closes only after the confirmed action, and the list that opened it is
        // returned for checks on its labels.
        waitUntilFinished(detail);
        return list;
    }

    private static boolean shown(Activity activity, int id) {
        // The view must exist on the screen. A missing id makes findViewById return null and this
        // call throw.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void myClassShowsItsDetailsAndParticipants() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        api.enroll(id, student);
        TerminalActivity list = openMyClasses();
        AppDriver.waitForText(list, "待开班");
        TerminalActivity detail = openDetail(list, "Beginners");
        // One enrolled student is counted against the class's limit of 8.
        assertTrue(AppDriver.screenText(detail).contains("[1 / 8]"));
        AppDriver.click(detail, R.id.look_more_info_tv);
        assertTrue(AppDriver.screenText(detail).contains("[每周六 09:00 2课时] [Music Hall] [Scales first]"));
        // Once a student has joined, the cancel button is hidden. cancelAnOpenClassNobodyJoined
        // covers the case where it shows.
        assertFalse(shown(detail, R.id.cancel_group_class_btn));

        AppDriver.click(detail, R.id.class_enroll_state_ll);
        TerminalActivity participants = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(participants, "Han Meimei");
    }

    @Test
    public void cancelAnOpenClassNobodyJoined() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        TerminalActivity list = confirmOnDetail("Beginners", R.id.cancel_group_class_btn);
        // After the confirm, the server marks the class CANCELED and the list shows the cancelled
        // label.
        assertEquals(TeacherPageApi.CANCELED, api.groupClass(id).getInt("status"));
        AppDriver.waitForText(list, "已取消");
    }

    @Test
    public void confirmOpenWhenTheDeadlinePassedShortOfTheMinimum() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        api.enroll(id, student);
        // Moves the server clock 6 days ahead (518,400,000 ms), so enrollment has closed with one
        // student short of the minimum.
        api.advanceClock(6L * 24 * 3600 * 1000);
        TerminalActivity list = openMyClasses();
        TerminalActivity detail = openDetail(list, "Beginners");
        // This button starts the class without any confirm dialog. The status becomes CLASSING,
        // and the confirm button gives way to the orders button.
        AppDriver.click(detail, R.id.confirm_open_group_class_btn);
        AppDriver.waitForText(detail, "进行中");
        assertEquals(TeacherPageApi.CLASSING, api.groupClass(id).getInt("status"));
        assertTrue(shown(detail, R.id.browse_group_class_order_btn));
        assertFalse(shown(detail, R.id.confirm_open_group_class_btn));
        AppDriver.waitForText(list, "进行中");
    }

    @Test
    public void editAClassThatFailedReview() throws Exception {
        long failed = TeacherPageTest.failedClass(driver.server, teacher, "Advanced");
        TerminalActivity list = openMyClasses();
        TerminalActivity detail = openDetail(list, "Advanced");
        assertTrue(shown(detail, R.id.delete_group_class_btn));
        AppDriver.click(detail, R.id.edit_group_class_btn);
        TerminalActivity form = AppDriver.follow(TerminalActivity.class);
        assertEquals("Advanced", ((TextView) form.findViewById(R.id.class_name_et)).getText().toString());
        // Saving an unchanged form is refused with a toast, so the price is changed before the
        // real save.
        clickTitleRight(form, R.id.set_group_class_tb);
        assertEquals("请修改您的班课信息后再保存", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.class_price_et, "900");
        clickTitleRight(form, R.id.set_group_class_tb);
        confirmDialog();
        waitUntilFinished(form);
        assertEquals(900, api.groupClass(failed).getInt("totalMoney"));
        // Saving the edit stores the new total price and sends the class back to AUDITING, and the
        // detail screen shows that state.
        assertEquals(TeacherPageApi.AUDITING, api.groupClass(failed).getInt("status"));
        AppDriver.waitForText(detail, "审核中");
    }

    @Test
    public void deleteAClassThatFailedReview() throws Exception {
        long failed = TeacherPageTest.failedClass(driver.server, teacher, "Advanced");
        TerminalActivity list = confirmOnDetail("Advanced", R.id.delete_group_class_btn);
        // Deleting removes the class completely, so the server returns null for its id.
        assertNull(api.groupClass(failed));
        AppDriver.waitUntil("the row to go", new Callable<Boolean>() {
            public Boolean call() { return !AppDriver.screenText(list).contains("Advanced"); }
        });
    }

    /**
     * A participant asked for a refund; the message about it (internal id 1018) opens the class's
     * participants with the refund button on that row, which shows the refund dialog.
     */
    private TerminalActivity openRefundDialog(long id) throws Exception {
        api.enroll(id, student);
        api.askRefund(id, student, true);
        // The message's extend_info holds internal_msg_id 1018 and the class id, which lead the
        // app to the participants screen.
        Activity centre = MessageCenterTest.openMessageCentre(driver, teacher, 7642, "Han Meimei asks for a refund",
                new JSONObject().put("extend_info", new JSONObject().put("internal_msg_id", 1018).put("group_class_id", id)));
        AppDriver.waitForText(centre, "Han Meimei asks for a refund");
        ListView rows = (ListView) AppDriver.find(centre.findViewById(R.id.message_center_rrptrlv), ListView.class);
        // Taps the content of the first message row after the list's headers.
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.content_fl).performClick();
        TerminalActivity participants = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(participants, "Han Meimei");
        // Leaves the refund dialog open for the caller to confirm, decline or race.
        AppDriver.click(participants, R.id.refund_btn);
        return participants;
    }

    @Test
    public void refundAParticipantWhoAskedForIt() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        TerminalActivity participants = openRefundDialog(id);
        confirmDialog();
        AppDriver.waitForText(participants, "已退款");
        assertFalse(shown(participants, R.id.refund_btn));
        // After the refund the server stores status 11 for the student. A declined request leaves
        // status 1.
        assertEquals(11, api.participantStatus(id, student));
    }

    @Test
    public void turnDownARefundRequest() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        final TerminalActivity participants = openRefundDialog(id);
        AppDriver.idleFor(500);
        // The left button declines the request, where confirmDialog would press the right one. The
        // refund button then disappears without any refund.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        AppDriver.waitUntil("the request turned down", new Callable<Boolean>() {
            public Boolean call() { return !shown(participants, R.id.refund_btn); }
        });
        assertEquals(1, api.participantStatus(id, student));
        assertFalse(AppDriver.screenText(participants).contains("已退款"));
    }

    @Test
    public void aRequestTakenBackCannotBeRefunded() throws Exception {
        long id = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        TerminalActivity participants = openRefundDialog(id);
        // Withdraws the request while the dialog is still open, so the confirm is refused with a
        // toast and the refund button stays.
        api.askRefund(id, student, false);
        confirmDialog();
        AppDriver.waitUntil("the refusal", new Callable<Boolean>() {
            public Boolean call() { return "该学员没有申请退款".equals(ShadowToast.getTextOfLatestToast()); }
        });
        assertTrue(shown(participants, R.id.refund_btn));
        assertEquals(1, api.participantStatus(id, student));
    }

    /** Taps the view the title bar shows on its right (a save or confirm button). */
    static void clickTitleRight(Activity activity, int titleBarId) {
        // Waits 500 ms before the click and drains the looper after it, so a save's validation
        // toast or finish is in place for the caller.
        AppDriver.idleFor(500);
        ((TitleBar) activity.findViewById(titleBarId)).getRightContainer().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands what a screen opened for a result set back to the screen that opened it. */
    static void returnResult(Activity opener, Activity opened) {
        // The screen must have finished before its result code and intent are handed to the opener
        // through onActivityResult.
        assertTrue(opened.isFinishing());
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a day in the date dialog the screen shows. */
    static void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as DatePicker's do, so the month is passed on unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        AppDriver.idleFor(500);
        // Presses the dialog's right button, which these tests use as the confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From my classes' search bar to the form of a new piano class. The course screen shows the
     * catalogue it has stored (at first the one the app ships) while it downloads the server's, so
     * the teacher comes back.
     */
    private TerminalActivity openNewClassForm(TerminalActivity list) throws Exception {
        AppDriver.click(list, R.id.search_header_rl);
        TerminalActivity courses = AppDriver.follow(TerminalActivity.class);
        // Waits for the same catalogue download as CoursesTest, and then reopens the screen so the
        // server's courses are showing.
        AppDriver.waitUntil("the course catalogue", new Callable<Boolean>() {
            public Boolean call() { return SettingManager.getInstance().getIntSetting("course") != 0; }
        });
        courses.finish();
        AppDriver.click(list, R.id.search_header_rl);
        courses = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(courses, "Piano");
        // Taps the course cell, which after the download shows the Piano course that both callers
        // add to the server.
        AppDriver.click(courses, R.id.item_tv);
        TerminalActivity form = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(form, R.id.class_name_et, "Beginners");
        AppDriver.type(form, R.id.class_total_time_et, "12");
        AppDriver.type(form, R.id.class_price_et, "600");
        return form;
    }

    private static Calendar daysFromNow(int days) {
        // A negative count moves back in time. For example, -1 gives yesterday, which the form
        // refuses as a start date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    @Test
    public void createAClassWithItsTimesAndIntroduction() throws Exception {
        driver.server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        TerminalActivity list = openMyClasses();
        TerminalActivity form = openNewClassForm(list);
        AppDriver.click(form, R.id.class_open_time_ll);
        pickDate(daysFromNow(10));
        AppDriver.click(form, R.id.class_period_time_ll);
        TerminalActivity times = AppDriver.follow(TerminalActivity.class);
        // Picks a weekly rhythm, a day, and then a start time. The saved period shows the day as
        // 1.
        AppDriver.click(times, R.id.weekly_rl);
        AppDriver.click(times, R.id.day_rl);
        AppDriver.click(times, R.id.time_rl);
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.updateTime(9, 30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lengths = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Picks position 1 of the length dialog's list, which the stored period records as
        // "during": 2.
        lengths.performItemClick(lengths.getChildAt(1), 1, 1);
        clickTitleRight(times, R.id.group_class_time_title_bar);
        // Hands the chosen times back to the form. Without this step the form would have no weekly
        // time.
        returnResult(form, times);
        AppDriver.type(form, R.id.class_position_et, "Music Hall");
        AppDriver.click(form, R.id.class_introduction_ll);
        TerminalActivity intro = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(intro, R.id.input, "Scales first");
        clickTitleRight(intro, R.id.fragment_tb);
        returnResult(form, intro);
        AppDriver.type(form, R.id.class_max_student_num_et, "8");
        AppDriver.type(form, R.id.class_min_student_num_et, "2");
        AppDriver.click(form, R.id.class_enroll_end_time_ll);
        pickDate(daysFromNow(5));
        // The form now lists the weekly time, place, introduction, and the maximum of 8 and
        // minimum of 2 students.
        assertTrue(AppDriver.screenText(form).contains("[每周一 09:30 2课时] [Music Hall] [Scales first] [8] [2]"));
        clickTitleRight(form, R.id.set_group_class_tb);
        confirmDialog();
        waitUntilFinished(form);

        JSONObject created = api.groupClass(api.groupClassIds(teacher.userId).get(0));
        assertEquals("Beginners", created.getString("courseForthName"));
        assertEquals("Scales first", created.getString("classDesc"));
        // The period is stored as JSON carrying the type, day, start time and length chosen above.
        assertEquals("{\"type\":1,\"detail\":[{\"day\":1,\"beginTime\":\"09:30\",\"during\":2}]}", created.get("period").toString());
        assertEquals(TeacherPageApi.AUDITING, created.getInt("status"));
        AppDriver.waitForText(list, "审核中");
        // Waits for the teacher's chat to be ready before the review result is sent, so its notice
        // can arrive.
        MessageCenterTest.waitForChat(driver, teacher);
        api.review(created.getLong("groupClassId"), true);
        MessageCenterTest.waitForNotice("您的班课《Beginners》审核通过");
    }

    @Test
    public void aClassNeedsItsTimesAndAStartNotInThePast() throws Exception {
        driver.server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        TerminalActivity list = openMyClasses();
        TerminalActivity form = openNewClassForm(list);
        // A price past the int range is refused like any other bad price.
        AppDriver.type(form, R.id.class_price_et, "99999999999");
        clickTitleRight(form, R.id.set_group_class_tb);
        assertEquals("请填写您的班课整期的价格", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.class_price_et, "600");
        AppDriver.click(form, R.id.class_open_time_ll);
        // A start of yesterday is refused with a toast, and the start-date field stays empty.
        pickDate(daysFromNow(-1));
        assertEquals("开课日期不能早于今天", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.class_open_time_tv)).getText().toString());
        AppDriver.click(form, R.id.class_open_time_ll);
        pickDate(daysFromNow(10));

        AppDriver.click(form, R.id.class_period_time_ll);
        TerminalActivity times = AppDriver.follow(TerminalActivity.class);
        // Saving the time screen with no start time or length is refused, and the screen stays
        // open.
        clickTitleRight(times, R.id.group_class_time_title_bar);
        assertEquals("请选择上课开始时间和单次时长", ShadowToast.getTextOfLatestToast());
        assertFalse(times.isFinishing());
        // Closing the time screen without a result leaves the form with no weekly time, so the
        // form's save is refused.
        times.finish();
        clickTitleRight(form, R.id.set_group_class_tb);
        assertEquals("请选择您的每周上课时间", ShadowToast.getTextOfLatestToast());
        // Waits a further second so that any late request would have landed, and then checks the
        // server has no class for the teacher.
        AppDriver.idleFor(1000);
        assertTrue(api.groupClassIds(teacher.userId).isEmpty());
    }
}
