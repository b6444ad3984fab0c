/*
 * Red packet totals are loaded when the view is created and again after an add screen returns
 * RESULT_OK. Only remainMoney is drawn here; all four totals are handed to the list screen. The
 * four double fields are written by network callbacks and read by click handlers. Every write to
 * the screen is posted to the main handler and skipped once the fragment is no longer added. The
 * invitation code comes from UserInfo.getNickname() when it is set and is fetched otherwise.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.inviteTab.MyInvitedFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;

import de.greenrobot.event.EventBus;

/**
 * 我的红包: shows the red packet balance and the teacher's invitation code, and leads to the red
 * packet list, redeeming a packet code, entering an invitation code, inviting friends and the
 * friends already invited. Withdrawing moves the withdrawable part of the red packet balance into
 * the wallet. Opened from the Mine tab and from red packet messages, which both keep accounts with
 * a teacher id out.
 */
public class MyRedPacketFragment extends Fragment implements ITitleBar {

    /**
     * Request code of the add-packet and add-invite-code screens; RESULT_OK from either reloads the
     * totals.
     */
    static final int REQUEST_ADD = 1;

    TitleBar mTitleBar;

    /**
     * 红包余额
     */
    TextView mAccountTv;

    /**
     * 我的邀请码
     */
    TextView mInviteCodeTv;

    /**
     * One loading dialog is shared by requestData() and withdraw(). A successful withdraw closes
     * it and then requestData() opens it again.
     */
    Dialog dialog;

    /**
     * The four totals of /getTRedPacketInfo, handed on to the red packet list. They stay 0 until a
     * response arrives.
     */
    double remainMoney;
    double journalCount;
    double withdrawCount;
    /**
     * withdraw() tests this value and sends it as the amount.
     */
    double canWithdrawCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_red_packet, null);
        mTitleBar = (TitleBar) view.findViewById(R.id.my_red_packet_tb);
        mAccountTv = (TextView) view.findViewById(R.id.my_red_packet_account);
        mInviteCodeTv = (TextView) view.findViewById(R.id.my_invite_code);
        mTitleBar.setTitleBarListener(this);

        // The list screen gets the totals as they are at tap time. Before the first response
        // arrives, that is all four as 0.
        view.findViewById(R.id.red_packet_detail_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putDouble("remainMoney", remainMoney);
                args.putDouble("journalCount", journalCount);
                args.putDouble("withdrawCount", withdrawCount);
                args.putDouble("canWithdrawCount", canWithdrawCount);
                TerminalActivity.startFragment(getActivity(), RedPacketBalanceFragment.class, args);
            }
        });
        view.findViewById(R.id.add_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add screens share REQUEST_ADD, so onActivityResult cannot tell them apart
                // and reloads the totals after either one.
                TerminalActivity.startFragmentForResult(MyRedPacketFragment.this, AddRedPacketFragment.class, null, REQUEST_ADD);
            }
        });
        view.findViewById(R.id.add_invite_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminalActivity.startFragmentForResult(MyRedPacketFragment.this, AddInviteCodeFragment.class, null, REQUEST_ADD);
            }
        });
        view.findViewById(R.id.withdraw_red_packet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
        view.findViewById(R.id.invite_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminalActivity.startFragment(getActivity(), MyInvitedFragment.class, null);
            }
        });
        view.findViewById(R.id.my_invited_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TerminalActivity.startFragment(getActivity(), MyInvitedFriendsFragment.class, null);
            }
        });

        // Created once per view and shared by requestData() and withdraw().
        dialog = Methods.createLoadingDialog(getActivity(), "红包数据获取中...");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the current remainMoney at once, before requestData() answers. On first open that
        // is formatDecimal(0) followed by 元.
        refreshUi();
        requestData();
        // The invitation code is kept where MyInvitedFragment keeps it, so it is asked for once.
        String inviteCode = UserInfo.getInstance().getNickname();
        // An empty cache triggers a fetch. requestInviteCode() stores the result, so a later open
        // skips the request.
        if (TextUtils.isEmpty(inviteCode)) {
            requestInviteCode();
        } else {
            mInviteCodeTv.setText(getString(R.string.my_invited_invite_code, inviteCode));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the loaded totals as they are.
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }

    /**
     * Every response closes the dialog. Only a success with a "data" object changes the totals.
     */
    final void requestData() {
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.getRedPacketInfo(new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // Dismissed before parsing, so a failure or a response that is not a JSON object
                // still closes the dialog.
                Methods.dismissDialog(getActivity(), dialog);
                // On failure there is no toast: the old totals stay on screen and in the fields.
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (ServiceError.isSuccess(json)) {
                        JsonObject data = json.getJsonObject("data");
                        if (data != null) {
                            remainMoney = data.getDouble("remainMoney");
                            journalCount = data.getDouble("journalCount");
                            withdrawCount = data.getDouble("withdrawCount");
                            canWithdrawCount = data.getDouble("canWithdrawCount");
                            // Redraws only after all four fields come from the same response, so
                            // the list screen and withdraw() never mix old and new totals.
                            refreshUi();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs without the loading dialog. A failure or an empty code leaves the text as the layout
     * set it.
     */
    final void requestInviteCode() {
        ServiceProvider.getInvitationCode(new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (ServiceError.isSuccess(json)) {
                        // Here "data" holds the code as a string, unlike getRedPacketInfo, where
                        // it is an object.
                        final String inviteCode = json.getString("data");
                        if (!TextUtils.isEmpty(inviteCode)) {
                            // The code is cached before the UI post, so it is kept even if the
                            // fragment is gone by the time the response arrives.
                            UserInfo.getInstance().setNickname(inviteCode);
                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // getString needs the fragment to be attached to an activity,
                                    // so the update is skipped after detach.
                                    if (isAdded()) {
                                        mInviteCodeTv.setText(getString(R.string.my_invited_invite_code, inviteCode));
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts to the main handler, so network callbacks can call it.
     */
    final void refreshUi() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Both the network callbacks and onViewCreated call refreshUi, and the fragment
                // may already be detached when the post runs.
                if (isAdded()) {
                    mAccountTv.setText(Methods.formatDecimal(remainMoney) + "元");
                }
            }
        });
    }

    /**
     * Withdraws all of canWithdrawCount into the wallet. On success the wallet is told to refetch
     * its balance (WalletDataEvent state 2) and the totals here are reloaded.
     */
    final void withdraw() {
        // Catches 0, which is also the value before any response arrives. Example:
        // canWithdrawCount 0 shows the toast and sends no request.
        if (canWithdrawCount <= 0) {
            AppMethods.showToast("没有可以提现的金额~");
            return;
        }
        Methods.showDialog(getActivity(), dialog);
        // The whole cached canWithdrawCount is sent as one amount.
        ServiceProvider.withdrawRedPacket(canWithdrawCount, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                Methods.dismissDialog(getActivity(), dialog);
                // A failure shows nothing and leaves the totals unchanged.
                if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                    AppMethods.showToast("红包已提现到钱包余额");
                    WalletDataEvent event = new WalletDataEvent();
                    event.state = 2;
                    EventBus.getDefault().post(event);
                    // Reloads the totals, so canWithdrawCount and the balance on screen come from
                    // the server after the withdrawal.
                    requestData();
                }
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        ImageView left = TitleBarUtils.createIconView(context);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the whole activity directly.
                getActivity().finish();
            }
        });
        return left;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText("我的红包");
        return title;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {
    }
}
