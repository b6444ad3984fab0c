package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.meltavex.teach.teacher.activity.ChatContentActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

/**
 * The older booking screen (OrderCourseFragment), which the package list opens for a package
 * bought in the student app's old version: the student and the package's course come filled in,
 * the course can be changed among the teacher's courses, then the time and length are picked.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBookingTest extends AppWithTeacher {

    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        student = driver.server.addStudent("13900000001", "student123", "Han Meimei");
        AppointmentApi.addMyStudent(driver.server, teacher, student);
        driver.server.profileApi.addCourse(7, "Piano", "Music", "Instruments");
        driver.server.profileApi.addCourse(8, "Violin", "Music", "Instruments");
        driver.server.profileApi.offerCourse(teacher, 7, 0, 200, 0);
        driver.server.profileApi.offerCourse(teacher, 8, 0, 300, 0);
        AppointmentApi.buyOldPackage(driver.server, student, teacher, 7, "Piano", 2, 10, 1000);
    }

    @Test
    public void bookALessonOfAnotherCourse() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        Activity booking = BookingTest.openBooking(home);
        AppointmentTest.tap(booking, R.id.order_course_layout);
        Activity courses = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(courses, "Violin");
        ((View) AppDriver.shownText(courses.getWindow().getDecorView(), "Violin").getParent().getParent()).performClick();
        GroupClassTest.returnResult(booking, courses);
        assertTrue(AppDriver.screenText(booking).contains("[Violin] [授课方式] [老师上门]"));
        assertNull(AppointmentTest.shown(booking.getWindow().getDecorView(), R.id.button_order_start));
        long when = BookingTest.pick(booking, R.id.order_date_layout, R.id.order_duration_layout, 10, 2);
        AppointmentTest.tap(booking, R.id.start_order_btn);

        Activity detail = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(detail, "等待学生同意");
        assertTrue(booking.isFinishing());
        List<AppointmentApi.Lesson> lessons = AppointmentApi.lessonsOf(driver.server, teacher);
        assertEquals(1, lessons.size());
        AppointmentApi.Appointment booked = (AppointmentApi.Appointment) lessons.get(0);
        assertEquals(when, booked.beginTime);
        assertEquals(2, booked.during);
        assertEquals(8, booked.courseId);
        assertEquals(student.userId, booked.studentId);
        assertEquals(AppointmentApi.WAIT_STUDENT_ACCEPT, booked.status);
        AppointmentTest.tap(home, R.id.tab_message);
        AppDriver.waitForText(home, "Violin");
    }

    /** Lin Tao, who is not my student, bought a Violin package and writes; home, once the device knows her name. */
    private HomeActivity linTaoWrites() throws Exception {
        ApiServer.User other = driver.server.addStudent("13900000002", "student123", "Lin Tao");
        AppointmentApi.buyOldPackage(driver.server, other, teacher, 8, "Violin", 2, 10, 1000);
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        MessageCenterTest.waitForChat(driver, teacher);
        driver.chat.sendMessage(other.userId, teacher.userId, "hello teacher");
        AppDriver.waitForText(home, "hello teacher");
        ChatScreensTest.waitForName(other);
        return home;
    }

    /** The booking screen from the first session's conversation, for her Violin package. */
    private static Activity bookFromSession(HomeActivity home) throws Exception {
        ListView sessions = AppDriver.find(home.findViewById(R.id.my_teacher_listview), ListView.class);
        sessions.getChildAt(sessions.getHeaderViewsCount()).performClick();
        return BookingTest.openBookingFromChat(AppDriver.follow(ChatContentActivity.class), "Violin");
    }

    /** The device keeps the name /getProfiles gave the student who wrote: the booking screen shows her. */
    @Test
    public void theStudentWhoWroteIsFilledIn() throws Exception {
        AppDriver.waitForText(bookFromSession(linTaoWrites()), "Lin Tao");
    }

    /** Opening my students keeps only theirs on the device, so the booking screen has no record of her and asks for a student. */
    @Test
    public void pickTheStudentWhenTheScreenHasNone() throws Exception {
        HomeActivity home = linTaoWrites();
        AppointmentTest.tap(home, R.id.tab_right);
        AppDriver.waitForText(home, "Han Meimei");
        AppointmentTest.tap(home, R.id.tab_left);
        AppDriver.waitForText(home, "hello teacher");
        Activity booking = bookFromSession(home);
        AppointmentTest.tap(booking, R.id.select_teacher_layout);
        Activity students = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(students, "Han Meimei");
        ((View) AppDriver.shownText(students.getWindow().getDecorView(), "Han Meimei").getParent().getParent()).performClick();
        GroupClassTest.returnResult(booking, students);
        AppDriver.waitForText(booking, "Han Meimei");
    }

    @Test
    public void nothingPickedOrATakenTimeBooksNothing() throws Exception {
        ApiServer.User other = driver.server.addStudent("13900000002", "student123", "Lin Tao");
        // The day after tomorrow, 9:00 to 11:00, the day the pickers book.
        AppointmentApi.studentBooks(driver.server, other, teacher, 7, "Piano", "Scales", 2, AppointmentTest.daysAheadAt(2, 9), 2, 200);
        final Activity booking = BookingTest.openBooking(driver);
        AppDriver.idleFor(500);
        booking.findViewById(R.id.start_order_btn).performClick();
        assertEquals(booking.getString(R.string.order_course_tip_choose_time), ShadowToast.getTextOfLatestToast());

        BookingTest.pick(booking, R.id.order_date_layout, R.id.order_duration_layout, 10, 1);
        AppointmentTest.tap(booking, R.id.start_order_btn);
        AppDriver.waitUntil("the conflict", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppointmentTest.dialogText().contains(booking.getString(R.string.string_7f0b042e));
            }
        });
        // The left button keeps the screen and books nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_button).performClick();
        AppDriver.idleFor(1000);
        assertEquals(1, AppointmentApi.lessonsOf(driver.server, teacher).size());
        assertTrue(booking.findViewById(R.id.start_order_btn).isEnabled());
    }
}
