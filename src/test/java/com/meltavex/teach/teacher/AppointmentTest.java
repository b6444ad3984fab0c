package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.AppointmentApi;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    private AppDriver driver;
    private ApiServer.User teacher;
    private ApiServer.User student;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        teacher = driver.server.addUser("13800000000", "teacher123", "Li Lei");
        student = driver.server.addUser("13900000001", "student123", "Han Meimei");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    static long tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static HomeActivity openTab(AppDriver driver) throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.tab_message);
        return home;
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        AppDriver.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.screenText(activity).contains(text);
            }
        });
    }

    @Test
    public void acceptFromTheToConfirmList() throws Exception {
        AppointmentApi.Appointment a = AppointmentApi.studentBooks(driver.server, student, teacher, "Math", "Algebra",
                tomorrowAt(10), 2);
        final HomeActivity home = openTab(driver);
        assertEquals(1, home.getCurrentTab());
        waitForText(home, "Han Meimei");
        tap(home, R.id.order_appointment);
        waitForText(home, "To teach");
        AppDriver.waitUntil("the accepted lesson", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.screenText(home).contains("Waiting for class");
            }
        });
        assertEquals("", ((TextView) home.findViewById(R.id.count_first)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.count_second)).getText().toString());
        assertEquals(AppointmentApi.WAIT_FOR_CLASS, AppointmentApi.appointment(driver.server, a.id).status);
    }

    /** Taps the first shown view with this id. */
    static void tap(Activity activity, int id) {
        AppDriver.idleFor(500);
        View view = shown(activity.getWindow().getDecorView(), id);
        assertTrue("no view shown with id " + id, view != null);
        view.performClick();
        AppDriver.idleFor(0);
    }

    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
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
