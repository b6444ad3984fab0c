/*
 * Drives a sign-out forced by the server. After the session is ended elsewhere, the next profile
 * refresh brings up a one-button kick-out dialog. Confirming it returns to sign-in with the phone
 * number kept. waitForKickOutDialog polls Robolectric's latest dialog.
 */
package com.meltavex.teach.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.utils.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppWithTeacher {

    /** Waits for the dialog that says the teacher was signed out, and returns it. */
    static Dialog waitForKickOutDialog() throws Exception {
        AppDriver.waitUntil("the kick-out dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog counts only once it is showing and holds the confirm button, so an
                // unrelated dialog does not end the wait.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.confirm_button) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedInElsewhereShowsKickOutDialogThenSignInWithThePhone() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        // Ending the session on the fake server leaves the app signed in until its next request,
        // which the profile refresh below makes.
        driver.server.endSession("13800000000");

        UserInfo.getInstance().refreshProfile();
        Dialog kickOut = waitForKickOutDialog();
        // Its one button signs out: no cancel shows beside it.
        assertFalse(kickOut.findViewById(R.id.left_button).isShown());
        kickOut.findViewById(R.id.confirm_button).performClick();

        assertFalse(UserInfo.getInstance().isLogin());
        SignInActivity signIn = AppDriver.follow(SignInActivity.class);
        assertEquals("13800000000", ((EditText) signIn.findViewById(R.id.account_et)).getText().toString());
        // The home screen is finishing, not just left under the sign-in screen.
        assertTrue(home.isFinishing());
    }
}
