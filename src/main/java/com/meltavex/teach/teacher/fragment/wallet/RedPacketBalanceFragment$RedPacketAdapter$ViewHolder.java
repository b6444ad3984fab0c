/*
 * Holds the text views of one inflated list row, so recycled rows skip the view lookups.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class RedPacketBalanceFragment$RedPacketAdapter$ViewHolder {
	@InjectView(value=R.id.remain_money) TextView mRemainMoney;
	@InjectView(value=R.id.description) TextView mDescription;
	@InjectView(value=R.id.deadline) TextView mDeadline;
	final RedPacketBalanceFragment$RedPacketAdapter adapter;

	RedPacketBalanceFragment$RedPacketAdapter$ViewHolder(RedPacketBalanceFragment$RedPacketAdapter adapter, View root) {
		super();
		this.adapter = adapter;
		// Injection fills the three fields from root during construction, so the holder is ready
		// as soon as the adapter stores it as the row's tag.
		ButterKnife.inject(this, root);
	}
}
