/*
 * Tests the sign-in screen against the test server. It also offers openSignIn and signIn, which
 * other tests call to reach the home screen. signIn launches the app, follows it to the sign-in
 * screen, types the phone and password and taps the button, then returns the home screen once it
 * opens. The tests check a successful sign-in, a wrong password answered by the server, and local
 * field checks that stop a request from being sent.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppWithTeacher {

    /** Starts the app and returns the sign-in screen. */
    static Activity openSignIn(AppDriver driver) throws Exception {
        driver.launch();
        // The launch passes through the welcome screen first, so the sign-in screen is reached by
        // following to it rather than taken at once.
        return AppDriver.follow(SignInActivity.class);
    }

    static HomeActivity signIn(AppDriver driver, String phone, String password) throws Exception {
        Activity signIn = openSignIn(driver);
        AppDriver.type(signIn, R.id.account_et, phone);
        AppDriver.type(signIn, R.id.password_et, password);
        AppDriver.click(signIn, R.id.login_tv);
        return AppDriver.follow(HomeActivity.class);
    }

    @Test
    public void signInWithPhoneAndPasswordOpensHome() throws Exception {
        HomeActivity home = signIn(driver, "13800000000", "teacher123");

        assertTrue(UserInfo.getInstance().isLogin());
        // The stored user id must match the one the server gave this teacher, and home opens on
        // its first tab.
        assertEquals(teacher.userId, UserInfo.getInstance().getUserId2());
        assertEquals(0, home.getCurrentTab());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        final Activity signIn = openSignIn(driver);
        AppDriver.type(signIn, R.id.account_et, "13800000000");
        AppDriver.type(signIn, R.id.password_et, "teacher124");
        AppDriver.click(signIn, R.id.login_tv);

        // The toast text comes from the server's reply, so the test waits for it rather than
        // checking at once.
        AppDriver.waitUntil("the error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The button is not clickable while the request runs, so waiting for it to be clickable
        // again shows the request has ended.
        AppDriver.waitUntil("the button to come back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return signIn.findViewById(R.id.login_tv).isClickable();
            }
        });
        assertFalse(UserInfo.getInstance().isLogin());
        // No further activity was started, so the app stayed on sign-in.
        assertNull(AppDriver.next());
    }

    @Test
    public void badFieldsAreRejectedBeforeAnythingIsSent() throws Exception {
        Activity signIn = openSignIn(driver);
        // Each row holds a phone, a password and the expected toast. The short phone has 7 digits
        // against 11, and passwords of 7 and 21 characters get the same message while the
        // 10-character one passes.
        String[][] cases = {
                {"", "teacher123", signIn.getString(R.string.login_empty_phone)},
                {"1380000", "teacher123", signIn.getString(R.string.login_phone_fail)},
                {"13800000000", "", signIn.getString(R.string.login_empty_password)},
                {"13800000000", "teacher 123", signIn.getString(R.string.password_contain_space)},
                {"13800000000", "teach12", signIn.getString(R.string.login_illegal_password)},
                {"13800000000", "teacher123teacher1234", signIn.getString(R.string.login_illegal_password)},
        };
        for (String[] c : cases) {
            AppDriver.type(signIn, R.id.account_et, c[0]);
            AppDriver.type(signIn, R.id.password_et, c[1]);
            AppDriver.click(signIn, R.id.login_tv);
            // The assertion message names the failing row, and the button must stay clickable
            // since no request was started.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(signIn.findViewById(R.id.login_tv).isClickable());
        }
        // Idling for a second gives any request that might have been sent time to finish, so the
        // checks after it show that none was.
        AppDriver.idleFor(1000);
        assertFalse(UserInfo.getInstance().isLogin());
        assertNull(AppDriver.next());
    }
}
