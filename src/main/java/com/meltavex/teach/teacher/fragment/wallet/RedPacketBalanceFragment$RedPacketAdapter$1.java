/*
 * Row click handler that opens the red packet detail screen for the row's item and passes the item
 * as a serializable argument.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.os.Bundle;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;

class RedPacketBalanceFragment$RedPacketAdapter$1 implements View.OnClickListener {
	final RedPacketBalanceFragment$RedPacketAdapter adapter;
	final RedPacketBalanceFragment$RedPacketItem item;

	RedPacketBalanceFragment$RedPacketAdapter$1(RedPacketBalanceFragment$RedPacketAdapter adapter, RedPacketBalanceFragment$RedPacketItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		// The detail fragment must read this same key; the item can go into the Bundle because
		// RedPacketItem is Serializable.
		args.putSerializable("red_packet_item", this.item);
		TerminalActivity.startFragment(this.adapter.mContext, RedPacketDetailFragment.class, args);
	}
}
