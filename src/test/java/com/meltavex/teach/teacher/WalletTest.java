/*
 * Robolectric tests that drive the teacher app's wallet, red-packet, invitation and sold-course
 * screens against the fake server in driver.server. Each test seeds state through the server's
 * wallet, account, appointment and teacher-page parts, then checks both what the screens show and
 * what the server recorded. Most tests start from openFromMe, which signs in once per test
 * instance, switches to the Me tab and opens one of its rows as a TerminalActivity whose fragment
 * is checked with fragmentOf. Screens opened with driver.followForResult hand picked banks, new
 * cards and redeemed codes back to their caller through driver.returnResult. The package-visible
 * static helpers read pull-to-refresh lists and the latest dialog, so other tests can use them
 * too.
 */
package com.meltavex.teach.teacher;

import static com.meltavex.teach.teacher.AccountTest.text;
import static com.meltavex.teach.teacher.AppDriver.waitForText;
import static com.meltavex.teach.teacher.AppDriver.waitForToast;
import static com.meltavex.teach.teacher.GroupClassTest.clickTitleRight;
import static com.meltavex.teach.teacher.MeTabTest.fragmentOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.password.PayPasswordSetFragment;
import com.meltavex.teach.teacher.fragment.wallet.AccountDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.AddBankCardFragment;
import com.meltavex.teach.teacher.fragment.wallet.AddInviteCodeFragment;
import com.meltavex.teach.teacher.fragment.wallet.AddRedPacketFragment;
import com.meltavex.teach.teacher.fragment.wallet.CourseHourDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.FavoriteCourseDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.GroupCourseDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.GroupSCommentFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyBankCardFragment;
import com.meltavex.teach.teacher.fragment.wallet.SoldCourseDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyInvitedFriendsFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyRedPacketFragment;
import com.meltavex.teach.teacher.fragment.wallet.RedPacketBalanceFragment;
import com.meltavex.teach.teacher.fragment.wallet.RedPacketDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.SelectBankFragment;
import com.meltavex.teach.teacher.fragment.wallet.WithdrawCashFragment;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.fragment.wallet.MyWalletFragment;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.ApiServer;
import apiserver.AppointmentApi;
import apiserver.TeacherPageApi;
import apiserver.WalletApi;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppWithTeacher {

    /**
     * The fake server's wallet part, assigned before each test. Tests add incomes, cards, red
     * packets and codes through it and read back balances, card counts and the last ledger entry.
     */
    private WalletApi wallet;

    @Before
    public void setUp() throws Exception {
        // JUnit 4 runs a superclass's @Before methods before this one, so AppWithTeacher's setup
        // has already run by the time driver.server is read here.
        wallet = driver.server.wallet;
    }

    /**
     * The home screen from the first openFromMe call. It is null at the start of each test,
     * because JUnit makes a new instance per test, so sign-in happens once per test.
     * enterAnInvitationCodeAndTheInviterSeesTheFriend replaces it after signing in as a second
     * user.
     */
    private HomeActivity home;

    /** Signs in (the first time), opens the Me tab and taps one of its rows. */
    private Activity openFromMe(int rowId) throws Exception {
        // Later calls skip sign-in and reuse the same home screen, so each call stacks a fresh
        // screen over the earlier ones.
        if (home == null) {
            home = SignInTest.signIn(driver, "13800000000", "teacher123");
            AppDriver.click(home, R.id.tab_list);
            // Lets the home screen's own requests answer first (and show what they show).
            for (int i = 0, quiet = 0, shown = -1; i < 100 && quiet < 30; i++) {
                // shown starts at -1, so round 0 never counts as quiet. The loop stops after 100
                // rounds or after 30 quiet rounds in a row. For example, with toasts in rounds 0
                // and 5, quiet resets in round 5 and reaches 30 in round 35, which is the last
                // round.
                quiet = ShadowToast.shownToastCount() == shown ? quiet + 1 : 0;
                shown = ShadowToast.shownToastCount();
                AppDriver.idleFor(100);
                // The real sleep sits on top of the simulated idle time, giving answers produced
                // off the main thread a chance to arrive between rounds.
                Thread.sleep(25);
            }
        }
        // The row is clicked on the home screen even when other screens are open, and the next
        // started TerminalActivity is followed.
        AppDriver.click(home, rowId);
        return AppDriver.follow(TerminalActivity.class);
    }

    private Activity openWallet() throws Exception {
        Activity wallet = openFromMe(R.id.wallet);
        // Every caller relies on this check, so a Me row that opens the wrong fragment fails here
        // rather than later on a missing view.
        assertTrue(fragmentOf(wallet) instanceof MyWalletFragment);
        return wallet;
    }

    /** Row i (after the list's headers) of a pull-to-refresh list, as it is laid out. */
    static View row(Activity activity, int listId, int i) {
        // Only the inner ListView knows its headers and children; the pull-to-refresh wrapper is
        // unwrapped first.
        ListView list = ((RenrenPullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // Idling lets the list lay out its children; before that, getChildAt returns null.
        AppDriver.idleFor(100);
        // getChildAt counts only laid-out children, so the adapter position (headers plus i) is
        // shifted back by the first visible position. For example, with one header and position 0
        // on top, row 1 is child 2. A row scrolled off screen gives null.
        return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
    }

    /** The last footer of a pull-to-refresh list, laid out or not. */
    static View footer(Activity activity, int listId) {
        ListView list = ((RenrenPullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // This goes through the adapter rather than the laid-out children, so it works while the
        // footer is off screen. The last adapter position is a footer only while the list has at
        // least one footer.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    static int rowCount(Activity activity, int listId) {
        ListView list = ((RenrenPullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        // This counts data rows whether or not they are laid out. For example, 5 adapter items
        // with 2 headers and 1 footer give 2 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Types into the latest dialog's input and taps its right button. */
    static void answerDialog(String input) {
        // The dialog must exist and be showing; if no dialog was ever shown, the next line throws
        // instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A null input is for confirm dialogs, whose text field is left untouched.
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(input);
        }
        AppDriver.idleFor(1000);
        dialog.findViewById(R.id.right_button).performClick();
        // Runs the main-looper tasks queued by the tap, so the dialog's effects have started by
        // the time the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        // Reads the content text of the most recent dialog. It throws if no dialog has been shown
        // or the dialog has no content view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    @Test
    public void walletShowsBalanceHistoryAndATransaction() throws Exception {
        wallet.addIncome(teacher, 320.5, "课时费");
        wallet.addIncome(teacher, 80, "奖励");
        Activity myWallet = openWallet();
        waitForText(myWallet, "400.5元");

        AppDriver.click(myWallet, R.id.wallet_account_balance_layout);
        Activity balance = AppDriver.follow(TerminalActivity.class);
        waitForText(balance, "余额320.5");
        waitForText(balance, "[余额：400.5元]");
        assertEquals(2, rowCount(balance, R.id.fragment_listview));
        String history = AppDriver.screenText(balance);
        assertTrue(history, history.indexOf("奖励") < history.indexOf("课时费"));

        row(balance, R.id.fragment_listview, 1).findViewById(R.id.account_balance_layout).performClick();
        Activity detail = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(detail) instanceof AccountDetailFragment);
        assertEquals("课时费", ((TextView) detail.findViewById(R.id.trade_mode)).getText().toString());
        assertEquals("+320.5元", ((TextView) detail.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("320.5元", ((TextView) detail.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void anIncomeIsNotified() throws Exception {
        MessageCenterTest.signInAndConnect(driver, teacher);
        wallet.addIncome(teacher, 320.5, "课时费");
        MessageCenterTest.waitForNotice("课时费：320.5元已存入钱包");
    }

    static void waitForDialog(final String message) throws Exception {
        // The condition is polled under the given label. The instanceof check comes first, so
        // dialogMessage is never called while no TeachDialog is the latest dialog.
        AppDriver.waitUntil("dialog " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof TeachDialog && dialog.isShowing() && message.equals(dialogMessage());
        });
    }

    /** From the wallet's card row to the card list, then its add link to the add-card screen. */
    private Activity[] openAddCard() throws Exception {
        // The array is ordered as wallet, card list, add-card, matching how tests index it. The
        // add-card screen is opened for a result, so a saved card goes back to the card list.
        Activity myWallet = openWallet();
        AppDriver.click(myWallet, R.id.add_bank_card_layout);
        Activity cards = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(cards) instanceof MyBankCardFragment);
        AppDriver.click(cards, R.id.add_card);
        Activity addCard = driver.followForResult(cards, TerminalActivity.class);
        assertTrue(fragmentOf(addCard) instanceof AddBankCardFragment);
        return new Activity[] {myWallet, cards, addCard};
    }

    /**
     * Only name, number and branch are typed; the bank is chosen separately through pickBank.
     */
    private static void fillCard(Activity addCard, String number) {
        AppDriver.type(addCard, R.id.add_card_real_name, "Li Lei");
        AppDriver.type(addCard, R.id.add_card_bankcard_edittext, number);
        AppDriver.type(addCard, R.id.add_card_bankcard_branch, "Haidian branch");
    }

    /** From the add-card screen's bank row to the bank list, and back with row i picked. */
    private Activity pickBank(Activity addCard, int i) throws Exception {
        // The bank list is opened for a result on the add-card screen, and row i's choice is
        // handed back there. The bank list itself is returned so callers can check its fragment.
        AppDriver.click(addCard, R.id.add_card_bank_name);
        Activity banks = driver.followForResult(addCard, TerminalActivity.class);
        row(banks, R.id.fragment_listview, i).performClick();
        driver.returnResult(banks, addCard);
        return banks;
    }

    @Test
    public void addPickDeleteBankCard() throws Exception {
        // With a pay password on the server, saving a card asks for it.
        // withoutPayPasswordAddingACardLeadsToSettingOne covers the other branch.
        driver.server.account.setPayPassword(teacher, "pay123456");
        Activity[] screens = openAddCard();
        Activity cards = screens[1];
        Activity addCard = screens[2];
        fillCard(addCard, "6222020200112230");
        // The 16 typed digits come back spaced in groups of four, so the field formats its own
        // input.
        assertEquals("6222 0202 0011 2230", ((TextView) addCard.findViewById(R.id.add_card_bankcard_edittext)).getText().toString());

        // Row 1 of the bank list becomes the bank shown on the add-card screen.
        assertTrue(fragmentOf(pickBank(addCard, 1)) instanceof SelectBankFragment);
        assertEquals("建设银行", ((TextView) addCard.findViewById(R.id.add_bank_card_icon)).getText().toString());

        // The title bar's right button submits the form; the card is saved only after the pay
        // password is entered.
        clickTitleRight(addCard, R.id.fragment_tb);
        waitForDialog(addCard.getString(R.string.please_enter_pay_password));
        answerDialog("pay123456");
        // The add-card screen closes itself on success, and only then is its result handed to the
        // card list. That reload is what produces one row with the bank and the last four digits.
        AppDriver.waitUntilFinished(addCard);
        assertEquals(1, wallet.cardCount(teacher));
        driver.returnResult(addCard, cards);
        assertEquals(1, rowCount(cards, R.id.fragment_listview));
        assertTrue(AppDriver.screenText(cards).contains("[建设银行] [尾号2230]"));

        // A long press offers to delete the card; confirming deletes it on the server.
        row(cards, R.id.fragment_listview, 0).performLongClick();
        // The long press shows a confirm dialog with no input. Answering it with null taps its
        // right button.
        answerDialog(null);
        waitForToast("删除用户卡成功");
        assertEquals(0, wallet.cardCount(teacher));
        assertEquals(0, rowCount(cards, R.id.fragment_listview));
    }

    @Test
    public void badCardNumberOrWrongPayPasswordAddsNoCard() throws Exception {
        driver.server.account.setPayPassword(teacher, "pay123456");
        Activity addCard = openAddCard()[2];
        // This number differs from the accepted one only in its last digit. It is refused with the
        // not-exist toast, and no pay-password dialog is involved.
        fillCard(addCard, "6222020200112231");
        pickBank(addCard, 0);

        clickTitleRight(addCard, R.id.fragment_tb);
        waitForToast(addCard.getString(R.string.bank_card_id_not_exist));

        // Typing again replaces the fields' text, and the bank picked earlier is still set.
        fillCard(addCard, "6222020200112230");
        clickTitleRight(addCard, R.id.fragment_tb);
        waitForDialog(addCard.getString(R.string.please_enter_pay_password));
        // A wrong pay password gives the server's error toast, adds no card, and leaves the screen
        // open for another try.
        answerDialog("pay654321");
        waitForToast("支付密码错误");
        assertEquals(0, wallet.cardCount(teacher));
        assertTrue(!addCard.isFinishing());
    }

    @Test
    public void withoutPayPasswordAddingACardLeadsToSettingOne() throws Exception {
        // No pay password is set here, so submitting the filled form asks to set one instead of
        // asking for it.
        Activity addCard = openAddCard()[2];
        fillCard(addCard, "6222020200112230");
        clickTitleRight(addCard, R.id.fragment_tb);
        waitForDialog(addCard.getString(R.string.without_pay_password));
        // Confirming leads to the pay-password set screen, and the card is not saved.
        answerDialog(null);
        Activity set = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(set) instanceof PayPasswordSetFragment);
        assertEquals(0, wallet.cardCount(teacher));
    }

    @Test
    public void withdrawToAPickedCard() throws Exception {
        driver.server.account.setPayPassword(teacher, "pay123456");
        // The balance of 650.8 is used to show that only whole yuan are offered: the page shows
        // 650, and 0.8 stays in the wallet.
        wallet.addIncome(teacher, 650.8, "课时费");
        wallet.addCard(teacher, "6222020200112230", "建设银行");
        wallet.addCard(teacher, "6217001234567893", "招商银行");
        Activity myWallet = openWallet();
        waitForText(myWallet, "650.8元");
        // The wallet screen counts the two cards added on the server before it opened.
        waitForText(myWallet, "[银行卡：2张]");
        AppDriver.click(myWallet, R.id.wallet_balance_withdraw_layout);
        Activity withdraw = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(withdraw) instanceof WithdrawCashFragment);
        assertEquals("650", ((TextView) withdraw.findViewById(R.id.withdraw_cash)).getText().toString());

        AppDriver.click(withdraw, R.id.bank_card_info);
        // Tapping the card line on the withdraw page opens the card list for a result, so picking
        // a row returns that card to the page.
        Activity pick = driver.followForResult(withdraw, TerminalActivity.class);
        assertTrue(fragmentOf(pick) instanceof MyBankCardFragment);
        // The list loads from the server, so the test waits for both rows before it picks row 1,
        // the second card added.
        AppDriver.waitUntil("both cards", () -> rowCount(pick, R.id.fragment_listview) == 2);
        row(pick, R.id.fragment_listview, 1).performClick();
        driver.returnResult(pick, withdraw);
        waitForText(withdraw, "[招商银行（尾号7893）]");

        // The withdrawal goes to the picked card, as shown by the bank and last four digits in the
        // server's last entry.
        confirmWithdraw(withdraw, "pay123456");
        waitForText(withdraw, "[已提现：650元]");
        assertEquals(0.8, wallet.balance(teacher), 1e-9);
        // The server's last entry records the withdrawal as minus 650.0, leaving the 0.8 balance
        // checked just above.
        assertEquals("提现 招商银行 7893 -650.0", wallet.lastEntry(teacher));
        // The wallet was told to reload its balance.
        waitForText(myWallet, "0.8元");
    }

    /** Confirms the withdraw page and answers its pay-password question. */
    private static void confirmWithdraw(Activity withdraw, String payPassword) throws Exception {
        // The confirm button sits on this page's own title bar, bar_wallet, not on fragment_tb as
        // on the other pages.
        clickTitleRight(withdraw, R.id.bar_wallet);
        waitForDialog(withdraw.getString(R.string.withdraw_cash_s_4));
        answerDialog(payPassword);
    }

    @Test
    public void withoutACardTheWithdrawPageAddsOne() throws Exception {
        driver.server.account.setPayPassword(teacher, "pay123456");
        wallet.addIncome(teacher, 300, "课时费");
        Activity myWallet = openWallet();
        waitForText(myWallet, "[300元]");
        waitForText(myWallet, "[银行卡：0张]");
        AppDriver.click(myWallet, R.id.wallet_balance_withdraw_layout);
        Activity withdraw = AppDriver.follow(TerminalActivity.class);
        // With no card, the page shows its empty layout and an add link instead of card details.
        AppDriver.waitUntil("no card", () -> withdraw.findViewById(R.id.null_withdraw_cash_layout).getVisibility() == View.VISIBLE);
        assertTrue(withdraw.findViewById(R.id.add_new_card).isShown());
        AppDriver.click(withdraw, R.id.add_new_card);
        // The new card is added on a screen opened for a result from the withdraw page. Returning
        // that result is what fills in the card line.
        Activity addCard = driver.followForResult(withdraw, TerminalActivity.class);
        assertTrue(fragmentOf(addCard) instanceof AddBankCardFragment);
        fillCard(addCard, "6222020200112230");
        pickBank(addCard, 1);
        clickTitleRight(addCard, R.id.fragment_tb);
        waitForDialog(addCard.getString(R.string.please_enter_pay_password));
        answerDialog("pay123456");
        AppDriver.waitUntilFinished(addCard);
        driver.returnResult(addCard, withdraw);
        waitForText(withdraw, "[建设银行（尾号2230）]");

        confirmWithdraw(withdraw, "pay123456");
        // The whole 300 is offered and withdrawn to the card that was just added.
        waitForText(withdraw, "[已提现：300元]");
        assertEquals("提现 建设银行 2230 -300.0", wallet.lastEntry(teacher));
    }

    @Test
    public void wrongPayPasswordWithdrawsNothing() throws Exception {
        driver.server.account.setPayPassword(teacher, "pay123456");
        wallet.addIncome(teacher, 300, "课时费");
        wallet.addCard(teacher, "6222020200112230", "建设银行");
        Activity myWallet = openWallet();
        waitForText(myWallet, "[300元]");
        AppDriver.click(myWallet, R.id.wallet_balance_withdraw_layout);
        Activity withdraw = AppDriver.follow(TerminalActivity.class);
        // Waiting for the card layout means the page has loaded its card before the confirm button
        // is used.
        AppDriver.waitUntil("the card", () -> withdraw.findViewById(R.id.base_withdraw_cash_layout).getVisibility() == View.VISIBLE);
        confirmWithdraw(withdraw, "pay000000");
        waitForToast("支付密码错误");
        // After the error toast, the pay-password dialog's input is emptied so it can be typed
        // again. The balance stays at 300.
        AppDriver.waitUntil("the input cleared", () -> ((TeachDialog) ShadowDialog.getLatestDialog()).getInputText().isEmpty());
        assertEquals(300, wallet.balance(teacher), 1e-9);
    }

    @Test
    public void withdrawNeedsMoneyAndNothingFrozen() throws Exception {
        Activity myWallet = openWallet();
        waitForText(myWallet, "[0元]");
        AppDriver.idleFor(500);
        // The click is made directly and the toast read at once, which shows the empty-balance
        // message appears without a server round trip.
        myWallet.findViewById(R.id.wallet_balance_withdraw_layout).performClick();
        assertEquals("没有可以提现的金额~", ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(1000);
        // No screen was started by that click.
        assertNull(AppDriver.next());

        // Under the 100 yuan minimum the withdraw page opens with its confirm button off.
        wallet.addIncome(teacher, 50, "课时费");
        wallet.addCard(teacher, "6222020200112230", "建设银行");
        // The wallet is closed and opened again, so the new income and card are loaded from the
        // server.
        myWallet.finish();
        myWallet = openWallet();
        waitForText(myWallet, "[50元]");
        AppDriver.click(myWallet, R.id.wallet_balance_withdraw_layout);
        Activity withdraw = AppDriver.follow(TerminalActivity.class);
        TitleBar bar = (TitleBar) withdraw.findViewById(R.id.bar_wallet);
        // The confirm button is the first child of the title bar's right container. It is not
        // clickable while the balance is under the minimum.
        assertTrue(!bar.getRightContainer().getChildAt(0).isClickable());

        // A frozen amount keeps the page closed and says why.
        wallet.setBlocked(teacher, 20);
        AppDriver.click(myWallet, R.id.wallet_balance_withdraw_layout);
        waitForDialog(myWallet.getString(R.string.string_7f0b017e));
        assertNull(AppDriver.next());
    }

    private Activity openRedPackets() throws Exception {
        // The red-packet hub is reached from its own Me row, which goes through the same shared
        // sign-in as the wallet.
        Activity hub = openFromMe(R.id.redpackage);
        assertTrue(fragmentOf(hub) instanceof MyRedPacketFragment);
        return hub;
    }

    @Test
    public void theInviteScreenShowsMyCodeAndSharesItToAnInstalledApp() throws Exception {
        // install returns the package name of the app it registers. The share intent must target
        // exactly that package.
        String renren = OrganizationTest.install("com.meltavex.mobile.android");
        Activity hub = openRedPackets();
        AppDriver.click(hub, R.id.invite_friends);
        Activity invite = AppDriver.follow(TerminalActivity.class);
        // The code is read from the server, so the screen must show what the server issued.
        String code = wallet.invitationCode(teacher);
        waitForText(invite, "[我的邀请码：" + code + "]");
        AppDriver.click(invite, R.id.shareToRenrenLv);
        // Sharing starts an ACTION_SEND activity rather than a TerminalActivity, so it is read
        // from the application's started-activity queue.
        Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(renren, shared.getPackage());
    }

    @Test
    public void balanceAndInviteScreensLeftBeforeTheirAnswersCloseQuietly() throws Exception {
        wallet.addIncome(teacher, 320.5, "课时费");
        Activity myWallet = openWallet();
        waitForText(myWallet, "320.5元");
        // The server answers one call at a time, so the held answer also holds a history page
        // asked for after it.
        driver.answerLate("/getTWallet", () -> {
            AppDriver.click(myWallet, R.id.wallet_account_balance_layout);
            return AppDriver.leave(AppDriver.follow(TerminalActivity.class));
        });
        driver.answerLate("/getInvitationCode", () -> {
            // openRedPackets reuses the signed-in home screen from openWallet, so sign-in is not
            // repeated.
            AppDriver.click(openRedPackets(), R.id.invite_friends);
            return AppDriver.leave(AppDriver.follow(TerminalActivity.class));
        });
    }

    @Test
    public void redPacketsListAndWithdrawIntoWallet() throws Exception {
        wallet.addRedPacket(teacher, 30, "新手红包", 10);
        wallet.addRedPacket(teacher, 12.5, "活动红包", 5);
        // A negative day count makes this packet already expired. It is listed but not counted as
        // withdrawable, so the hub shows 30 + 12.5 = 42.5.
        wallet.addRedPacket(teacher, 8, "过期红包", -1);
        Activity hub = openRedPackets();
        waitForText(hub, "42.5元");

        AppDriver.click(hub, R.id.red_packet_detail_layout);
        Activity list = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(list) instanceof RedPacketBalanceFragment);
        AppDriver.waitUntil("three packets", () -> rowCount(list, R.id.red_packet_list_fragment_list) == 3);
        assertTrue(AppDriver.screenText(list), AppDriver.screenText(list).contains("[过期红包] [+8]"));
        assertTrue(AppDriver.screenText(list).contains("已过期"));
        // The remaining amount excludes the expired 8, while the collected total includes it: 30 +
        // 12.5 + 8 = 50.5.
        assertTrue(AppDriver.screenText(list).contains("[剩余金额42.5元] [已领取：50.5元]"));
        // The list is closed so the next clicks land on the hub again.
        list.finish();

        // All that can be withdrawn goes into the wallet; each packet keeps a record of it.
        AppDriver.click(hub, R.id.withdraw_red_packet);
        waitForToast("红包已提现到钱包余额");
        waitForText(hub, "[0元]");
        // The 42.5 moved from the packets becomes the whole wallet balance, recorded as one entry.
        assertEquals(42.5, wallet.balance(teacher), 1e-9);
        assertEquals("红包提现  42.5", wallet.lastEntry(teacher));

        AppDriver.click(hub, R.id.red_packet_detail_layout);
        Activity list2 = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitUntil("three packets", () -> rowCount(list2, R.id.red_packet_list_fragment_list) == 3);
        // Row 2 is the first packet added, shown by its description below, so the list puts the
        // newest packet on top.
        row(list2, R.id.red_packet_list_fragment_list, 2).performClick();
        Activity detail = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(detail) instanceof RedPacketDetailFragment);
        assertEquals("新手红包", text(detail, R.id.tv_desc));
        // The expiry shown is today plus the 10 days given when the packet was added, formatted as
        // year/month/day.
        assertEquals("有效期至" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + 10 * 86400000L)),
                text(detail, R.id.tv_date));
        // The detail's own list holds one record: the withdrawal into the wallet.
        AppDriver.waitUntil("the record", () -> rowCount(detail, R.id.fragment_listview) == 1);
        assertTrue(AppDriver.screenText(detail), AppDriver.screenText(detail).contains("提现到钱包"));

        // Nothing left to withdraw: the hub says so and asks nothing of the server.
        AppDriver.click(hub, R.id.withdraw_red_packet);
        assertEquals("没有可以提现的金额~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redeemAPacketCode() throws Exception {
        // The server knows one code, worth 15, so any other code is refused.
        wallet.addPacketCode("GIFT2026", 15);
        Activity hub = openRedPackets();
        AppDriver.click(hub, R.id.add_red_packet);
        Activity add = driver.followForResult(hub, TerminalActivity.class);
        assertTrue(fragmentOf(add) instanceof AddRedPacketFragment);

        clickTitleRight(add, R.id.fragment_tb);
        // Submitting an empty code gives its toast at once, with no wait for the server.
        assertEquals(add.getString(R.string.AddRedPacketFragment_2), ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.red_packet_code, "GIFT2025");
        clickTitleRight(add, R.id.fragment_tb);
        waitForToast("礼包码无效或已被使用");
        // A wrong code leaves the screen open with the error toast.
        assertTrue(!add.isFinishing());

        AppDriver.type(add, R.id.red_packet_code, "GIFT2026");
        clickTitleRight(add, R.id.fragment_tb);
        // A valid code closes the screen, and its result makes the hub reload and show the 15.
        AppDriver.waitUntilFinished(add);
        driver.returnResult(add, hub);
        waitForText(hub, "15元");
    }

    @Test
    public void enterAnInvitationCodeAndTheInviterSeesTheFriend() throws Exception {
        ApiServer.User inviter = driver.server.addUser("13900000000", "teacher456", "Han Meimei");
        Activity hub = openRedPackets();
        // The hub shows this teacher's own code, formatted through the same string resource the
        // app uses.
        waitForText(hub, hub.getString(R.string.my_invited_invite_code, wallet.invitationCode(teacher)));
        AppDriver.click(hub, R.id.add_invite_code);
        Activity add = driver.followForResult(hub, TerminalActivity.class);
        assertTrue(fragmentOf(add) instanceof AddInviteCodeFragment);

        AppDriver.type(add, R.id.invite_code_et, wallet.invitationCode(teacher));
        clickTitleRight(add, R.id.fragment_tb);
        // The teacher's own code is refused and the screen stays open.
        waitForToast("不能填写自己的邀请码");

        AppDriver.type(add, R.id.invite_code_et, wallet.invitationCode(inviter));
        clickTitleRight(add, R.id.fragment_tb);
        // The inviter's code is accepted; the screen closes, and the returned result reloads the
        // hub, which then shows 20.
        AppDriver.waitUntilFinished(add);
        driver.returnResult(add, hub);
        waitForText(hub, "20元");

        // The inviter's list of invited friends shows this teacher.
        home.finish();
        // The first user's home screen is closed before a fresh process is simulated. Then the
        // inviter signs in, and home is replaced for the rest of the test.
        AppDriver.newProcess();
        home = SignInTest.signIn(driver, "13900000000", "teacher456");
        AppDriver.click(home, R.id.tab_list);
        AppDriver.click(home, R.id.redpackage);
        Activity hub2 = AppDriver.follow(TerminalActivity.class);
        waitForText(hub2, "20元");
        AppDriver.click(hub2, R.id.my_invited_friends);
        Activity friends = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(friends) instanceof MyInvitedFriendsFragment);
        // The inviter's friend list has exactly one row, showing the name Li Lei.
        waitForText(friends, "Li Lei");
        assertEquals(1, rowCount(friends, R.id.fragment_listview));
    }

    /** A student who bought a package of the teacher's Math lessons (AppointmentApi keeps it), and the sold-course list. */
    private Activity soldPackage(int hours) throws Exception {
        // Each call adds the same student, so one test calls this at most once. The purchase is
        // kept in bought so the refund tests can read its status.
        ApiServer.User ming = driver.server.addStudent("13900000001", "student123", "Xiao Ming");
        bought = AppointmentApi.buyPackage(driver.server, ming, teacher, 7, "Math", 1, hours, 1500);
        driver.server.teacherPages.addComment(teacher.userId, "Xiao Ming", "Math", 5, "Clear and patient", 10);
        // The sold-course list is the Me tab's orders row, and it must show the new buyer before
        // the test goes on.
        Activity sold = openFromMe(R.id.orders);
        assertTrue(fragmentOf(sold) instanceof SoldCourseDetailFragment);
        waitForText(sold, "[Xiao Ming]");
        return sold;
    }

    /**
     * The package from the latest soldPackage call; it stays null in tests that never call it.
     */
    private AppointmentApi.Package bought;

    @Test
    public void aBoughtPackageIsListedAndBookedFrom() throws Exception {
        Activity sold = soldPackage(10);
        // A new 10-hour package shows 0 of 10 hours used.
        assertTrue(AppDriver.screenText(sold), AppDriver.screenText(sold).contains("[Math 10h]") && AppDriver.screenText(sold).contains("[10课时] [0/10]"));
        AppDriver.idleFor(500);
        // The booking button sits inside row 0's layout, so it is found on the row rather than on
        // the activity.
        row(sold, R.id.fragment_listview, 0).findViewById(R.id.course_balance_item_order_appointment).performClick();
        Activity booking = AppDriver.follow(TerminalActivity.class);
        BookingTest.pick(booking, 10, 2);
        AppDriver.click(booking, R.id.button_order_start);
        AppDriver.waitUntil("the lesson", () -> AppointmentApi.lessonsOf(driver.server, teacher).size() == 1);
        // The booked lesson carries the package's purchase id, tying the booking to that purchase.
        assertEquals(bought.purchaseId, ((AppointmentApi.Appointment) AppointmentApi.lessonsOf(driver.server, teacher).get(0)).purchaseId);
        ((SoldCourseDetailFragment) fragmentOf(sold)).onPullDownRefresh();
        // The refresh is triggered directly on the fragment, and the row then shows 2 of 10 hours
        // used.
        waitForText(sold, "[2/10]");
    }

    @Test
    public void soldPackageDetailShowsTheCommentAndRefunds() throws Exception {
        Activity sold = soldPackage(10);
        row(sold, R.id.fragment_listview, 0).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity detail = driver.followForResult(sold, TerminalActivity.class);
        assertTrue(fragmentOf(detail) instanceof FavoriteCourseDetailFragment);
        AppDriver.waitUntil("the comment", () -> "Clear and patient".equals(
                ((TextView) footer(detail, R.id.fragment_listview).findViewById(R.id.comment_tv)).getText().toString()));
        AppDriver.waitUntil("the package's student", () -> "Xiao Ming".equals(text(detail, R.id.teacher_name_tv)));
        assertEquals("Math", text(detail, R.id.course_name_tv));
        // The hourly price is derived from the package: 1500 paid for 10 hours shows 150 per hour.
        assertTrue(AppDriver.screenText(detail).contains("[学生上门（150元/课时）] [10课时] [已支付1500元] [已上0课时，共10课时]"));

        // Refunding the unused lessons closes the package for booking and in the list.
        AppDriver.click(detail, R.id.refund_btn);
        answerDialog(null);
        waitForToast("退款成功");
        // The refund changes the server-side package object, which the test kept in bought.
        assertEquals(WalletApi.REFUNDED, bought.purchaseStatus);
        AppDriver.waitUntil("the buttons gone", () -> detail.findViewById(R.id.bottom_layout).getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.text_outofdate), text(detail, R.id.status_tv));
        // The detail's result makes the sold list reload and show the refund label.
        AppDriver.waitUntil("the list reloaded", () -> AppDriver.screenText(sold).contains(sold.getString(R.string.label_course_balance_refund)));
    }

    @Test
    public void anOlderPackageOpensTheOldDetailAndRefunds() throws Exception {
        ApiServer.User hong = driver.server.addStudent("13900000002", "student123", "Xiao Hong");
        // This purchase is made before soldPackage's. It ends up as row 1, below the newer Math
        // package, and opens the older detail screen.
        AppointmentApi.Package physics = AppointmentApi.buyOldPackage(driver.server, hong, teacher, 8, "Physics", 1, 4, 800);
        Activity sold = soldPackage(10);
        row(sold, R.id.fragment_listview, 1).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity detail = driver.followForResult(sold, TerminalActivity.class);
        assertTrue(fragmentOf(detail) instanceof CourseHourDetailFragment);
        waitForText(detail, "[Xiao Hong] [有效] [Physics]");
        assertTrue(AppDriver.screenText(detail).contains("暂无评价"));
        // As above, the price per hour is derived: 800 for 4 hours shows 200 per hour.
        assertTrue(AppDriver.screenText(detail).contains("[学生上门（200元/课时）] [4课时] [已支付800元] [已上0课时，共4课时]"));
        AppDriver.click(detail, R.id.cancel_btn);
        answerDialog(null);
        waitForToast("取消订单成功");
        AppDriver.waitUntil("the buttons gone", () -> detail.findViewById(R.id.button_layout).getVisibility() == View.GONE);
        // Cancelling on the older screen leaves the purchase with the same refunded status as a
        // refund on the newer one.
        assertEquals(WalletApi.REFUNDED, physics.purchaseStatus);
    }

    @Test
    public void aGroupClassShowsItsSaleLessonsAndComments() throws Exception {
        TeacherPageApi classes = driver.server.teacherPages;
        long beginners = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        ApiServer.User ming = driver.server.addStudent("13900000001", "student123", "Xiao Ming");
        classes.enroll(beginners, ming);
        AppointmentApi.addGroupLesson(driver.server, teacher, beginners, "Piano", "Beginners", 2,
                System.currentTimeMillis() - 86400000L, 2, "Music Hall", ming).status = AppointmentApi.GROUP_CLASS_OVER;
        classes.addComment(teacher.userId, "Xiao Ming", "Beginners", 4, "Fun class", 30);
        long advanced = TeacherPageTest.openClass(driver.server, teacher, "Advanced");
        Activity sold = openFromMe(R.id.orders);
        // Both classes are listed: the enrolled one with its lesson and the empty one opened
        // later.
        AppDriver.waitUntil("two classes", () -> rowCount(sold, R.id.fragment_listview) == 2);
        // The enrolled class shows 12 hours in total with 2 taught, and the address of its
        // finished lesson.
        assertTrue(AppDriver.screenText(sold), AppDriver.screenText(sold).contains("[Beginners] [总课时：] [12课时] [上课地址：] [Music Hall] [2/12]"));

        // Row 1 is the class opened first, so the newer class is on top.
        row(sold, R.id.fragment_listview, 1).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity detail = driver.followForResult(sold, TerminalActivity.class);
        assertTrue(fragmentOf(detail) instanceof GroupCourseDetailFragment);
        AppDriver.waitUntil("the class", () -> "1".equals(text(detail, R.id.enroll_num)));
        assertEquals("待开班", text(detail, R.id.status));
        assertTrue(AppDriver.screenText(detail).contains("[12课时] [1] [已上2课时，共12课时] [已评价学生：1人]"));
        // The comment entry is in the detail list's footer and opens the class's comment list.
        footer(detail, R.id.pull_refresh_list).findViewById(R.id.comment_item).performClick();
        Activity comments = AppDriver.follow(TerminalActivity.class);
        assertTrue(fragmentOf(comments) instanceof GroupSCommentFragment);
        AppDriver.waitUntil("the comment", () -> rowCount(comments, R.id.fragment_listview) == 1);
        assertTrue(AppDriver.screenText(comments).contains("Fun class"));

        // A class nobody enrolled in is ended from its sale page: the class's own server part cancels it.
        row(sold, R.id.fragment_listview, 0).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity empty = driver.followForResult(sold, TerminalActivity.class);
        AppDriver.waitUntil("the class", () -> "Advanced".equals(text(empty, R.id.course_name)));
        // For a class nobody enrolled in, the end button in the footer is visible.
        View end = footer(empty, R.id.pull_refresh_list).findViewById(R.id.certainly);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        answerDialog(null);
        AppDriver.waitUntil("the class ended", () -> "已取消".equals(text(empty, R.id.status)));
        // Ending a class with no students leaves it cancelled on the server, not completed.
        assertEquals(TeacherPageApi.CANCELED, classes.groupClass(advanced).getInt("status"));
    }

    @Test
    public void aClassWhoseStudentsAllHadTheirMoneyBackIsEnded() throws Exception {
        TeacherPageApi classes = driver.server.teacherPages;
        long beginners = TeacherPageTest.openClass(driver.server, teacher, "Beginners");
        ApiServer.User ming = driver.server.addStudent("13900000001", "student123", "Xiao Ming");
        classes.enroll(beginners, ming);
        // The student asks for a refund, which the teacher grants on the participants screen.
        classes.askRefund(beginners, ming, true);
        Activity sold = openFromMe(R.id.orders);
        AppDriver.waitUntil("the class", () -> rowCount(sold, R.id.fragment_listview) == 1);
        row(sold, R.id.fragment_listview, 0).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity detail = driver.followForResult(sold, TerminalActivity.class);
        AppDriver.waitUntil("the class", () -> "1".equals(text(detail, R.id.enroll_num)));
        // While the student is still enrolled, the end button is hidden.
        assertEquals(View.GONE, footer(detail, R.id.pull_refresh_list).findViewById(R.id.certainly).getVisibility());
        AppDriver.click(detail, R.id.enroll_item);
        Activity participants = AppDriver.follow(TerminalActivity.class);
        AppDriver.waitUntil("the request", () -> participants.findViewById(R.id.refund_btn) != null
                && participants.findViewById(R.id.refund_btn).isShown());
        AppDriver.click(participants, R.id.refund_btn);
        GroupClassTest.confirmDialog();
        // Waits for the server to record the refunded student with participant status 11.
        AppDriver.waitUntil("the refund", () -> classes.participantStatus(beginners, ming) == 11);
        // Both screens are closed so the sold list is in front again for the next tap.
        participants.finish();
        detail.finish();

        row(sold, R.id.fragment_listview, 0).findViewById(R.id.course_balance_item_course_balance_title_layout).performClick();
        Activity again = driver.followForResult(sold, TerminalActivity.class);
        View end = footer(again, R.id.pull_refresh_list).findViewById(R.id.certainly);
        // After the refund, the reopened detail shows the end button; the wait covers the detail's
        // load from the server.
        AppDriver.waitUntil("the end button", () -> end.getVisibility() == View.VISIBLE);
        end.performClick();
        answerDialog(null);
        // A class whose every student got their money back ends as completed, unlike the
        // never-enrolled class above, which ends as cancelled.
        AppDriver.waitUntil("the class ended", () -> classes.groupClass(beginners).getInt("status") == TeacherPageApi.COMPLETED);
    }
}
