/*
 * Backs the red packet list. It keeps its own copy of the items, reuses row views through a holder
 * stored as the view tag, and fills each row with amount, type, deadline and status. Rows with
 * status 2 or 3 use the text_a0_18_style and show the status text after the date; every other
 * status uses the text_ff5f19_18_style.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.Date;

class RedPacketBalanceFragment$RedPacketAdapter extends BaseAdapter {
	final RedPacketBalanceFragment fragment;
	private LayoutInflater inflater;
	/**
	 * Replaced as a whole by setItems; list positions index straight into it.
	 */
	private ArrayList items;
	Context mContext;

	public RedPacketBalanceFragment$RedPacketAdapter(RedPacketBalanceFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.items = new ArrayList();
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Clearing before adding makes the adapter mirror the passed list exactly, and
	 * notifyDataSetChanged makes the ListView rebind its rows.
	 */
	public void setItems(ArrayList redPackets) {
		this.items.clear();
		this.items.addAll(redPackets);
		this.notifyDataSetChanged();
	}

	public RedPacketBalanceFragment$RedPacketItem getRedPacketItem(int position) {
		return (RedPacketBalanceFragment$RedPacketItem) this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getRedPacketItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RedPacketBalanceFragment$RedPacketAdapter$ViewHolder holder;
		// A recycled view already carries the holder set below; a new view gets a fresh holder
		// from the row layout.
		if (convertView != null) {
			holder = (RedPacketBalanceFragment$RedPacketAdapter$ViewHolder) convertView.getTag();
		}
		else {
			view = this.inflater.inflate(R.layout.red_packet_list_item, parent, false);
			holder = new RedPacketBalanceFragment$RedPacketAdapter$ViewHolder(this, view);
			view.setTag(holder);
		}

		RedPacketBalanceFragment$RedPacketItem item = this.getRedPacketItem(position);
		// Only amounts above zero get a leading plus, so 0 or a negative amount is shown without
		// one.
		if (item.remainingSum > 0) {
			holder.mRemainMoney.setText("+" + Methods.formatDecimal(item.remainingSum));
		}
		else {
			holder.mRemainMoney.setText(Methods.formatDecimal(item.remainingSum));
		}

		holder.mDescription.setText(item.redPacketType);
		if (item.status != 3 && item.status != 2) {
			holder.mRemainMoney.setTextAppearance(this.mContext, R.style.text_ff5f19_18_style);
			// deadline is taken as epoch milliseconds and shown through the fragment's shared
			// yyyy/MM/dd format.
			holder.mDeadline.setText(this.fragment.dateFormat.format(new Date(item.deadline)));
		}
		else {
			holder.mRemainMoney.setTextAppearance(this.mContext, R.style.text_a0_18_style);
			holder.mDeadline.setText(this.fragment.dateFormat.format(new Date(item.deadline)) + " " + item.statusDesc);
		}

		// A new listener is set on every bind, so a recycled row opens the item it shows now and
		// not the one it held first.
		view.setOnClickListener(new RedPacketBalanceFragment$RedPacketAdapter$1(this, item));
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// All rows share one layout, so the single holder type fits every recycled view.
		return 1;
	}
}
