/*
 * Shows a fixed list of banks for the user to pick from, with a title bar whose left icon closes
 * the screen. onCreateView binds the views, installs a bank adapter, turns pull-to-refresh off,
 * removes the dividers and fills the adapter from BankCardItem.getAllBanks. A row click sets the
 * chosen name as the result and finishes the activity.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

public class SelectBankFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_listview, null);
        ButterKnife.inject(this, rootView);
        mFragmentTb.setTitleBarListener(this);

        SelectBankFragment$BankAdapter adapter = new SelectBankFragment$BankAdapter(this, getActivity());

        mFragmentListview.setAdapter(adapter);
        mFragmentListview.setOnPullDownListener(this);
        // Refresh is switched off and the pull-down callbacks below are empty, so the bank list is
        // filled once here and never reloaded.
        mFragmentListview.setRefreshEnabled(false);
        mFragmentListview.getRefreshableView().setDivider(null);

        // Set after the adapter is attached; setBanks notifies the list, which then draws the
        // rows.
        adapter.setBanks(BankCardItem.getAllBanks());

        return rootView;
    }

    @Override
    public void onPullDownRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        ImageView leftView = TitleBarUtils.createIconView(context);
        // This listener finishes without calling setResult, so the caller receives the default
        // cancelled result and no bank.
        leftView.setOnClickListener(new SelectBankFragment$1(this));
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
        middleView.setText(R.string.select_bank);
        return middleView;
    }

}
