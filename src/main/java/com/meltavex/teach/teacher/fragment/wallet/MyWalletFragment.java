/*
 * Shows a wallet summary of balance and bank-card count, filling it first from a cached JSON file
 * and then from a server request. It also opens the balance, bank-card and withdraw screens on
 * click. onCreateView binds views, registers for events and builds the loading dialog, and
 * onViewCreated then calls loadCache, which always ends in requestData. balance, totalMoney and
 * cardCount are shared state written by the cache, the server response and WalletDataEvent, and
 * refreshUi posts their display to the main thread. Withdrawal first runs a pre-check request
 * whose data picks between the withdraw screen and a blocked-funds dialog.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

public class MyWalletFragment extends Fragment implements ITitleBar {

    /**
     * 页面title
     */
    @InjectView(R.id.my_wallet_tb)
    TitleBar mMyWalletTb;

    /**
     * 余额
     */
    @InjectView(R.id.wallet_account_balance_tv)
    TextView mAccountBalance;

    /**
     * 银行卡张数
     */
    @InjectView(R.id.wallet_bank_card_number_tv)
    TextView mBankCardNumber;

    /**
     * 提现分割线
     */
    @InjectView(R.id.view_divider)
    View withdrawDivider;

    /**
     * 银行卡
     */
    @InjectView(R.id.add_bank_card_layout)
    LinearLayout bankCardLayout;

    /**
     * Built in onCreateView and handed to Methods.showDialog and dismissDialog around the wallet
     * request.
     */
    Dialog dialog;

    /**
     * 卡张数
     */
    int cardCount = 0;

    /**
     * 金额
     */
    double balance;

    double totalMoney;


    /**
     * Cached values are shown at once so the screen has figures while the request runs;
     * requestData is called whether or not a cache exists, and the cast assumes the cached value
     * is an object.
     */
    private void loadCache() {
        JsonValue jsonValue = JsonFileUtil.loadJson(JsonFileUtil.JsonCacheType.walletInfoType);
        if (jsonValue != null) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            balance = jsonObject.getDouble("account");
            totalMoney = jsonObject.getDouble("totalMoney");
            cardCount = (int) jsonObject.getNum("cardNums");
            refreshUi();
        }
        requestData();
    }

    private void requestData() {
        // 数据请求中...
        Methods.showDialog(getActivity(), dialog);

        // The dialog is dismissed on any response before its shape is checked. Only a successful
        // reply with a "data" object updates the fields and overwrites the cache.
        ServiceProvider.getTeacherWallet(new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // 数据加载完成
                Methods.dismissDialog(getActivity(), dialog);
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(jsonObject)) {
                        jsonObject = jsonObject.getJsonObject("data");
                        if (jsonObject != null) {
                            balance = jsonObject.getDouble("account");
                            totalMoney = jsonObject.getDouble("totalMoney");
                            cardCount = (int) jsonObject.getNum("cardNums");
                            refreshUi();

                            // 缓存到文件
                            JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.walletInfoType, jsonObject);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posting to the main handler lets network callbacks call this from any thread. The fields are
     * read when the runnable runs, so the newest values are shown.
     */
    final void refreshUi() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mAccountBalance.setText(Methods.formatDecimal(balance) + "元");
                // The card count is passed as the format argument of has_bank_card_count.
                mBankCardNumber.setText(getString(R.string.has_bank_card_count, cardCount));
            }
        });
    }

    /**
     * 显示存在冻结金额的提示框
     *
     * @param context
     */
    public static void showWithdrawBlockedDialog(final Context context) {
        // Static and posted to the main handler so that a network callback can raise the dialog
        // with whatever context the caller supplies.
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                TeachDialog.Builder builder = new TeachDialog.Builder(context);
                builder.setMessageResId(2131427710);
                final TeachDialog dialog = builder.build();
                dialog.setConfirmButton(context.getResources().getString(2131427981), new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @OnClick(R.id.wallet_account_balance_layout)
    void clickAccountBalance() {
        // Opens the balance screen with no arguments.
        TerminalActivity.startFragment(getActivity(), AccountBalanceFragment.class, null);
    }

    /**
     * 增加银行卡
     */
    @OnClick(R.id.add_bank_card_layout)
    void clickAddCard() {
        TerminalActivity.startFragment(getActivity(), MyBankCardFragment.class, null);
    }

    /**
     * 余额提现
     */
    @OnClick(R.id.wallet_balance_withdraw_layout)
    void clickBalanceWithdraw() {
        // A positive teacher id always gets a message dialog and no request is sent; only the
        // other branch can reach the withdraw screen.
        if (UserInfo.getInstance().getTeacherId() > 0) {
            // 老师提现 无效
            TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
            builder.setMessageResId(R.string.ceshi_mess_18);
            final TeachDialog dialog = builder.build();
            dialog.setConfirmButton(getActivity().getResources().getString(2131427981), new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // This checks the last known balance from cache or server. Zero or less shows a toast
            // without contacting the server.
            if (balance > 0.0) {
                ServiceProvider.beforeWithdraw(new INetResponse() {
                    @Override
                    public void onResponse(INetRequest req, JsonValue response) {
                        if (response instanceof JsonObject) {
                            JsonObject json = (JsonObject) response;
                            if (ServiceError.isSuccess(json)) {
                                json = json.getJsonObject("data");
                                // A missing "data" object gives nothing to act on, so the
                                // response is ignored.
                                if (json == null) {
                                    return;
                                }
                                double blocked = 0;
                                if (json != null) {
                                    blocked = json.getDouble("blocked");
                                }

                                // 没有冻结中的金额才可提现
                                if (blocked <= 0) {
                                    // Times is narrowed to int. With times 0 the screen still
                                    // opens, but with canWithdraw false and the server's
                                    // timesErrorMsg; with times 2 canWithdraw is true.
                                    int times = (int) json.getNum("times");
                                    Bundle data = new Bundle();
                                    // The withdraw screen receives the balance this fragment
                                    // currently holds, not a value from the pre-check.
                                    data.putDouble("remainMoney", balance);
                                    if (times <= 0) {
                                        data.putBoolean("canWithdraw", false);
                                        data.putString("timesErrorMsg", json.getString("timesErrorMsg"));
                                    } else {
                                        data.putBoolean("canWithdraw", true);
                                    }

                                    TerminalActivity.startFragment(getActivity(), WithdrawCashFragment.class, data);
                                } else {
                                    showWithdrawBlockedDialog(getActivity());
                                }

                            }
                        }
                    }
                });
            } else {
                AppMethods.showToast("没有可以提现的金额~");
            }

        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        // The back icon finishes the hosting activity rather than popping this fragment.
        ImageView left = TitleBarUtils.createIconView(context);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return left;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText(2131427957);
        return title;
    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // No right-side view is supplied, and the attach callbacks below do nothing.
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBar) {

    }

    @Override
    public void onRightViewAttached(ViewGroup titleBar) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_wallet, null);
        ButterKnife.inject(this, view);
        // The title bar calls back into this fragment through ITitleBar for its left, center and
        // right views.
        mMyWalletTb.setTitleBarListener(this);

        // Registration here pairs with unregister in onDestroy, so onEventMainThread receives
        // WalletDataEvent only between them.
        EventBus.getDefault().register(this);

        dialog = Methods.createLoadingDialog(getActivity(), "钱包数据获取中...");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Calls cancel on the shared wrapper instance when the fragment is destroyed.
        HttpProviderWrapper.getInstance().cancel();
    }

    // 事件处理
    public void onEventMainThread(WalletDataEvent event) {
        // State 0 adds a card, state 1 removes one but never below zero, and state 2 reloads from
        // the server; other states are ignored. For example, with cardCount 0 a state-1 event
        // leaves it at 0 and skips the redraw.
        if (event.state == 0) {
            // 添加银行卡
            cardCount++;
            refreshUi();
        } else if (event.state == 1) {
            // 删除银行卡
            if (cardCount > 0) {
                cardCount--;
                refreshUi();
            }
        } else if (event.state == 2) {
            // 刷新余额
            requestData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after injection in onCreateView, so the bound fields exist. For a positive teacher
        // id the divider and bank-card entry are hidden, which matches the withdraw refusal in
        // clickBalanceWithdraw.
        loadCache();
        if (UserInfo.getInstance().getTeacherId() > 0) {
            withdrawDivider.setVisibility(View.GONE);
            bankCardLayout.setVisibility(View.GONE);
        }
    }
}
