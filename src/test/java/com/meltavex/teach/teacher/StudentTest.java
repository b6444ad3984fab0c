/*
 * Tests adding and removing a student from the teacher's side against the test server. setUp
 * registers a student. One test books an appointment so the student shows on the appointments tab,
 * and adds the student from there. The other starts with the student already added and removes
 * them from the Students tab. Both finish by asking the server directly whether the student is
 * still one of the teacher's.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

@RunWith(RobolectricTestRunner.class)
public class StudentTest extends AppWithTeacher {

    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        student = driver.server.addStudent("13900000001", "student123", "Han Meimei");
    }

    /** Opens the Students tab and the page of Han Meimei, one of my students. */
    static Activity openMyStudent(HomeActivity home) throws Exception {
        // The list loads from the server, so the name is awaited before its row is clicked.
        AppointmentTest.tap(home, R.id.tab_right);
        AppDriver.waitForText(home, "Han Meimei");
        // The row, around the name, opens the student's page.
        ((View) AppDriver.shownText(home.getWindow().getDecorView(), "Han Meimei").getParent()).performClick();
        Activity page = AppDriver.follow(TerminalActivity.class);
        // The page is ready once its button offers removal, which it does for a student already
        // added.
        AppDriver.waitForText(page, "删除学生");
        return page;
    }

    @Test
    public void addTheStudentOfAnAppointment() throws Exception {
        // The booking puts the student on the appointments tab, whose head image opens the student
        // page offering to add.
        AppointmentTest.bookAlgebraTomorrow(driver, student, teacher);
        HomeActivity home = AppointmentTest.openTab(driver);
        AppDriver.waitForText(home, "Han Meimei");
        AppointmentTest.tap(home, R.id.student_headimg);
        Activity page = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitForText(page, "添加学生");
        AppDriver.waitForText(page, "Han Meimei");
        // The same button adds and removes, and its text flips to the remove label once the add is
        // done.
        AppointmentTest.tap(page, R.id.addstu);
        AppDriver.waitForText(page, "删除学生");
        assertTrue(AppointmentApi.isMyStudent(driver.server, teacher, student));
    }

    @Test
    public void removeOneOfMyStudents() throws Exception {
        AppointmentApi.addMyStudent(driver.server, teacher, student);
        // Finishing the booked appointment gives the student the taught hours the page then shows.
        AppointmentApi.studentActs(driver.server, AppointmentTest.bookAlgebraTomorrow(driver, student, teacher).id, AppointmentApi.FINISH);
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        Activity page = openMyStudent(home);
        assertTrue(AppDriver.screenText(home).contains("[Han Meimei] [已上课时：2]"));
        AppointmentTest.tap(page, R.id.addstu);
        // Removing asks for confirmation first, and the dialog's right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        AppDriver.waitForText(page, "添加学生");
        assertFalse(AppointmentApi.isMyStudent(driver.server, teacher, student));
    }
}
