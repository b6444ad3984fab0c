/*
 * Books lessons from the teacher's side. setUp makes the student one of the teacher's students and
 * gives her a Piano package. openBooking walks from sign-in through the student's page and chat to
 * the package's booking screen, and pick fills the date, time and hours pickers. Tests check that
 * an empty form is refused, that a clashing time raises the conflict dialog and books nothing, and
 * that a booking lands on the server waiting for the student and can be taken back from its
 * detail. The helpers are static, so other tests can reuse them.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.meltavex.teach.teacher.activity.ChatContentActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppWithTeacher {

    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        student = driver.server.addStudent("13900000001", "student123", "Han Meimei");
        AppointmentApi.addMyStudent(driver.server, teacher, student);
        // The package's course name, Piano, is the text openBookingFromChat waits for and picks.
        AppointmentApi.buyPackage(driver.server, student, teacher, 7, "Piano", 2, 10, 1000);
    }

    /** Home, Students, the student's page, chat with her, book a lesson, pick a package: the booking screen. */
    static Activity openBooking(AppDriver driver) throws Exception {
        // Signs in as the teacher AppWithTeacher created.
        return openBooking(SignInTest.signIn(driver, "13800000000", "teacher123"));
    }

    static Activity openBooking(HomeActivity home) throws Exception {
        Activity page = StudentTest.openMyStudent(home);
        // The student page's callstu button opens the chat with her.
        AppointmentTest.tap(page, R.id.callstu);
        return openBookingFromChat(AppDriver.follow(ChatContentActivity.class), "Piano");
    }

    /** The chat's book-a-lesson button, then the student's package of this course: the booking screen. */
    static Activity openBookingFromChat(Activity chat, String course) throws Exception {
        AppointmentTest.tap(chat, R.id.chat_yueke_btn);
        Activity packages = AppDriver.follow(TerminalActivity.class);
        // Waits for the course text before tapping, since the package list fills in later.
        AppDriver.waitForText(packages, course);
        AppointmentTest.tap(packages, R.id.course_item_start_order);
        Activity booking = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(booking, course);
        return booking;
    }

    /** Picks the day after tomorrow at this hour, and the hours, through the screen's pickers. */
    static long pick(Activity booking, int hour, int hours) throws Exception {
        // The booking screen's own date and duration controls; the wider overload lets other
        // screens pass their ids.
        return pick(booking, R.id.order_date_arrow, R.id.order_duration_arrow, hour, hours);
    }

    static long pick(Activity booking, int dateId, int durationId, int hour, int hours) throws Exception {
        Calendar when = Calendar.getInstance();
        // Two days ahead at the hour, on the hour, so the returned value can equal the server's
        // stored begin time.
        when.setTimeInMillis(AppointmentTest.daysAheadAt(2, hour));
        AppointmentTest.tap(booking, dateId);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, as DatePickerDialog.updateDate expects, so the values pass
        // straight through.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the date's positive button open the time dialog, which
        // getLatestDialog then returns.
        AppDriver.idleFor(0);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minute 0 keeps the picked time equal to the returned millis.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppointmentTest.tap(booking, durationId);
        // The duration is chosen by its label; for example, 2 hours is the item "2课时".
        MeTabTest.pickInDialog(hours + "课时");
        // The time that was asked for is returned, not one read back from the screen.
        return when.getTimeInMillis();
    }

    @Test
    public void nothingPickedIsNotSent() throws Exception {
        Activity booking = openBooking(driver);
        AppDriver.idleFor(500);
        // Read before the looper runs again: the app shows every message on one reused toast.
        booking.findViewById(R.id.button_order_start).performClick();
        assertEquals(booking.getString(R.string.tooltip_timeselect), ShadowToast.getTextOfLatestToast());
        // Waits a second so a request, if one were sent, would reach the server before the check.
        AppDriver.idleFor(1000);
        assertTrue(AppointmentApi.lessonsOf(driver.server, teacher).isEmpty());
    }

    @Test
    public void aTimeConflictAsksFirst() throws Exception {
        ApiServer.User other = driver.server.addStudent("13900000002", "student123", "Lin Tao");
        // A lesson of another student on the same day from 9, which the test expects to clash with
        // a 10 o'clock pick.
        AppointmentApi.Appointment taken = AppointmentApi.studentBooks(driver.server, other, teacher, 7, "Piano", "Scales", 2,
                AppointmentTest.daysAheadAt(2, 9), 2, 200);
        Activity booking = openBooking(driver);
        pick(booking, 10, 1);
        AppointmentTest.tap(booking, R.id.button_order_start);
        final String conflict = booking.getString(R.string.new_order_course_conflict);
        AppDriver.waitUntil("the conflict", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppointmentTest.dialogText().contains(conflict);
            }
        });
        // "OK" keeps the screen and books nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        AppDriver.idleFor(1000);
        // The server still holds only the earlier lesson.
        assertEquals(1, AppointmentApi.lessonsOf(driver.server, teacher).size());
        assertEquals(taken.id, AppointmentApi.lessonsOf(driver.server, teacher).get(0).id);
        // The send button stays enabled, so another time can be tried.
        assertTrue(booking.findViewById(R.id.button_order_start).isEnabled());
    }

    @Test
    public void bookALessonFromAPackage() throws Exception {
        Activity booking = openBooking(driver);
        // Only button_order_start sends on this screen; no start_order_btn is visible.
        assertNull(AppointmentTest.shown(booking.getWindow().getDecorView(), R.id.start_order_btn));
        long when = pick(booking, 10, 2);
        AppointmentTest.tap(booking, R.id.button_order_start);
        final String success = booking.getString(R.string.new_order_course_success_tooltip);
        AppDriver.waitUntil("the booked dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppointmentTest.dialogText().contains(success);
            }
        });
        // "Appointments": the home's appointments tab lists the new lesson, waiting for the student.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        HomeActivity home = AppDriver.follow(HomeActivity.class);
        assertEquals(1, home.getCurrentTab());
        AppDriver.waitForText(home, "等待学生同意");
        assertTrue(AppDriver.screenText(home).contains("Piano"));
        List<AppointmentApi.Lesson> lessons = AppointmentApi.lessonsOf(driver.server, teacher);
        assertEquals(1, lessons.size());
        // The server stored exactly the picked time and the two hours, and the lesson waits for
        // the student.
        assertEquals(when, lessons.get(0).beginTime);
        assertEquals(2, lessons.get(0).during);
        assertEquals(AppointmentApi.WAIT_STUDENT_ACCEPT, lessons.get(0).status);
        // Its detail (a package lesson's) takes it back.
        Activity detail = AppointmentTest.openDetail(home, "Piano", "等待学生同意");
        // The detail's lower button cancels a lesson waiting for the student, after the dialog is
        // confirmed.
        AppointmentTest.confirm(detail, R.id.fragment_courses_detail_button_down);
        AppDriver.waitForText(detail, "已取消");
        assertEquals(AppointmentApi.CANCEL, AppointmentApi.lessonsOf(driver.server, teacher).get(0).status);
    }
}
