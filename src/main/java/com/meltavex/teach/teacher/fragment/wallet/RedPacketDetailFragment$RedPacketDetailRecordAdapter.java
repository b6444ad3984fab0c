/*
 * Shows the fragment's red-packet usage records, one row per record, and reuses row views through
 * a holder stored as the view's tag. setRecords copies a new list in and notifies the list, and
 * getView formats each row's amount, type and time.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RedPacketDetailFragment$RedPacketDetailRecordAdapter extends BaseAdapter {
    final RedPacketDetailFragment fragment;
    /**
     * The adapter's own copy; setRecords replaces its contents, so later changes to the caller's
     * list do not alter the rows until the next call.
     */
    private List records;

    RedPacketDetailFragment$RedPacketDetailRecordAdapter(RedPacketDetailFragment red_packet_detail_fragment) {
        records = new ArrayList();
        fragment = red_packet_detail_fragment;
    }

    public RedPacketDetailFragment$RedPacketDetailRecord getRecord(int i) {
        return (RedPacketDetailFragment$RedPacketDetailRecord) records.get(i);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids do not follow a record across setRecords
        // calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        RedPacketDetailFragment$RedPacketDetailRecord record = (RedPacketDetailFragment$RedPacketDetailRecord) records.get(i);
        RedPacketDetailFragment$ViewHolder holder;
        // A row's first use inflates the layout and attaches a new holder as its tag; a recycled
        // row gets its holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.red_packet_detail_record_item, null);
            holder = new RedPacketDetailFragment$ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (RedPacketDetailFragment$ViewHolder) view.getTag();
        }
        String s;
        // Amounts above zero get a "+" prefix and one colour, while zero and negatives keep the
        // formatter's output and another colour; for example 5.0 shows as "+" followed by the
        // formatted 5.0.
        if (record.money > 0.0D) {
            holder.mMoney.setTextColor(fragment.getResources().getColor(R.color.color_ff5f19));
            s = "+" + Methods.formatDecimal(record.money.doubleValue());
            holder.mMoney.setText(s);
        } else {
            holder.mMoney.setTextColor(fragment.getResources().getColor(R.color.color_41ca7e));
            s = Methods.formatDecimal(record.money.doubleValue());
            holder.mMoney.setText(s);
        }
        holder.mRecordType.setText(record.recordType);
        holder.mCreateTime.setText(DateFormat.formatDate(new Date(record.createTime), "yyyy/MM/dd HH:mm"));
        return view;
    }

    public void setRecords(List list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }
}
