/*
 * Shows one red packet: a header with its remaining amount, type and deadline taken from the
 * fragment arguments, above a pull-to-refresh list of its usage records loaded from the service.
 * onCreateView binds the views and builds the header, loading dialog and adapter, then calls
 * initData, which fills the header and starts the first load. Each load passes a response handler
 * that rebuilds records, updates the adapter on the UI thread, dismisses the dialog and ends the
 * refresh. The left title icon closes the activity.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RedPacketDetailFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    /**
     * Kept from the arguments so a pull-down reloads the same packet's records.
     */
    private long redPacketId;

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;

    TextView tvMoney, tvDesc, tvDate;
    RedPacketDetailFragment$RedPacketDetailRecordAdapter recordAdapter;
    Dialog dialog;

    /**
     * Rebuilt by the response handler on each load; the adapter takes a copy through setRecords.
     */
    List<RedPacketDetailFragment$RedPacketDetailRecord> records = new ArrayList<RedPacketDetailFragment$RedPacketDetailRecord>();

    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.inject(this, rootView);
        mFragmentTb.setTitleBarListener(this);

        headerView = inflater.inflate(R.layout.layout_red_packet_detail_header, null);
        // The header's text views are kept as fields so initData can fill them.
        tvMoney = (TextView) headerView.findViewById(R.id.tv_money);
        tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);
        tvDate = (TextView) headerView.findViewById(R.id.tv_date);
        mFragmentListview.getRefreshableView().addHeaderView(headerView);

        // Created once here and reused by every load that shows a dialog.
        dialog = Methods.createLoadingDialog(getActivity(), "红包数据获取中...");
        recordAdapter = new RedPacketDetailFragment$RedPacketDetailRecordAdapter(this);
        mFragmentListview.setAdapter(recordAdapter);
        mFragmentListview.setOnPullDownListener(this);
        // Runs last because it writes into the header views and shows the dialog created above.
        initData();

        return rootView;
    }

    private void initData() {
        Bundle intent = getArguments();
        // Without arguments the header stays empty and no load starts.
        if (null == intent) {
            return;
        }
        RedPacketBalanceFragment$RedPacketItem item = (RedPacketBalanceFragment$RedPacketItem) intent.get("red_packet_item");
        redPacketId = item.redPacketId;
        String money = Methods.formatDecimal(item.remainingSum);
        // A positive balance gets a leading "+", like the record rows; zero and below keep the
        // plain formatted value.
        if (item.remainingSum > 0) {
            tvMoney.setText("+" + money);
        } else {
            tvMoney.setText(money);
        }
        tvDesc.setText(item.redPacketType);
        // The deadline is formatted as a date only, yyyy/MM/dd, and put into the
        // red_packet_deadline string.
        tvDate.setText(getString(R.string.red_packet_deadline, DateFormat.formatDate(new Date(item.deadline),
                "yyyy/MM/dd")));
        loadRecords(redPacketId, false);
    }

    /**
     * 获取此红包的记录
     */
    private void loadRecords(long redPacketId, final boolean isPullDown) {
        // Only non-pull-down loads show the dialog; the handler dismisses it after every response
        // either way.
        if (!isPullDown) {
            Methods.showDialog(getActivity(), dialog);
        }
        ServiceProvider.getRedPacketUsedInfo(redPacketId, new RedPacketDetailFragment$1(this));
    }

    @Override
    public void onPullDownRefresh() {
        // Reloads the same packet with isPullDown true, so no dialog is shown.
        loadRecords(redPacketId, true);
    }

    /**
     * Empty, so a load-more request from the list has no effect.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 刷新结束
     */
    final void onRefreshDone() {
        // Posted to the main handler so refreshComplete runs on the main thread, whichever thread
        // the response arrived on.
        AppInfo.getMainHandler().post(new RedPacketDetailFragment$2(this));
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        leftView.setOnClickListener(new RedPacketDetailFragment$3(this));
        return leftView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup container) {

    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup container) {

    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        TextView middleView = TitleBarUtils.createTitleTextView(context);
        middleView.setText(R.string.red_packet_detail);
        return middleView;
    }

}
