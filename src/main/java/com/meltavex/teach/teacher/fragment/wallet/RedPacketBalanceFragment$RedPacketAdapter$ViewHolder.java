package com.meltavex.teach.teacher.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Caches one row's text views. It is stored as the row's tag so that recycled rows skip the
 * lookups.
 */
class RedPacketBalanceFragment$RedPacketAdapter$ViewHolder {
	@InjectView(value=2131231708) TextView mRemainMoney;
	@InjectView(value=2131231709) TextView mDescription;
	@InjectView(value=2131231710) TextView mDeadline;
	final RedPacketBalanceFragment$RedPacketAdapter adapter;

	RedPacketBalanceFragment$RedPacketAdapter$ViewHolder(RedPacketBalanceFragment$RedPacketAdapter adapter, View root) {
		super();
		this.adapter = adapter;
		ButterKnife.inject(this, root);
	}
}
