/*
 * Shows a teacher's wallet balance above a paged, pull-to-refresh list of account history records.
 * onCreate queries the stored records (newest first) and shows them with the cached balance JSON;
 * onViewCreated then shows a loading dialog and requests the balance and page 0 from the server.
 * Page responses reuse stored records by id, queue new ones in pendingSaveList for a background
 * save, and post list and header updates to the main handler. isRefresh decides whether a page
 * replaces or extends accountDetails. The title bar's withdraw button checks eligibility with the
 * server before opening the withdraw screen.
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

import com.activeandroid.query.Select;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.AccountDetailModel;
import com.meltavex.teach.teacher.fragment.message.MessagesNotificationManager;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.JsonFileUtil;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AccountBalanceFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    private View rootView;
    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;
    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;
    /**
     * Withdraw button built in createRightView; refreshBalanceView shows or hides it together with
     * the balance layout.
     */
    TextView titleActionView;

    /**
     * List header holding the balance layout and the empty layout, only one of which is visible at
     * a time.
     */
    private View headerView;
    LinearLayout balanceLayout;
    LinearLayout emptyLayout;
    TextView balanceText;
    AccountDetailAdapter adapter;
    /**
     * Latest known balance, taken from the cached wallet JSON in onAccountDetailsLoaded or from
     * the server in loadBalance; the withdraw button only proceeds when it is above zero.
     */
    double remainMoney;
    /**
     * Used both as the request page size and as the end-of-data test in notifyPageLoaded;
     * onLoadMore also derives the next page index from it.
     */
    private final int pageSize = 20;
    ArrayList<AccountDetailModel> accountDetails = new ArrayList<AccountDetailModel>();
    /**
     * Records parsed from the server that had no stored copy; savePendingDetails writes them and
     * empties the list once the save finishes.
     */
    ArrayList<AccountDetailModel> pendingSaveList = new ArrayList<AccountDetailModel>();
    Dialog dialog;
    /**
     * When true, the next page response clears accountDetails before adding rows. It starts true
     * so the first server page replaces the records loaded from the database, and finishLoading
     * sets it back to false.
     */
    boolean isRefresh = true;
    /**
     * Static flag set true in onResume and false in onPause, so other code can check whether this
     * screen is showing.
     */
    public static boolean isForeground = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created in onCreate, which runs before this method, so setAdapter below
        // receives an existing adapter. The header is added before setAdapter, an order older
        // ListView versions require.
        rootView = inflater.inflate(R.layout.fragment_layout, null);
        ButterKnife.inject(this, rootView);
        mFragmentTb.setTitleBarListener(this);
        // Needed for onEventMainThread to receive WalletDataEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        headerView = inflater.inflate(R.layout.fragment_balance_header, null);
        balanceLayout = (LinearLayout) headerView.findViewById(R.id.balance_layout);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.empty_layout);
        balanceText = (TextView) headerView.findViewById(R.id.account_balance);

        mFragmentListview.getRefreshableView().addHeaderView(headerView);

        dialog = Methods.createLoadingDialog(getActivity(), "账户余额数据获取中...");

        mFragmentListview.setAdapter(adapter);
        mFragmentListview.setOnPullDownListener(this);
        mFragmentListview.getRefreshableView().setDivider(null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only state 2 triggers a full reload of balance and first page; any other state is ignored.
     */
    public void onEventMainThread(WalletDataEvent event) {
        if (event.state == 2) {
            onPullDownRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both requests run at the same time and each response dismisses the dialog, so whichever
        // answers first hides it.
        Methods.showDialog(getActivity(), dialog);
        loadBalance();
        loadPage(0);
    }


    /**
     * Returns the stored record when one exists with this id, without updating it from the JSON,
     * so stored values win. Otherwise it builds a new model (changedMoney maps to changeMoney,
     * account to remainMoney) and queues it for saving.
     */
    final AccountDetailModel parseAccountDetail(JsonObject obj) {
        long id = obj.getNum("id");
        AccountDetailModel accountDetail = AccountDetailModel.findById(id);
        if (accountDetail == null) {
            accountDetail = new AccountDetailModel();
            accountDetail.accountDetailId = id;
            accountDetail.operateType = (int) obj.getNum("operateType");
            accountDetail.operateTypeName = obj.getString("operateTypeName");
            accountDetail.createTime = obj.getString("createTime");
            accountDetail.changeMoney = obj.getDouble("changedMoney");
            accountDetail.remainMoney = obj.getDouble("account");
            accountDetail.payType = (int) obj.getNum("payType");
            accountDetail.payTypeName = obj.getString("payTypeName");
            accountDetail.modeType = (int) obj.getNum("modeType");
            accountDetail.modeTypeName = obj.getString("modeTypeName");
            pendingSaveList.add(accountDetail);
        }
        return accountDetail;
    }

    /**
     * Requests one page of pageSize records. Page 0 also refreshes the header visibility.
     * finishLoading runs for any JSON object response, success or not, but a non-object response
     * leaves the refresh and load-more indicators running.
     */
    private void loadPage(final int page) {
        final INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                int size = 0;
                Methods.dismissDialog(getActivity(), dialog);
                if (response instanceof JsonObject) {
                    JsonObject object = (JsonObject) response;
                    if (ServiceError.isSuccess(object)) {
                        // Set by pull-down refresh and at startup; after a refresh, load-more
                        // pages append instead.
                        if (isRefresh) {
                            accountDetails.clear();
                        }
                        JsonArray jsonArray = object.getJsonArray("data");
                        // Missing or empty data leaves size at 0, so notifyPageLoaded turns auto
                        // load-more off.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                JsonObject obj = (JsonObject) jsonArray.get(i);
                                AccountDetailModel detail = parseAccountDetail(obj);
                                accountDetails.add(detail);
                            }
                            if (pendingSaveList.size() > 0) {
                                savePendingDetails();
                            }
                        }
                        // Header visibility depends on whether the list is empty, which is known
                        // once the first page is in.
                        if (page == 0) {
                            refreshBalanceView();
                        }
                        notifyPageLoaded(size);
                    }
                    finishLoading();
                }
            }

        };

        ServiceProvider.getWalletDetail(page, pageSize, response);
    }

    /**
     * A page shorter than pageSize means there are no more pages. For example, 20 rows keep auto
     * load-more on, while 7 rows turn it off; a final page of exactly 20 leaves it on until the
     * next request returns 0 rows.
     */
    final void notifyPageLoaded(final int size) {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(accountDetails);
                if (size < pageSize) {
                    mFragmentListview.disableAutoLoadMore();
                } else {
                    mFragmentListview.enableAutoLoadMore();
                }
            }
        });
    }

    /**
     * Posted to the main handler like the other UI updates; stops both the pull-down and load-more
     * indicators.
     */
    final void finishLoading() {
        AppInfo.getMainHandler().post(new Runnable() {
            public void run() {
                isRefresh = false;
                mFragmentListview.refreshComplete();
                mFragmentListview.finishLoadMore();
            }
        });
    }

    @Override
    public void onPullDownRefresh() {
        // Set before the requests so the page 0 response replaces the list instead of appending to
        // it.
        isRefresh = true;
        loadBalance();
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // Zero-based page index from the rows already held; for example 40 rows give 40 / 20 =
        // page 2, the third page.
        int page = accountDetails.size() / pageSize;
        loadPage(page);
    }

    /**
     * On success, stores the account value in remainMoney and caches the data JSON, which
     * onAccountDetailsLoaded reads on the next start. It then posts the balance text to the main
     * handler.
     */
    private void loadBalance() {
        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                Methods.dismissDialog(getActivity(), dialog);
                if (response instanceof JsonObject) {
                    JsonObject object = (JsonObject) response;
                    if (ServiceError.isSuccess(object)) {
                        JsonObject data = object.getJsonObject("data");
                        if (data != null) {
                            remainMoney = data.getDouble("account");
                            JsonFileUtil.saveJson(JsonFileUtil.JsonCacheType.walletInfoType, data);

                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // getString needs an attached fragment, so the update is
                                    // dropped if the fragment was removed before the post ran.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    balanceText.setText(getString(R.string.account_balance, Methods.formatDecimal(remainMoney)));
                                }
                            });
                        }
                    }
                }
            }
        };

        ServiceProvider.getTeacherWallet(response);
    }

    /**
     * Shows the balance and the withdraw button when there is any history or a positive balance.
     * Otherwise only the empty layout shows. titleActionView is assigned in createRightView.
     */
    final void refreshBalanceView() {
        // Posted because it is called from network callbacks; the isAdded check skips the update
        // once the fragment is detached.
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if ((accountDetails != null && accountDetails.size() > 0) || remainMoney > 0) {
                    balanceText.setText(getString(R.string.account_balance, Methods.formatDecimal(remainMoney)));
                    balanceLayout.setVisibility(View.VISIBLE);
                    titleActionView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    balanceLayout.setVisibility(View.GONE);
                    titleActionView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Saves each queued model inside a BusinessDBRequest; the queue is cleared in
     * onDbOperationFinish after all saves have run.
     */
    final void savePendingDetails() {
        BusinessDBRequest savePendings = new BusinessDBRequest(null) {
            @Override
            public Object dbOperation(Object params) {
                for (AccountDetailModel model : pendingSaveList) {
                    model.save();
                }
                return null;
            }

            @Override
            public void onDbOperationFinish(Object params, Object result) {
                pendingSaveList.clear();
            }
        };
        BusinessDBEvent.sendDbRequest(savePendings);
    }

    /**
     * Back icon that finishes the hosting activity.
     */
    @Override
    public View createLeftView(Context c, ViewGroup parent) {
        ImageView leftShowing = TitleBarUtils.createIconView(c);
        leftShowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return leftShowing;
    }

    @Override
    public View createCenterView(Context c, ViewGroup parent) {
        TextView titleView = TitleBarUtils.createTitleTextView(c);
        titleView.setText(R.string.my_account_balance);
        return titleView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public View createRightView(Context c, ViewGroup parent) {
        // Kept in a field so refreshBalanceView can toggle its visibility.
        titleActionView = TitleBarUtils.createButton(getActivity(), getResources().getString(R.string.withdraw_button));
        titleActionView.setTextColor(getResources().getColor(R.color.ui_color_yellow_active_text));
        titleActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A teacher id above zero gets a dialog using the no-right-to-withdraw message
                // instead of the withdraw flow.
                if (UserInfo.getInstance().getTeacherId() > 0) {
                    TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                    builder.setMessageResId(R.string.no_right_to_withdraw_toast);
                    final TeachDialog dialog = builder.build();
                    dialog.setConfirmButton(getActivity().getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (remainMoney > 0) {
                    // Asks the server beforeWithdraw. A blocked amount above zero shows the
                    // blocked dialog; otherwise WithdrawCashFragment opens with the balance and a
                    // canWithdraw flag.
                    INetResponse response = new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request, JsonValue response) {
                            if (response instanceof JsonObject) {
                                JsonObject object = (JsonObject) response;
                                if (ServiceError.isSuccess(object)) {
                                    JsonObject data = object.getJsonObject("data");
                                    if (data == null) {
                                        return;
                                    }
                                    double blocked = data != null ? data.getDouble("blocked") : 0;
                                    if (blocked <= 0) {
                                        // Zero or fewer remaining times still open the withdraw
                                        // screen, but with canWithdraw false and the server's
                                        // timesErrorMsg to show.
                                        int times = (int) data.getNum("times");
                                        Bundle bundle = new Bundle();
                                        bundle.putDouble("remainMoney", remainMoney);
                                        if (times <= 0) {
                                            bundle.putBoolean("canWithdraw", false);
                                            bundle.putString("timesErrorMsg", data.getString("timesErrorMsg"));

                                        } else {
                                            bundle.putBoolean("canWithdraw", true);
                                        }
                                        TerminalActivity.startFragment(getActivity(), WithdrawCashFragment.class, bundle);
                                    } else {
                                        MyWalletFragment.showWithdrawBlockedDialog(getActivity());
                                    }
                                }
                            }
                        }
                    };
                    ServiceProvider.beforeWithdraw(response);
                } else {
                    // Reached when the balance is zero or negative.
                    AppMethods.showToast("没有可以提现的金额哦~");
                }
            }
        });
        return titleActionView;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public void onPause() {
        super.onPause();

        isForeground = false;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the app's system notification whenever this screen comes to the front.
        MessagesNotificationManager.getInstance().cancelSystemNotification();

        isForeground = true;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onCreateView can hand it to the list.
        adapter = new AccountDetailAdapter(AccountBalanceFragment.this, getActivity());
        // Loads stored records through the business DB queue; the result reaches
        // onAccountDetailsLoaded through onDbOperationFinishInUI.
        BusinessDBInUiRequest request = new BusinessDBInUiRequest(null) {
            @Override
            public Object dbOperation(Object params) {
                return queryAccountDetails(params);
            }

            @Override
            public void onDbOperationFinishInUI(Object params, Object result) {
                onAccountDetailsLoaded(params, (List<AccountDetailModel>) result);
            }
        };
        BusinessDBEvent.sendDbRequest(request);
    }

    public List queryAccountDetails(Object params) {
        // Every stored record, sorted by the create_time column, newest first.
        return new Select().from(AccountDetailModel.class).orderBy("create_time DESC").execute();
    }

    /**
     * Replaces the list with the stored records and restores remainMoney from the cached wallet
     * JSON. With no cache, remainMoney keeps its current value (0 on first start). Both are shown
     * before any server data arrives.
     */
    public void onAccountDetailsLoaded(Object params, List<AccountDetailModel> result) {
        accountDetails.clear();
        accountDetails.addAll(result);
        adapter.setItems(accountDetails);
        JsonValue value = JsonFileUtil.loadJson(JsonFileUtil.JsonCacheType.walletInfoType);
        if (value != null) {
            JsonObject data = (JsonObject) value;
            remainMoney = data.getDouble("account");
        }
        refreshBalanceView();
    }
}
