/*
 * Drives the teacher app's appointment screens under Robolectric against the replacement servers.
 * Each test writes a lesson straight into the server through AppointmentApi, signs in and opens
 * the appointments tab or a lesson's detail, and acts through taps and confirmation dialogs. It
 * then checks both the screen text and the status the server now holds. The static helpers are
 * also called from other test classes: openTab, openDetail, confirm, tap, shown and dialogText.
 * All checks wait by polling with AppDriver.waitUntil or waitForText, because lists and details
 * fill in only after later looper work.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.calendarGridView.CalendarAdapter;
import com.meltavex.teach.teacher.view.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends AppWithTeacher {

    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        student = driver.server.addStudent("13900000001", "student123", "Han Meimei");
    }

    /**
     * Tomorrow at the given hour, on the hour, in the default time zone; for example,
     * tomorrowAt(10) is 10:00:00.000 tomorrow.
     */
    static long tomorrowAt(int hour) {
        return daysAheadAt(1, hour);
    }

    /** This hour, the given number of days from today. */
    static long daysAheadAt(int days, int hour) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so one day ahead of the last day of a
        // month lands on the first of the next.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes, seconds and milliseconds are zeroed so the value can be compared for equality
        // with a lesson's stored begin time, as BookingTest does.
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static HomeActivity openTab(AppDriver driver) throws Exception {
        // Signs in with the teacher that AppWithTeacher put on the server;
        // acceptFromTheToConfirmList checks that the tab tap leaves tab index 1 current.
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.tab_message);
        return home;
    }

    /** The student books two hours of Algebra at the teacher's, at 120 an hour, tomorrow at 10. */
    static AppointmentApi.Appointment bookAlgebraTomorrow(AppDriver driver, ApiServer.User student, ApiServer.User teacher) {
        // Writes the lesson into the server, not through the app, so it appears only when the app
        // next fetches; the tests that use it book before opening the tab.
        return AppointmentApi.studentBooks(driver.server, student, teacher, 31, "Math", "Algebra", 2, tomorrowAt(10), 2, 120);
    }

    /** Taps the first lesson of the list, once it shows the row's text; returns its detail, once it shows the state. */
    static Activity openDetail(Activity home, String row, String state) throws Exception {
        // Waiting for the row text first matters: tapping before the list fills would find no
        // item_content_layout, and tap's assertion would fail.
        waitForText(home, row);
        tap(home, R.id.item_content_layout);
        Activity detail = AppDriver.follow(TerminalActivity.class);
        // The state text is waited for so the returned detail has loaded its lesson.
        waitForText(detail, state);
        return detail;
    }

    @Test
    public void acceptFromTheToConfirmList() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        final HomeActivity home = openTab(driver);
        assertEquals(1, home.getCurrentTab());
        waitForText(home, "Han Meimei");
        // The row shows the booked hours count in brackets.
        assertTrue(AppDriver.screenText(home).contains("[2课时]"));
        // The row's button acts at once here, with no dialog; for a student's cancel request, the
        // same id asks first and needs confirm.
        tap(home, R.id.order_appointment);
        AppDriver.waitUntil("the accepted lesson", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The status view may not exist until the list redraws, hence the null check.
                TextView state = (TextView) home.findViewById(R.id.tv_course_page_status);
                return state != null && "待上课".equals(state.getText().toString());
            }
        });
        // An empty string means the to-confirm badge shows no text, not "0"; the accepted lesson
        // now counts once under to-teach.
        waitForCounts(home, "", "1");
        assertEquals(AppointmentApi.WAIT_FOR_CLASS, AppointmentApi.appointment(driver.server, a.id).status);
    }

    @Test
    public void aStudentsBookingIsNotified() throws Exception {
        // Connects before booking, so the notice the booking triggers has a live connection to
        // arrive on.
        MessageCenterTest.signInAndConnect(driver, teacher);
        bookAlgebraTomorrow(driver, student, teacher);
        // The expected notice is built from the same tomorrowAt(10) value with the app's date
        // pattern, in the default time zone.
        MessageCenterTest.waitForNotice("Han Meimei向您约课：Algebra，2课时，开始时间 "
                + new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(tomorrowAt(10))));
    }

    @Test
    public void refuseFromTheDetail() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        // A fresh booking opens in the 待接受 state.
        final Activity detail = openDetail(openTab(driver), "Han Meimei", "待接受");
        // The whole screen text is the failure message, so a failing run prints what was shown.
        assertTrue(AppDriver.screenText(detail), AppDriver.screenText(detail).contains("[老师上门]"));
        // In 待接受, the lower button refuses; confirm presses the dialog's right button.
        confirm(detail, R.id.fragment_courses_detail_button_down);
        waitForText(detail, "已取消");
        assertEquals(AppointmentApi.CANCEL, AppointmentApi.appointment(driver.server, a.id).status);
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_courses_detail_button_down).getVisibility());
    }

    @Test
    public void aLessonWithoutAStatusShowsNoActions() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        Activity detail = openDetail(openTab(driver), "Han Meimei", "待接受");
        // Changes the status on the server only; autoRefresh then makes the detail fetch it again,
        // and the lower button must end up hidden.
        AppointmentApi.studentActs(driver.server, a.id, 0);
        ((PullToRefreshBase) detail.findViewById(R.id.fragment_courses_detail_scroll_list)).autoRefresh();
        AppDriver.waitUntil("no actions", () -> detail.findViewById(R.id.fragment_courses_detail_button_down).getVisibility() == View.GONE);
    }

    @Test
    public void aDetailLeftBeforeItsAnswerClosesQuietly() throws Exception {
        bookAlgebraTomorrow(driver, student, teacher);
        Activity detail = openDetail(openTab(driver), "Han Meimei", "待接受");
        // Per the test's name, the answer to /getTAppointment is to come after the detail is left;
        // the test has no assertion, so it passes if nothing throws.
        driver.answerLate("/getTAppointment", () -> {
            ((PullToRefreshBase) detail.findViewById(R.id.fragment_courses_detail_scroll_list)).autoRefresh();
            return AppDriver.leave(detail);
        });
    }

    @Test
    public void applyCancelAndUndoFromTheDetail() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        // Puts the lesson into WAIT_FOR_CLASS as though already accepted, so the detail opens in
        // 待上课.
        AppointmentApi.studentActs(driver.server, a.id, AppointmentApi.WAIT_FOR_CLASS);
        Activity detail = openDetail(openTab(driver), "Han Meimei", "待上课");
        // The same lower button first applies to cancel and then, pressed again in 您已申请取消,
        // withdraws it; the two confirms must come in this order.
        confirm(detail, R.id.fragment_courses_detail_button_down);
        waitForText(detail, "您已申请取消");
        assertEquals(AppointmentApi.TEACHER_APPLY_CANCEL, AppointmentApi.appointment(driver.server, a.id).status);
        confirm(detail, R.id.fragment_courses_detail_button_down);
        waitForText(detail, "待上课");
        assertEquals(AppointmentApi.WAIT_FOR_CLASS, AppointmentApi.appointment(driver.server, a.id).status);
    }

    @Test
    public void classOverThenPaymentFromTheDetail() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        AppointmentApi.studentActs(driver.server, a.id, AppointmentApi.WAIT_FOR_CLASS);
        Activity detail = openDetail(openTab(driver), "Han Meimei", "待上课");
        // The upper button ends the class in 待上课, and on the second press, in 上课结束，待支付, finishes
        // the lesson.
        confirm(detail, R.id.fragment_courses_detail_button_up);
        waitForText(detail, "上课结束，待支付");
        // The cost is formatted with the app's own Methods.formatDecimal, so the check follows
        // whatever rendering the app uses.
        assertTrue(AppDriver.screenText(detail).contains("[2课时]") && AppDriver.screenText(detail).contains("[课时费：" + Methods.formatDecimal(a.cost) + "元]"));
        confirm(detail, R.id.fragment_courses_detail_button_up);
        waitForText(detail, "已结课");
        assertEquals(AppointmentApi.FINISH, AppointmentApi.appointment(driver.server, a.id).status);
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_courses_detail_button_up).getVisibility());
    }

    @Test
    public void agreeToTheStudentsCancelFromTheRow() throws Exception {
        AppointmentApi.Appointment a = bookAlgebraTomorrow(driver, student, teacher);
        // The student's cancel request puts the row into 学生申请取消 with one lesson counted under
        // to-teach.
        AppointmentApi.studentActs(driver.server, a.id, AppointmentApi.STUDENT_APPLY_CANCEL);
        final HomeActivity home = openTab(driver);
        waitForText(home, "学生申请取消");
        waitForCounts(home, "", "1");
        // Here the row's button asks first, so confirm is needed.
        confirm(home, R.id.order_appointment);
        AppDriver.waitUntil("the lesson to leave the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppDriver.screenText(home).contains("Han Meimei");
            }
        });
        assertEquals(AppointmentApi.CANCEL, AppointmentApi.appointment(driver.server, a.id).status);
        // Once the lesson leaves the list, both badges are empty.
        waitForCounts(home, "", "");
    }

    /** Waits for the counts of the to-confirm and to-teach tabs. */
    static void waitForCounts(final Activity home, final String first, final String second) throws Exception {
        AppDriver.waitUntil("counts " + first + "/" + second, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exact text comparison on both badges; the casts assume both views are in the
                // home layout, since a null would throw instead of retrying.
                return ((TextView) home.findViewById(R.id.count_first)).getText().toString().equals(first)
                        && ((TextView) home.findViewById(R.id.count_second)).getText().toString().equals(second);
            }
        });
    }

    /** Taps a button that asks first, and confirms. */
    static void confirm(Activity activity, int id) {
        tap(activity, id);
        // tap idles the looper after clicking, so the latest dialog is the one the tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
    }

    @Test
    public void calendarMarksTheDayAndListsItsLessons() throws Exception {
        bookAlgebraTomorrow(driver, student, teacher);
        final HomeActivity home = openTab(driver);
        waitForText(home, "Han Meimei");
        AppDriver.clickText(home, home.getString(R.string.edu_title_my_appointment));
        waitForText(home, home.getString(R.string.edu_title_appointment_calendar));
        final GridView grid = (GridView) home.findViewById(R.id.gridview);
        final CalendarAdapter calendar = (CalendarAdapter) grid.getAdapter();
        // The pattern has no zero padding, so month 3 day 7 ends in 3.7; this matches the
        // adapter's date strings only if they are written the same way.
        final String day = new SimpleDateFormat("yyyy.M.d").format(new Date(tomorrowAt(10)));
        AppDriver.waitUntil("the marked day", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // cell is called twice; the first call guards against the -1 returned for a day
                // not in the grid.
                return cell(calendar, day) >= 0 && calendar.getDataItem(cell(calendar, day)).status == 1;
            }
        });
        // Before a day is picked, the list shows the no-course text.
        waitForText(home, home.getString(R.string.str_appointment_no_course_today));
        int position = cell(calendar, day);
        // performItemClick needs a view, so one is built with getView and no recycled view; the
        // position also serves as the row id.
        grid.performItemClick(calendar.getView(position, null, grid), position, position);
        AppDriver.idleFor(500);
        waitForText(home, "Algebra");
        assertTrue(AppDriver.screenText(home).contains("Han Meimei"));
        assertFalse(AppDriver.screenText(home).contains(home.getString(R.string.str_appointment_no_course_today)));
        // The next month: its lessons are asked for and marked.
        Calendar next = Calendar.getInstance();
        // Adding the month first and then setting day 5 gives a valid day even when today is the
        // 31st; the time of day stays the current one.
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 5);
        // Booked after the calendar has loaded, so it shows only if the app asks the server again
        // when the month changes.
        AppointmentApi.studentBooks(driver.server, student, teacher, 32, "Math", "Geometry", 2, next.getTimeInMillis(), 1, 120);
        final String nextDay = new SimpleDateFormat("yyyy.M.d").format(next.getTime());
        tap(home, R.id.next_month);
        AppDriver.idleFor(500);
        AppDriver.waitUntil("the next month's lesson", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int at = cell(calendar, nextDay);
                return at >= 0 && calendar.getDataItem(at).monthState == 0 && calendar.getDataItem(at).status == 1;
            }
        });
    }

    @Test
    public void groupLessonParticipantsAndClassOver() throws Exception {
        // A second student makes two sign-ups, matching the [已报名2人] row text.
        ApiServer.User other = driver.server.addStudent("13900000002", "student123", "Lin Tao");
        AppointmentApi.GroupAppointment g = AppointmentApi.addGroupLesson(driver.server, teacher, "Chess", "Openings", 2,
                tomorrowAt(15), 2, "Room 5", student, other);
        HomeActivity home = openTab(driver);
        waitForText(home, "[已报名2人]");
        // A group row is found by course and title joined with a hyphen; its detail is ready once
        // the room shows.
        Activity detail = openDetail(home, "Chess-Openings", "Room 5");
        assertTrue(AppDriver.screenText(detail).contains("待上课"));
        assertTrue(AppDriver.screenText(detail), AppDriver.screenText(detail).contains("[老师上门]"));
        // The participants screen opens on top, but the detail object stays alive, so the later
        // confirm still acts on its window.
        tap(detail, R.id.participate_lv);
        Activity participants = AppDriver.follow(TerminalActivity.class);
        waitForText(participants, "Lin Tao");
        assertTrue(AppDriver.screenText(participants).contains("Han Meimei"));
        confirm(detail, R.id.class_over_btn);
        waitForText(detail, "已下课");
        assertEquals(View.GONE, detail.findViewById(R.id.class_over_btn).getVisibility());
        assertEquals(AppointmentApi.GROUP_CLASS_OVER, AppointmentApi.groupLesson(driver.server, g.id).status);
    }

    /**
     * A linear scan returns the first index whose date string equals day exactly, or -1 when none
     * does.
     */
    static int cell(CalendarAdapter calendar, String day) {
        for (int i = 0; i < calendar.getCount(); i++) {
            if (calendar.getDataItem(i).date.equals(day)) {
                return i;
            }
        }
        return -1;
    }

    /** What the latest dialog shows: the text of each visible text view. */
    static String dialogText() {
        StringBuilder text = new StringBuilder();
        // This only makes sense after a dialog has been shown, since it reads the latest dialog's
        // decor view.
        AppDriver.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Taps the first shown view with this id. */
    static void tap(Activity activity, int id) {
        // Lets pending looper work run for half a second first, so views posted by earlier steps
        // exist.
        AppDriver.idleFor(500);
        View view = shown(activity.getWindow().getDecorView(), id);
        assertTrue("no view shown with id " + id, view != null);
        view.performClick();
        // Runs what the click posted before returning.
        AppDriver.idleFor(0);
    }

    static View shown(View view, int id) {
        // Checked from the root down, so a hidden parent hides its whole subtree, even children
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order; the first match wins, which is why openDetail taps the
            // list's first row.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
