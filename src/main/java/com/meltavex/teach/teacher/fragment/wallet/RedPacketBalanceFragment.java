/*
 * Shows a red packet balance screen: a header with four totals taken from the fragment arguments,
 * above a paged pull-to-refresh list that is loaded from the server 20 items at a time. loadPage
 * sends the request, and the reply handler fills redPacketItems and then hands the UI work to the
 * main thread through notifyDataLoaded and finishPullRefresh. isFirstPage decides whether a reply
 * replaces or extends the list: a pull-down sets it and the post-reply runnable clears it. The
 * fragment also supplies the title bar's back icon and its title.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 红包收益详情
 *
 */
public class RedPacketBalanceFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.layout_normal_title_fragment_title_bar)
    TitleBar mFragmentTb;

    @InjectView(R.id.red_packet_list_fragment_list)
    RenrenPullToRefreshListView mFragmentListview;

    /**
     * Used by the adapter to format each row's deadline.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private double remainMoney;

    private double journalCount;

    private double withdrawCount;

    private double canWithdrawCount;
    /**
     * True while the next reply should replace the list instead of appending to it; it starts true
     * for the first load.
     */
    boolean isFirstPage = true;
    /**
     * Gathers every loaded page, and its size also fixes the next page number in onLoadMore.
     */
    ArrayList redPacketItems = new ArrayList();
    /**
     * Shown by loadPage before each request and dismissed by the reply handler.
     */
    Dialog dialog;

    private TextView remainMoneyView;

    private TextView journalCountView;

    private TextView withdrawCountView;

    private TextView canWithdrawCountView;

    RedPacketBalanceFragment$RedPacketAdapter adapter;


    /**
     * If the fragment is detached, getActivity() returns null and the list update is skipped.
     * newDataCount is the server's hasMore value.
     */
    final void notifyDataLoaded(int newDataCount) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new RedPacketBalanceFragment$2(this, newDataCount));
    }


    /**
     * page is zero-based, and the page size of 20 must match the divisor in onLoadMore.
     */
    private void loadPage(int page) {
        Methods.showDialog(getActivity(), dialog);
        ServiceProvider.getAllRedPackets(page, 20, new RedPacketBalanceFragment$1(this));
    }

    /**
     * Called after both successful and failed replies, so the spinner and footer stop either way.
     */
    final void finishPullRefresh() {
        AppInfo.getMainHandler().post(new RedPacketBalanceFragment$4(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.red_packet_balance_fragment, null);
        ButterKnife.inject(this, v);

        // The title bar then asks this fragment for its left, center and right views.
        mFragmentTb.setTitleBarListener(this);
        adapter = new RedPacketBalanceFragment$RedPacketAdapter(this, getActivity());
        dialog = Methods.createLoadingDialog(getActivity(), "账户余额数据获取中...");

        // The header is added before setAdapter, which older ListView versions require.
        View headerView = inflater.inflate(R.layout.red_packet_detail_header_view, null);
        remainMoneyView = (TextView) headerView.findViewById(R.id.red_packet_detail_header_remainMoney);
        journalCountView = (TextView) headerView.findViewById(R.id.red_packet_detail_header_journals);
        withdrawCountView = (TextView) headerView.findViewById(R.id.red_packet_detail_header_withdraw);
        canWithdrawCountView = (TextView) headerView.findViewById(R.id.red_packet_detail_header_canwithdraw);
        mFragmentListview.getRefreshableView().addHeaderView(headerView);
        mFragmentListview.setAdapter(adapter);
        mFragmentListview.setOnPullDownListener(this);
        mFragmentListview.getRefreshableView().setDivider(null);

        // Without arguments all four totals stay 0, and getDouble also gives 0 for any missing
        // key.
        Bundle args = getArguments();
        if (args != null) {
            remainMoney = args.getDouble("remainMoney");
            journalCount = args.getDouble("journalCount");
            withdrawCount = args.getDouble("withdrawCount");
            canWithdrawCount = args.getDouble("canWithdrawCount");
        }
        setRemainMoneyText(remainMoney);
        journalCountView.setText(getString(R.string.red_packet_detail_journalCount, Methods.formatDecimal(journalCount)));
        withdrawCountView.setText(getString(R.string.red_packet_detail_withdraw, Methods.formatDecimal(withdrawCount)));
        canWithdrawCountView.setText(getString(R.string.red_packet_detail_canWithdraw, Methods.formatDecimal(canWithdrawCount)));

        dialog = Methods.createLoadingDialog(getActivity(), getString(R.string.db_init_loading_message));
        // Starts with page 0 while isFirstPage is still true, so the first reply fills an empty
        // list.
        loadPage(0);

        return v;
    }

    private void setRemainMoneyText(double remainMoney) {
        String text = getString(R.string.red_packet_detail_remainMoney, Methods.formatDecimal(remainMoney));
        SpannableString ss = new SpannableString(text);
        // Characters from index 4 up to the last are drawn at 22dp and the last one at 16dp; for a
        // 10-character text, indices 4 to 8 get 22dp and index 9 gets 16dp. The text needs at
        // least 5 characters, or setSpan fails because the start would come after the end.
        ss.setSpan(new AbsoluteSizeSpan(AppMethods.dpToPx(22)), 4, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(AppMethods.dpToPx(16)), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainMoneyView.setText(ss);
    }

    @Override
    public View createLeftView(Context context, ViewGroup titleBarContainer) {
        ImageView backBtn = TitleBarUtils.createIconView(context);
        backBtn.setOnClickListener(new RedPacketBalanceFragment$3(this));
        return backBtn;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBarContainer) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText(R.string.red_packet_detail_title);
        return title;
    }

    @Override
    public View createRightView(Context context, ViewGroup titleBarContainer) {
        // No right view, so the title bar shows nothing there.
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBarContainer) {
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBarContainer) {
    }

    @Override
    public void onPullDownRefresh() {
        // Setting the flag back makes the reply to page 0 clear the old items before adding new
        // ones.
        isFirstPage = true;
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        // The next zero-based page comes from the item count: 40 items give page 2 and 45 items
        // also give page 2, so a short last page is requested again.
        loadPage(redPacketItems.size() / 20);
    }
}
