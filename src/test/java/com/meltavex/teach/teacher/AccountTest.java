/*
 * Robolectric tests that drive the teacher app's account flows as a person would: registering,
 * resetting a forgotten password, the account and security screens, signing in through QQ, Renren
 * and WeChat, and contacting support. Each test taps and types through AppDriver and follows each
 * screen the app starts. Screens opened for a result are followed with followForResult and later
 * handed back with returnResult, child first and up the chain to the sign-in screen. SMS codes are
 * read from the API server's account records, and the final checks compare the server's users with
 * the UserInfo singleton. The signIn field is the one piece of shared state: openFromSignIn sets
 * it, and the chains of results end on it.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AppDriver.clickText;
import static com.meltavex.teach.teacher.AppDriver.waitForToast;
import static com.meltavex.teach.teacher.AppDriver.waitUntilFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.CropImageActivity;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.SignInActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.utils.UserInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renn.rennsdk.RennClient;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * The class uses driver and teacher without declaring them, so both come from AppWithTeacher;
 * teacher is the account whose phone 13800000000 and password teacher123 the other tests sign in
 * with.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppWithTeacher {

    // ---- helpers ----

    /** The sign-in screen, once the test has opened it. */
    private Activity signIn;

    /** Starts the app, taps this on the sign-in screen and follows the screen it opens for a result. */
    private Activity openFromSignIn(int button) throws Exception {
        // Kept in the field so a test can later return results all the way back to this screen and
        // then sign in on it.
        signIn = SignInTest.openSignIn(driver);
        AppDriver.click(signIn, button);
        // followForResult records the request code the sign-in screen used, which returnResult
        // needs when the chain is handed back.
        return driver.followForResult(signIn, TerminalActivity.class);
    }

    /** Waits for the SMS code the server sends to the phone. */
    private String smsCode(final String phone) throws Exception {
        AppDriver.waitUntil("an SMS code for " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the server's record until a code has arrived for this exact number; a code
                // sent to another phone does not end the wait.
                return driver.server.account.smsCode(phone) != null;
            }
        });
        // Read a second time after the wait, because the Callable only reports whether a code
        // exists.
        return driver.server.account.smsCode(phone);
    }

    private static String md5(String text) {
        // Pay passwords are compared in this form, because the server's payCode holds the MD5 of
        // the digits typed (see the asserts after each pay-password change).
        return com.meltavex.sdk.talk.utils.Md5.toMD5(text);
    }

    /**
     * Follows the profile screen the given one opened and fills it in: name, female, the invitation
     * code and the photo picked and cropped, once the screen has loaded the profile it shows (its
     * loading dialog is gone), as a person waits; typed before that, the loaded name overwrites the
     * one typed. Once it has closed, hands its result back.
     */
    private void completeProfile(Activity parent, Uri photo, String name, String invitationCode) throws Exception {
        // The parent must have started the profile screen for a result, or there is no request
        // code to record.
        Activity complete = driver.followForResult(parent, TerminalActivity.class);
        AppDriver.waitUntil("the profile to load", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also holds when no dialog has ever been shown, so a screen that loads without a
                // dialog does not stall the wait.
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        AppDriver.type(complete, R.id.user_name_et, name);
        AppDriver.click(complete, R.id.sex_ll);
        MeTabTest.pickInDialog("女");
        AppDriver.type(complete, R.id.invite_code_et, invitationCode);
        AppDriver.click(complete, R.id.user_head_ll);
        MeTabTest.pickInDialog("从手机相册选择");
        // Choosing the gallery option starts an ACTION_PICK intent; it is taken from the
        // application's started-activity queue rather than run.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the picked photo's Uri straight to the profile screen, as the gallery would
        // with RESULT_OK.
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        CropImageActivity crop = driver.followForResult(complete, CropImageActivity.class);
        // The crop frame is laid out once the window has focus.
        crop.onWindowFocusChanged(true);
        AppDriver.click(crop, R.id.crop_image_widget_confirm);
        // returnResult throws unless the crop screen is already finishing, so the confirm tap must
        // have closed it by this point.
        driver.returnResult(crop, complete);
        clickText(complete, "完成");
        // The wait is needed before returning the result, for the same reason: returnResult
        // rejects a screen that has not finished.
        waitUntilFinished(complete);
        driver.returnResult(complete, parent);
    }

    // ---- register ----

    @Test
    public void registerVerifyAndCompleteTheProfileSignsInTheNewTeacher() throws Exception {
        // The Uri of the one photo in the gallery, handed later to the profile screen's pick
        // result.
        Uri photo = VerificationTest.galleryWithOnePhoto(300, 400);
        Activity register = openFromSignIn(R.id.register_now_tv);
        AppDriver.type(register, R.id.register_phone_et, "13900000001");
        AppDriver.type(register, R.id.register_password_et, "wangfang88");
        clickText(register, "下一步");

        Activity verify = driver.followForResult(register, TerminalActivity.class);
        // The verify screen echoes the number typed on the register screen.
        assertEquals("13900000001", ((TextView) verify.findViewById(R.id.verify_phone_tv)).getText().toString());
        AppDriver.type(verify, R.id.verify_et, smsCode("13900000001"));
        clickText(verify, "完成");

        // Typed on top of the loaded profile, so the server's name, gender and invitation code
        // below come from these values.
        completeProfile(verify, photo, "Wang Fang", "LILEI1");
        // Results go back in the reverse order the screens opened: verify to register, then
        // register to sign-in.
        driver.returnResult(verify, register);
        driver.returnResult(register, signIn);
        // Only after the last result reaches sign-in does the app start the home screen; follow
        // fails after 10 s without it.
        AppDriver.follow(HomeActivity.class);

        ApiServer.User created = driver.server.userByPhone("13900000001");
        assertEquals(created.userId, UserInfo.getInstance().getUserId2());
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals("Wang Fang", created.profile.getString("name"));
        // Picking the female option in completeProfile is stored as gender 1.
        assertEquals(1, created.profile.getInt("gender"));
        // The photo was uploaded: its address lies under the server's /files/ path.
        assertTrue(created.profile.getString("headUrl").startsWith(driver.server.getBaseUrl() + "/files/"));
        assertEquals("LILEI1", driver.server.account.invitationCode(created));
        assertTrue(driver.server.account.checkPassword(created, "wangfang88"));
    }

    @Test
    public void aWrongSmsCodeCreatesNoAccount() throws Exception {
        Activity register = openFromSignIn(R.id.register_now_tv);
        // Tapping next with both fields empty is refused on the screen itself with the empty-phone
        // message.
        clickText(register, "下一步");
        assertEquals(register.getString(R.string.login_empty_phone),
                ((TextView) register.findViewById(R.id.register_error_tip_tv)).getText().toString());
        AppDriver.type(register, R.id.register_phone_et, "13900000001");
        AppDriver.type(register, R.id.register_password_et, "wangfang88");
        clickText(register, "下一步");

        Activity verify = driver.followForResult(register, TerminalActivity.class);
        String code = smsCode("13900000001");
        // Always types a code that differs from the real one: if the server sent 000000 the test
        // types 111111, otherwise it types 000000.
        AppDriver.type(verify, R.id.verify_et, code.equals("000000") ? "111111" : "000000");
        clickText(verify, "完成");
        waitForToast("验证码错误");
        // A wrong code keeps the verify screen open, and no user exists for the number afterwards.
        assertFalse(verify.isFinishing());
        assertNull(driver.server.userByPhone("13900000001"));
        assertFalse(UserInfo.getInstance().isLogin());
    }

    // ---- forgotten password ----

    /** Sign-in → forgotten password → the phone → the screen that sets the new password. */
    private Activity[] openSetPassword(String phone) throws Exception {
        Activity forget = openFromSignIn(R.id.forget_password_tv);
        AppDriver.type(forget, R.id.forget_password_phone_et, phone);
        clickText(forget, "下一步");
        Activity set = driver.followForResult(forget, TerminalActivity.class);
        // The order signIn, forget, set is the order in which the screens opened; callers unpack
        // the array by that index.
        return new Activity[] {signIn, forget, set};
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity[] screens = openSetPassword("13800000000");
        // The same object as the signIn field, copied into a local for readability.
        Activity signIn = screens[0];
        Activity forget = screens[1];
        Activity set = screens[2];
        // The resend tap is what makes the server send a code; smsCode then waits for it.
        AppDriver.click(set, R.id.set_password_resend_verify_code_tv);
        AppDriver.type(set, R.id.set_password_verify_code_et, smsCode("13800000000"));
        AppDriver.type(set, R.id.set_password_password_et, "newpass456");
        AppDriver.type(set, R.id.set_password_verify_password_et, "newpass456");
        clickText(set, "确定");

        Activity success = driver.followForResult(set, TerminalActivity.class);
        AppDriver.click(success, R.id.login_tv);
        // Handed back set to forget to sign-in; sign-in must still be open afterwards to take the
        // new password.
        driver.returnResult(success, set);
        driver.returnResult(set, forget);
        driver.returnResult(forget, signIn);
        assertFalse(signIn.isFinishing());

        AppDriver.type(signIn, R.id.account_et, "13800000000");
        // The old password is now refused with a toast and no session starts.
        AppDriver.type(signIn, R.id.password_et, "teacher123");
        AppDriver.click(signIn, R.id.login_tv);
        waitForToast("手机号或密码错误");
        assertFalse(UserInfo.getInstance().isLogin());
        AppDriver.type(signIn, R.id.password_et, "newpass456");
        AppDriver.click(signIn, R.id.login_tv);
        // The new password opens home as the same teacher.
        AppDriver.follow(HomeActivity.class);
        assertEquals(teacher.userId, UserInfo.getInstance().getUserId2());
    }

    @Test
    public void forgottenPasswordChecksThePhoneTheFieldsAndTheCode() throws Exception {
        Activity forget = openFromSignIn(R.id.forget_password_tv);
        clickText(forget, "下一步");
        // Read at once rather than waited for, so this prompt must appear within the tap's own
        // looper idle.
        assertEquals(forget.getString(R.string.sign_in_phone_error_prompt), ShadowToast.getTextOfLatestToast());
        AppDriver.type(forget, R.id.forget_password_phone_et, "13900000009");
        clickText(forget, "下一步");
        // An unknown number is refused with a toast, and the test waits because that answer takes
        // time to arrive.
        waitForToast("该号码未注册");

        AppDriver.type(forget, R.id.forget_password_phone_et, "13800000000");
        clickText(forget, "下一步");
        Activity set = driver.followForResult(forget, TerminalActivity.class);
        AppDriver.click(set, R.id.set_password_resend_verify_code_tv);
        String code = smsCode("13800000000");
        // The code field is still empty here, so the screen prompts for the code.
        clickText(set, "确定");
        assertEquals(set.getString(R.string.sign_in_phone_code_prompt), ShadowToast.getTextOfLatestToast());
        AppDriver.type(set, R.id.set_password_verify_code_et, code);
        AppDriver.type(set, R.id.set_password_password_et, "newpass456");
        AppDriver.type(set, R.id.set_password_verify_password_et, "newpass457");
        clickText(set, "确定");
        // The two entries differ (newpass456 vs newpass457), so confirm is refused with the
        // mismatch prompt.
        assertEquals(set.getString(R.string.reset_password_verify_password_prompt1), ShadowToast.getTextOfLatestToast());
        // Same trick as in registration: a code guaranteed to differ from the one sent.
        AppDriver.type(set, R.id.set_password_verify_code_et, code.equals("000000") ? "111111" : "000000");
        AppDriver.type(set, R.id.set_password_verify_password_et, "newpass456");
        clickText(set, "确定");
        waitForToast("验证码错误");
        assertFalse(set.isFinishing());
        // Every refused attempt above leaves the server's password unchanged.
        assertTrue(driver.server.account.checkPassword(teacher, "teacher123"));
    }

    // ---- account and security ----

    /** Signs in, then Me → account and security. */
    private Activity openAccountAndSecurity() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        // tab_list opens the Me tab; accountlayout is its account and security row.
        AppDriver.click(home, R.id.tab_list);
        AppDriver.click(home, R.id.accountlayout);
        return AppDriver.follow(TerminalActivity.class);
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView on the screen; any other view fails the cast.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theLoginPasswordIsChanged() throws Exception {
        Activity security = openAccountAndSecurity();
        AppDriver.click(security, R.id.login_password_set_ll);
        Activity change = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(change, R.id.old_login_password, "teacher123");
        AppDriver.type(change, R.id.new_login_password, "teacher456");
        // The two new entries differ (teacher456 vs teacher457), so the first tap is refused with
        // the toast checked below.
        AppDriver.type(change, R.id.new_login_password_again, "teacher457");
        clickText(change, change.getString(R.string.string_7f0b028d));
        assertEquals(change.getString(R.string.string_7f0b01cd), ShadowToast.getTextOfLatestToast());

        AppDriver.type(change, R.id.new_login_password, "teacher456");
        AppDriver.type(change, R.id.new_login_password_again, "teacher456");
        clickText(change, change.getString(R.string.string_7f0b028d));
        // Once the entries match, the change screen closes on its own, and the session stays
        // signed in.
        waitUntilFinished(change);
        assertEquals(change.getString(R.string.string_7f0b0232), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.server.account.checkPassword(teacher, "teacher456"));
        assertTrue(UserInfo.getInstance().isLogin());
    }

    /** Taps the row of account and security, then on the screen it opens: the SMS code, the pay password twice, confirm. */
    private void setPayPasswordWithSmsCode(Activity security, int row, String payPassword) throws Exception {
        AppDriver.click(security, row);
        Activity set = AppDriver.follow(TerminalActivity.class);
        // The SMS code goes to the signed-in teacher's phone, hence the fixed number on the next
        // line.
        AppDriver.click(set, R.id.get_verifycode_countdown_tv);
        AppDriver.type(set, R.id.pay_password_set_verifycode, smsCode("13800000000"));
        AppDriver.type(set, R.id.pay_password_set_input_edittext_up, payPassword);
        AppDriver.type(set, R.id.pay_password_set_input_edittext_down, payPassword);
        clickText(set, set.getString(R.string.confirm));
        // Returns only once the screen has finished, so callers can check the server straight
        // after.
        waitUntilFinished(set);
    }

    @Test
    public void thePayPasswordIsSetThenRetrievedWithSmsCodes() throws Exception {
        Activity security = openAccountAndSecurity();
        // Before any pay password exists, the row offers to set one and the retrieve row is
        // hidden.
        assertEquals(security.getString(R.string.set_paypassword), text(security, R.id.set_paypassword_bt));
        assertEquals(View.GONE, security.findViewById(R.id.retrieve_paypassword_ll).getVisibility());
        setPayPasswordWithSmsCode(security, R.id.set_paypassword_ll, "135790");
        assertEquals(md5("135790"), driver.server.account.payCode(teacher));

        // Back on account and security once the pay-password screen has closed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(security);
        // Pausing and resuming the screen makes it refresh the pay-password state; the idle runs
        // what the resume posted.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(security);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(security.getString(R.string.change_paypassword), text(security, R.id.set_paypassword_bt));
        // With a pay password now set, the retrieve row is used, and it runs the same SMS-code
        // flow.
        setPayPasswordWithSmsCode(security, R.id.retrieve_paypassword_ll, "112233");
        assertEquals(md5("112233"), driver.server.account.payCode(teacher));
    }

    /**
     * With a pay password set on the server, opens the screen that modifies it, enters the old one
     * as given and the new one, and taps next.
     */
    private Activity modifyPayPassword(String oldPayPassword, String newPayPassword) throws Exception {
        // Seeded on the server before the screen opens, so the screen loads the state where a pay
        // password exists.
        driver.server.account.setPayPassword(teacher, "135790");
        final Activity security = openAccountAndSecurity();
        // That state arrives from the server after the screen opens; tapping earlier would open
        // the set screen instead of the modify screen.
        AppDriver.waitUntil("the pay password's state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(security, R.id.set_paypassword_bt).equals(security.getString(R.string.change_paypassword));
            }
        });
        AppDriver.click(security, R.id.set_paypassword_ll);
        Activity modify = AppDriver.follow(TerminalActivity.class);
        AppDriver.type(modify, R.id.input_edittext_up, oldPayPassword);
        AppDriver.type(modify, R.id.input_edittext_down, newPayPassword);
        // Next only checks the old password; callers decide what should follow.
        clickText(modify, modify.getString(R.string.next_step));
        return modify;
    }

    @Test
    public void thePayPasswordIsModifiedAfterTheOldOneAndTheSmsCode() throws Exception {
        Activity modify = modifyPayPassword("135790", "246800");
        // A code is sent only once the old password is accepted, so this wait also confirms that
        // step succeeded.
        String code = smsCode("13800000000");
        AppDriver.waitUntil("the code step", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code field becomes visible only after the old password step, so typing into
                // it before then would be lost.
                return modify.findViewById(R.id.input_verify_code_layout).getVisibility() == View.VISIBLE;
            }
        });
        AppDriver.type(modify, R.id.verify_code, code);
        clickText(modify, modify.getString(R.string.m_usersetting_security_title));
        waitUntilFinished(modify);
        assertEquals(md5("246800"), driver.server.account.payCode(teacher));
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() throws Exception {
        Activity modify = modifyPayPassword("135791", "246800");
        waitForToast("支付密码错误");
        // Lets a second pass for any delayed work, so the asserts below see the code step still
        // hidden, no SMS sent and the old pay code kept.
        AppDriver.idleFor(1000);
        assertEquals(View.GONE, modify.findViewById(R.id.input_verify_code_layout).getVisibility());
        assertNull(driver.server.account.smsCode("13800000000"));
        assertEquals(md5("135790"), driver.server.account.payCode(teacher));
    }

    @Test
    public void theBoundPhoneIsChangedAfterBothSmsCodes() throws Exception {
        Activity security = openAccountAndSecurity();
        AppDriver.click(security, R.id.bind_phone_ll);
        final Activity bind = AppDriver.follow(TerminalActivity.class);
        // The first code confirms the current phone; after it is accepted the screen shows the
        // field for the new number.
        AppDriver.click(bind, R.id.get_verify_code_btn);
        AppDriver.type(bind, R.id.verify_code, smsCode("13800000000"));
        clickText(bind, bind.getString(R.string.string_7f0b02b0));
        AppDriver.waitUntil("the new phone's field", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bind.findViewById(R.id.input_new_phone).getVisibility() == View.VISIBLE;
            }
        });
        AppDriver.type(bind, R.id.input_new_phone, "13900000002");
        // The same button now sends a code to the new number typed above.
        AppDriver.click(bind, R.id.get_verify_code_btn);
        AppDriver.type(bind, R.id.verify_code, smsCode("13900000002"));
        clickText(bind, bind.getString(R.string.string_7f0b028d));
        waitUntilFinished(bind);
        // The account moves to the new number and nothing is left under the old one; the app's
        // stored ticket becomes the new phone.
        assertEquals(teacher, driver.server.userByPhone("13900000002"));
        assertNull(driver.server.userByPhone("13800000000"));
        assertEquals("13900000002", UserInfo.getInstance().getTicket());
    }

    @Test
    public void checkingForANewVersionAsksTheServer() throws Exception {
        Activity security = openAccountAndSecurity();
        AppDriver.click(security, R.id.check_version_ll);
        // With the server's default versions, the app reports it is up to date.
        waitForToast("已经是最新版本啦");
        driver.server.setVersions("9.9", "0");
        // Runs the first check's remaining tasks and lets 2 s pass on the app's clock before the
        // second tap.
        AppDriver.idleFor(2000);
        AppDriver.click(security, R.id.check_version_ll);
        AppDriver.waitUntil("the new version's dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog must be showing and contain the new version's text; a stale dialog
                // from earlier does not count.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && AppDriver.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本9.9已发布") != null;
            }
        });
    }

    @Test
    public void logOutReturnsToSignIn() throws Exception {
        Activity security = openAccountAndSecurity();
        AppDriver.click(security, R.id.logout_bt);
        // Confirms the logout dialog through its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        AppDriver.follow(SignInActivity.class);
        assertFalse(UserInfo.getInstance().isLogin());
        // Logging out closes account and security and returns to the sign-in screen with no
        // session.
        assertTrue(security.isFinishing());
    }

    // ---- sign-in through another app ----

    @Test
    public void aNewQqAccountBindsARegisteredPhoneAndSignsIn() throws Exception {
        // The QQ button opens the binding screen for an account the server does not yet know.
        Activity bind = openFromSignIn(R.id.qq_auth);
        AppDriver.type(bind, R.id.input_new_phone, "13800000000");
        AppDriver.click(bind, R.id.get_verify_code_btn);
        waitForToast("该手机号已注册，请输入验证码绑定");
        String code = smsCode("13800000000");
        // For a number that is already registered, no login password is asked for; compare the
        // Renren test, where it is visible.
        assertEquals(View.GONE, bind.findViewById(R.id.set_login_password_layout).getVisibility());
        // A wrong code first: binding is refused and no session starts.
        AppDriver.type(bind, R.id.verify_code, code.equals("000000") ? "111111" : "000000");
        clickText(bind, bind.getString(R.string.complete));
        waitForToast("验证码错误");
        assertFalse(UserInfo.getInstance().isLogin());

        AppDriver.type(bind, R.id.verify_code, code);
        clickText(bind, bind.getString(R.string.complete));
        HomeActivity home = AppDriver.follow(HomeActivity.class);
        assertEquals(teacher.userId, UserInfo.getInstance().getUserId2());
        // The binding is stored under key 2 with the QQ open id, pointing at the existing teacher.
        assertEquals(teacher, driver.server.account.boundUser(2, Tencent.openId));
        // The session has started: the Me tab shows the teacher the server knows.
        AppDriver.click(home, R.id.tab_list);
        AppDriver.waitForText(home, "Li Lei");
    }

    @Test
    public void aBoundQqAccountSignsIn() throws Exception {
        // With the binding already on the server, the QQ button goes straight to home with no
        // binding screen.
        driver.server.account.bind(2, Tencent.openId, teacher);
        Activity signIn = SignInTest.openSignIn(driver);
        AppDriver.click(signIn, R.id.qq_auth);
        AppDriver.follow(HomeActivity.class);
        assertTrue(UserInfo.getInstance().isLogin());
        assertEquals(teacher.userId, UserInfo.getInstance().getUserId2());
    }

    @Test
    public void aNewRenrenAccountRegistersAPhoneCompletesTheProfileAndSignsIn() throws Exception {
        Uri photo = VerificationTest.galleryWithOnePhoto(300, 400);
        Activity bind = openFromSignIn(R.id.renren_auth);
        AppDriver.type(bind, R.id.input_new_phone, "13900000003");
        AppDriver.click(bind, R.id.get_verify_code_btn);
        AppDriver.type(bind, R.id.verify_code, smsCode("13900000003"));
        // A new number needs a login password, so its field is shown here, unlike in the QQ test
        // with a registered phone.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.set_login_password_layout).getVisibility());
        AppDriver.type(bind, R.id.login_password, "zhaolei99");
        clickText(bind, bind.getString(R.string.complete));

        // An empty invitation code is accepted when completing the profile.
        completeProfile(bind, photo, "Zhao Lei", "");
        driver.returnResult(bind, signIn);
        AppDriver.follow(HomeActivity.class);

        ApiServer.User created = driver.server.userByPhone("13900000003");
        assertEquals(created.userId, UserInfo.getInstance().getUserId2());
        // Renren bindings are stored under key 1 with the device uid as text.
        assertEquals(created, driver.server.account.boundUser(1, String.valueOf(RennClient.deviceUid)));
        assertEquals("Zhao Lei", created.profile.getString("name"));
        assertTrue(driver.server.account.checkPassword(created, "zhaolei99"));
    }

    @Test
    public void weChatSignInSaysTheAppIsNotInstalled() throws Exception {
        Activity signIn = SignInTest.openSignIn(driver);
        AppDriver.click(signIn, R.id.wx_auth);
        // The toast is shown during the tap itself; after 1 s more no activity has been started.
        assertEquals(signIn.getString(R.string.string_7f0b028b), ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(1000);
        assertNull(AppDriver.next());
    }

    // ---- contact us ----

    @Test
    public void contactUsDialsTheComplaintsLine() throws Exception {
        HomeActivity home = SignInTest.signIn(driver, "13800000000", "teacher123");
        AppDriver.click(home, R.id.tab_list);
        AppDriver.click(home, R.id.contactlayout);
        Activity contact = AppDriver.follow(TerminalActivity.class);
        AppDriver.click(contact, R.id.contact);
        // The dialog entry shows the number it will dial, and the tap starts ACTION_DIAL with the
        // matching tel: Uri, not a call.
        MeTabTest.pickInDialog("拨打投诉电话 4000000000");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
