/*
 * Lets a user withdraw wallet balance to a bank card, from card selection through a
 * password-checked, two-request submission. Arguments supply the balance and whether withdrawal is
 * allowed. onViewCreated checks them, shows cards cached in the "bank_card_info" preferences, then
 * replaces them from the server in loadBankCards, while refreshView switches between the withdraw
 * layout and the no-card layout. The title bar's confirm button checks that a pay password exists,
 * then requestPayPassword collects it and submitWithdraw runs the prepare and submit calls that
 * end in showWithdrawSuccess. cardList and selectedCard are shared by all of these paths, and the
 * selection is saved under keys prefixed with the user id.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.password.PayPasswordSetFragment;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.NonLineClickSpan;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WithdrawCashFragment extends Fragment implements ITitleBar {

    @InjectView(R.id.bar_wallet)
    TitleBar mWithdrawCashBar;

    /**
     * Confirm button built in createRightView. It is hidden until refreshView finds at least one
     * card, and greyed and unclickable when withdrawal is not allowed. onCreateView dereferences
     * it, so createRightView must have run by then.
     */
    TextView titleActionView;

    @InjectView(R.id.account_balance)
    TextView mAccountBalance;

    @InjectView(R.id.bank_card_number)
    TextView mBankCardNumber;

    @InjectView(R.id.withdraw_cash)
    TextView mWithdrawCash;

    @InjectView(R.id.base_withdraw_cash_layout)
    LinearLayout mShowWithdrawLayout;

    @InjectView(R.id.null_withdraw_cash_layout)
    LinearLayout mShowNullLayout;

    @InjectView(R.id.withdraw_cash_s_2)
    TextView mWithdrawCashText;

    @InjectView(R.id.contact_customer_service)
    TextView mContactCustomerService;

    @InjectView(R.id.withdraw_cash_success_layout)
    LinearLayout mWithdrawSuccess;

    /**
     * The hosting activity, captured in onCreateView. It is needed before prefs and the loading
     * dialog can be created.
     */
    Context mContext;

    /**
     * Loading dialog shown during network calls. The password confirm handler also refuses to
     * submit while it is showing.
     */
    Dialog dialog;

    /**
     * Starts as an empty item so it is never null. An empty cardId makes refreshView fall back to
     * the first card in cardList.
     */
    BankCardItem selectedCard = new BankCardItem();

    ArrayList<BankCardItem> cardList = new ArrayList<>();

    SharedPreferences prefs;

    /**
     * 1 means a pay password is known to be set. This mirrors the group id kept in UserInfo.
     */
    int hasPayPassword = 0;

    TextView titleView;

    /**
     * Set from arguments. It defaults to -1 when absent, which makes onViewCreated close the
     * screen.
     */
    private double remainMoney;

    private boolean canWithdraw = false;
    private String timesErrorMessage = "";

    /**
     * Withdrawal bounds in whole currency units. The checks in onViewCreated use the same values
     * written as literals.
     */
    private final int minWithdrawAmount = 100;
    private final int maxWithdrawAmount = 50000;

    /**
     * Request code 0 is handled in onActivityResult, which reads the new card from the "add_card"
     * extra.
     */
    @OnClick(R.id.add_new_card)
    void clickAddCard() {
        TerminalActivity.startFragmentForResult(this, AddBankCardFragment.class, null, 0);
    }

    /**
     * Passes the current selection so the picker can start from it. Request code 1 returns the
     * chosen card in "card_info".
     */
    @OnClick(R.id.bank_card_info)
    void clickBankCardLayout() {
        Bundle args = new Bundle();
        args.putBoolean("bank_card_select", true);
        args.putSerializable("default_card", selectedCard);
        TerminalActivity.startFragmentForResult(this, MyBankCardFragment.class, args, 1);
    }

    /**
     * Parsed from the amount text in submitWithdraw and shown on the success layout.
     */
    int withdrawAmount;

    /**
     * The back icon finishes the whole hosting activity, not just this fragment.
     */
    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return leftView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText(R.string.textview_text_31);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    /**
     * Confirm button. It ensures a pay password exists before asking for it, and saves the current
     * card selection.
     */
    @Override
    public View createRightView(Context context, ViewGroup parent) {
        titleActionView = TitleBarUtils.createButton(getActivity(), getResources().getString(R.string.common_button_ok));
        titleActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached group id of 1 skips the server check and goes straight to the password
                // prompt.
                hasPayPassword = UserInfo.getInstance().getGroupId();
                if (hasPayPassword == 1) {
                    requestPayPassword();
                } else {
                    Methods.showDialog(mContext, dialog);
                    // Otherwise the server is asked. A hasSet of 0 caches 0 and offers to open
                    // PayPasswordSetFragment; any other value caches 1 and continues to the
                    // password prompt.
                    ServiceProvider.hasSetPayCode(new INetResponse() {
                        @Override
                        public void onResponse(INetRequest req, JsonValue response) {
                            if (response instanceof JsonObject) {
                                Methods.dismissDialog(mContext, dialog);
                                JsonObject hasSetObj = (JsonObject) response;
                                if (ServiceError.isSuccess(hasSetObj)) {
                                    JsonObject data = hasSetObj.getJsonObject("data");
                                    if (data != null) {
                                        hasPayPassword = (int) data.getNum("hasSet");
                                        if (hasPayPassword == 0) {
                                            UserInfo.getInstance().setGroupId(0);

                                            // Posting to the main handler keeps dialog creation on
                                            // the UI thread, whichever thread delivers the
                                            // response.
                                            AppInfo.getMainHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                                                    builder.setMessageResId(R.string.T800003);
                                                    final TeachDialog dialog = builder.build();
                                                    dialog.setRightButton(getString(R.string.common_button_setting), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            TerminalActivity.startFragment(mContext, PayPasswordSetFragment.class, null);
                                                        }
                                                    });
                                                    dialog.setLeftButton(getString(R.string.common_button_cancel), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            });
                                        } else {
                                            UserInfo.getInstance().setGroupId(1);

                                            requestPayPassword();
                                        }
                                    }
                                }
                            }
                        }
                    });

                }

                // The selection is saved at tap time, before the async check finishes. It is
                // stored as JSON under the user id plus "bank_card_select", and onViewCreated and
                // onEventMainThread read it back. commit writes synchronously.
                JsonObject selectObj = new JsonObject();
                selectObj.put("cardInfoId", selectedCard.cardInfoId);
                selectObj.put("cardId", selectedCard.cardId);
                selectObj.put("bankName", selectedCard.bankName);
                prefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_card_select", selectObj.toJsonString()).commit();
            }
        });
        return titleActionView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    /**
     * Request 0 appends the newly added card and selects it. Request 1 only replaces the
     * selection. Other codes go to super, and refreshView redraws the card row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    selectedCard = (BankCardItem) data.getSerializableExtra("add_card");
                    cardList.add(selectedCard);
                    refreshView();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    selectedCard = (BankCardItem) data.getSerializableExtra("card_info");
                    refreshView();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Arguments are read here, before any view exists, because onViewCreated depends on
     * remainMoney and canWithdraw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            readArguments(args);
        }
    }

    /**
     * Injection must come first because the title bar and text views are used right after.
     * mContext must be set before prefs and the loading dialog are created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.withdraw_cash_fragment, null);
        ButterKnife.inject(this, view);
        mContext = getActivity();
        mWithdrawCashBar.setTitleBarListener(this);
        // Subscribes to WalletDataEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        prefs = mContext.getSharedPreferences("bank_card_info", Context.MODE_PRIVATE);
        // Balance text is the formatted remainMoney followed by the yuan suffix.
        mAccountBalance.setText(Methods.formatDecimal(remainMoney) + "元");
        dialog = Methods.createLoadingDialog(mContext, "");

        SpannableStringBuilder sp_agreement = new SpannableStringBuilder(getString(R.string.withdraw_cash_s_3));
        // The last 12 characters act as the clickable "contact customer service" link
        sp_agreement.setSpan(new NonLineClickSpan(getActivity().getResources().getColor(R.color.common_btn_foreground)) {
            @Override
            public void onClick(View widget) {
                // Tapping the span opens a list from wallet_bank_withdraw_service_choose_array.
                // Picking position 0 opens the same list again, and position 0 there starts a dial
                // intent.
                final String[] menus =
                        getActivity().getResources().getStringArray(R.array.wallet_bank_withdraw_service_choose_array);
                new TeachDialog.Builder(getActivity())
                        .setListItems(menus, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                switch (position) {
                                    case 0: {
                                        final String[] menus =
                                                getActivity().getResources().getStringArray(R.array.wallet_bank_withdraw_service_choose_array);
                                        new TeachDialog.Builder(getActivity())
                                                .setListItems(menus, new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        switch (position) {
                                                            case 0: {
                                                                // ACTION_DIAL only opens the dialer with the number
                                                                // filled in and does not place the call.
                                                                // FLAG_ACTIVITY_NEW_TASK starts it as a separate
                                                                // task.
                                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                WithdrawCashFragment.this.startActivity(intent);
                                                            }
                                                            break;
                                                            default:
                                                                break;
                                                        }

                                                    }
                                                })
                                                .setSingleButtonMode(false)
                                                .build().show();
                                    }
                                    break;
                                    default:
                                        break;
                                }

                            }
                        })
                        .setSingleButtonMode(false)
                        .build().show();
            }
        }, sp_agreement.length() - 12, sp_agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContactCustomerService.setText(sp_agreement);
        // LinkMovementMethod is what makes taps on the clickable span reach its onClick.
        mContactCustomerService.setMovementMethod(LinkMovementMethod.getInstance());

        // Starts hidden; refreshView shows it once cardList is non-empty.
        titleActionView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Only state 0 is handled: it reloads the saved
     * selection and redraws. The state 2 this fragment posts after a successful withdrawal is
     * ignored here.
     */
    public void onEventMainThread(WalletDataEvent event) {

        if (event.state == 0) {
            String bankCardSelectStr = prefs.getString(UserInfo.getInstance().getUserId2() + "bank_card_select", "");
            if (!TextUtils.isEmpty(bankCardSelectStr)) {
                JsonObject selectObj = JsonObject.parse(bankCardSelectStr);
                selectedCard = BankCardItem.fromJson(selectObj);
            }
            refreshView();
        }
    }
    /**
     * Validates the balance, fills cards from cache, starts the server refresh and presets the
     * amount. For example, 60000 presets "50000", 1234.56 presets "1234" (truncated), and 80
     * presets "0" with the button disabled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A missing or non-positive balance shows a toast and closes the screen; nothing else is
        // set up.
        if (remainMoney <= 0) {
            AppMethods.showToast("没有可以提现的金额哦~");
            getActivity().finish();
        } else {
            // The button is disabled when withdrawal is not allowed or the balance is under 100. A
            // toast with the server's message appears only in the not-allowed case.
            if (!canWithdraw || remainMoney < 100) {
                if (!canWithdraw) {
                    AppMethods.showToast(timesErrorMessage);
                }
                titleActionView.setTextColor(getResources().getColor(R.color.common_text_disable));
                titleActionView.setClickable(false);
            } else {
                titleActionView.setTextColor(getResources().getColor(R.color.common_btn_foreground));
                titleActionView.setClickable(true);
            }
            // Cached cards are read as an array whose first element is itself the array of card
            // objects.
            String source = prefs.getString(UserInfo.getInstance().getUserId2() + "bank_cards", "");
            if (!TextUtils.isEmpty(source)) {
                JsonArray bankCards = JsonArray.parse(source);
                if (bankCards != null && bankCards.size() > 0) {
                    JsonArray cards = (JsonArray) bankCards.get(0);
                    if (cards != null && cards.size() > 0) {
                        for (int i = 0; i < cards.size(); i++) {
                            cardList.add(BankCardItem.fromJson((JsonObject) cards.get(i)));
                        }
                    }
                }
            }

            // Restores the last saved selection, replacing the empty default item.
            String bankCardSelectStr = prefs.getString(UserInfo.getInstance().getUserId2() + "bank_card_select", "");
            if (!TextUtils.isEmpty(bankCardSelectStr)) {
                JsonObject selectObj = JsonObject.parse(bankCardSelectStr);
                selectedCard = BankCardItem.fromJson(selectObj);
            }
            // Cached state is drawn first so the screen fills at once. loadBankCards then fetches
            // fresh data and dismisses the loading dialog on any response.
            refreshView();
            Methods.showDialog(mContext, dialog);
            loadBankCards();

            if (remainMoney > 50000) {
                mWithdrawCash.setText(String.valueOf(50000));
            } else if (remainMoney >= 100) {
                mWithdrawCash.setText(String.valueOf((int) remainMoney));
            } else {
                mWithdrawCash.setText("0");
            }
        }
    }

    /**
     * On success, cardList is replaced with the server's cards and the raw "data" array is cached.
     * The selection is kept only if its cardInfoId is still in the list, otherwise the first card
     * is used. An empty list clears both the selection and its saved copy.
     */
    private void loadBankCards() {
        ServiceProvider.getCardInfoList(new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                Methods.dismissDialog(mContext, dialog);
                if (response instanceof JsonObject) {
                    JsonObject cardInfoListObj = (JsonObject) response;
                    if (ServiceError.isSuccess(cardInfoListObj)) {
                        // Cleared only after a success status, so a failed request leaves the
                        // cached cards on screen.
                        cardList.clear();
                        JsonArray data = cardInfoListObj.getJsonArray("data");
                        if (data != null) {
                            prefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_cards", data.toJsonString()).commit();
                        }
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                JsonObject card = (JsonObject) data.get(i);
                                cardList.add(BankCardItem.fromJson(card));
                            }
                        }
                        if (cardList.size() > 0) {
                            boolean isExist = false;
                            for (BankCardItem item : cardList) {
                                // Matching is by cardInfoId only. For example, a saved selection
                                // with id 7 survives if any returned card has id 7.
                                if (item.cardInfoId == selectedCard.cardInfoId) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                selectedCard = cardList.get(0);
                            }
                        } else {
                            // -1 and an empty cardId mark "no selection". The empty cardId makes
                            // refreshView pick the first card if cards appear later.
                            selectedCard.cardId = "";
                            selectedCard.cardInfoId = -1;

                            prefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_card_select", "").commit();
                        }
                        refreshView();
                    }
                }
            }
        });
    }

    /**
     * Posts to the main handler so it can be called from network callbacks. With cards present,
     * the row shows the bank name and last four digits of selectedCard.cardId.
     */
    final void refreshView() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (cardList.size() <= 0) {
                    titleActionView.setVisibility(View.GONE);
                    mShowWithdrawLayout.setVisibility(View.GONE);
                    mShowNullLayout.setVisibility(View.VISIBLE);
                } else {
                    titleActionView.setVisibility(View.VISIBLE);
                    mShowWithdrawLayout.setVisibility(View.VISIBLE);
                    mShowNullLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(selectedCard.cardId)) {
                        selectedCard = cardList.get(0);
                    }
                    mBankCardNumber.setText(getString(R.string.bank_card_string_1, selectedCard.bankName, Methods.getLastFourDigits(selectedCard.cardId)));
                }
            }
        });
    }

    /**
     * Swaps in the success layout, puts withdrawAmount into the success text, retitles the bar and
     * hides the confirm button so the request cannot be sent again from this screen.
     */
    final void showWithdrawSuccess() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mShowWithdrawLayout.setVisibility(View.GONE);
                mShowNullLayout.setVisibility(View.GONE);
                mWithdrawSuccess.setVisibility(View.VISIBLE);
                mWithdrawCashText.setText(getString(R.string.withdraw_cash_s_2, String.valueOf(withdrawAmount)));
                titleView.setText(R.string.withdraw_cash_success);
                titleActionView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Guards against overlapping submissions. It is set in the password confirm handler and
     * cleared after each validation failure and at the end of every response path.
     */
    boolean submitting = false;

    /**
     * Two requests are chained. prepareWithdraw sends MD5(MD5(password) + "&" + userId) and
     * returns withdraw_id and random. submitWithdraw then sends encPayCode = MD5(MD5(password) +
     * random) and a signature over the parameters.
     */
    private void submitWithdraw(final String passWord, final TeachDialog dialog) {
        // The yuan suffix is stripped before parsing, so "1234元" and "1234" both give 1234.
        // Integer.parseInt throws on any non-integer text.
        withdrawAmount = Integer.parseInt(mWithdrawCash.getText().toString().replace("元", ""));
        // Captured now and sent in the submit request. The signature below reads selectedCard
        // again when the prepare response arrives.
        final long cardInfoId = selectedCard.cardInfoId;
        final String userId = String.valueOf(UserInfo.getInstance().getUserId2());

        final String passwordMd5 = Md5.toMD5(passWord);
        final String togetherMd5 = passwordMd5 + "&" + userId;
        final String encTogetherMd5 = Md5.toMD5(togetherMd5);

        final int version = 5;
        final int source = 1;

        ServiceProvider.prepareWithdraw(encTogetherMd5, source, version, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject prepareObj = (JsonObject) response;
                    if (ServiceError.isSuccess(prepareObj)) {
                        JsonObject data = prepareObj.getJsonObject("data");
                        if (data != null) {
                            final long withdrawId = data.getNum("withdraw_id");
                            String random = data.getString("random");

                            final String encPayCode = Md5.toMD5(Md5.toMD5(passWord) + random);

                            // Request signature: sorted parameters followed by the server-issued random value
                            StringBuffer signStr = new StringBuffer();
                            // Keys are in alphabetical order and random is appended with no
                            // separator. For example, ...&withdrawId=42 followed directly by the
                            // random string.
                            signStr.append("cardInfoId=").append(String.valueOf(selectedCard.cardInfoId))
                                    .append("&encPayCode=").append(encPayCode).append("&userId=")
                                    .append(userId).append("&version=").append(String.valueOf(version))
                                    .append("&withdrawId=").append(String.valueOf(withdrawId))
                                    .append(random);

                            final String sign = Md5.toMD5(signStr.toString());

                            ServiceProvider.submitWithdraw(cardInfoId, withdrawId, sign, encPayCode, version,
                                    new INetResponse() {
                                        @Override
                                        public void onResponse(INetRequest req, JsonValue response) {
                                            if (response instanceof JsonObject) {
                                                JsonObject submitObj = (JsonObject) response;
                                                if (ServiceError.isSuccess(submitObj)) {
                                                    // On success, the other wallet screens are notified
                                                    // with state 2, the success layout is shown, and the
                                                    // password dialog is dismissed on the main thread.
                                                    WalletDataEvent walletEvent = new WalletDataEvent();
                                                    walletEvent.state = 2;
                                                    EventBus.getDefault().post(walletEvent);
                                                    showWithdrawSuccess();
                                                    AppInfo.getMainHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                } else {
                                                    // Status 260215 opens MyWalletFragment's
                                                    // blocked-withdrawal dialog. Other failures show
                                                    // nothing here.
                                                    int errorCode = ServiceError.getStatusCode(submitObj);
                                                    if (errorCode == 260215) {
                                                        MyWalletFragment.showWithdrawBlockedDialog(getActivity());
                                                    }
                                                }
                                            }
                                            submitting = false;
                                        }
                                    });
                            // Returning skips the reset below, so submitting stays true until the
                            // submit response clears it.
                            return;
                        }
                    } else {
                        // For a failed prepare, 260215 opens the blocked-withdrawal dialog and
                        // 260211 empties the password field. Other codes show nothing.
                        int errorCode = ServiceError.getStatusCode(prepareObj);
                        if (errorCode == 260215) {
                            MyWalletFragment.showWithdrawBlockedDialog(getActivity());
                        } else if (errorCode == 260211) {
                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.getEditText().setText("");
                                }
                            });
                        }
                    }
                }
                submitting = false;
            }
        });

    }

    /**
     * Only checks that the bank card row has text. If it is empty, it shows a toast and returns
     * false.
     */
    private boolean isValid() {
        boolean valid = true;
        if (TextUtils.isEmpty(mBankCardNumber.getText().toString())) {
            AppMethods.showToast(R.string.bank_card_text_10);
            valid = false;
        }
        return valid;
    }

    /**
     * Posted to the main handler because it is also called from the hasSetPayCode response. The
     * dialog takes a masked password of at most 20 characters, with an eye toggle.
     */
    final void requestPayPassword() {
        if (isValid()) {
            AppInfo.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                    builder.setMessageResId(R.string.withdraw_cash_s_4);
                    builder.setInput(null, "", 0, InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD, R.drawable.password_eye_selector);
                    builder.setMaxLength(20);
                    final TeachDialog dialog = builder.build();
                    dialog.setRightButton(getActivity().getResources().getString(R.string.common_button_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String passWord = dialog.getInputText();
                            int length = passWord.length();


                            // A submit goes ahead only if it is not a fast repeat tap, the loading
                            // dialog is not showing and no submission is in flight.
                            if (!ClickUtil.isFastClick()
                                    && !WithdrawCashFragment.this.dialog.isShowing()
                                    && !submitting) {

                                // Set before validation, so every rejecting branch below must
                                // reset it itself.
                                submitting = true;
                                if (length > 0) {
                                    // Rules in order: the password must be non-empty, contain no
                                    // Chinese characters and be 6 to 20 characters long. For
                                    // example, "12345" is rejected as too short.
                                    if (Methods.containsChinese(passWord)) {
                                        AppMethods.showToast(getResources().getString(R.string.pay_pwd_digital_set));
                                        submitting = false;
                                        return;
                                    }
                                    if (length < 6 || length > 20) {
                                        AppMethods.showToast("支付密码输入错误");
                                        submitting = false;
                                        return;
                                    }

                                    submitWithdraw(passWord, dialog);
                                } else {
                                    AppMethods.showToast(R.string.common_toast_enter_payment_password);
                                    submitting = false;
                                    return;
                                }
                            }
                        }
                    });

                    dialog.setLeftButton(getActivity().getResources().getString(R.string.common_button_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    dialog.show();
                    // Posted after show so the dialog has a focused view to open the soft keyboard
                    // on.
                    AppInfo.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            AppMethods.showSoftInput(dialog.getCurrentFocus());
                        }
                    });
                }
            });
        }
    }

    /**
     * Defaults are remainMoney -1 and canWithdraw false. The error message is read only when
     * withdrawal is not allowed, since only that case shows it.
     */
    private void readArguments(Bundle args) {
        remainMoney = args.getDouble("remainMoney",-1);
        canWithdraw = args.getBoolean("canWithdraw",false);
        if(!canWithdraw){
            timesErrorMessage = args.getString("timesErrorMsg");
        }
    }
}
