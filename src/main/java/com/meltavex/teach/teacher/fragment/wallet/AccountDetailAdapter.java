/*
 * Adapts a list of AccountDetailModel records to rows of the balance history list. setItems copies
 * the given list into items and notifies the view. getView reuses rows through a tagged
 * AccountDetailViewHolder, and bindView fills in each row's title, time, signed amount and
 * remaining balance, and makes the row open AccountDetailFragment for its record.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.module.AccountDetailModel;
import com.meltavex.teach.teacher.utils.Methods;

import java.util.ArrayList;

class AccountDetailAdapter extends BaseAdapter {

    final AccountBalanceFragment fragment;

    /**
     * The adapter's own copy; changes to the fragment's list only show after the next setItems
     * call.
     */
    private ArrayList items;

    private LayoutInflater inflater;

    Context mContext;

    public AccountDetailAdapter(AccountBalanceFragment fragment, Context context) {
        items = new ArrayList();
        this.fragment = fragment;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    private void bindView(AccountDetailViewHolder holder, int position) {
        final AccountDetailModel model = getItemAt(position);
        holder.mAccountDetailTitle.setText(model.operateTypeName);
        holder.mAccountDetailTime.setText(model.createTime);
        // A positive amount gets a "+" prefix, and bolding starts at index 1 so the sign stays
        // plain; for example 12.5 shows "+" followed by the bold formatted number. Zero is bold
        // from index 0, and a negative amount is bold from index 1, leaving the first character of
        // the formatted text plain.
        if (model.changeMoney > 0) {
            SpannableString sb = new SpannableString("+" + Methods.formatDecimal(model.changeMoney));
            sb.setSpan(new StyleSpan(Typeface.BOLD), 1, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mAccountDetailCash.setText(sb);
        } else if (model.changeMoney == 0) {
            SpannableString sb = new SpannableString(Methods.formatDecimal(model.changeMoney));
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mAccountDetailCash.setText(sb);
        } else {
            SpannableString sb = new SpannableString(Methods.formatDecimal(model.changeMoney));
            sb.setSpan(new StyleSpan(Typeface.BOLD), 1, sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mAccountDetailCash.setText(sb);
        }
        holder.mAccountDetailBalance.setText("余额" + Methods.formatDecimal(model.remainMoney));
        // Set again on each bind because rows are reused; the listener captures the model for this
        // position.
        holder.mAccountBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("accountDetailRecord", model);
                TerminalActivity.startFragment(mContext, AccountDetailFragment.class, bundle);
            }
        });
    }

    /**
     * Clears first, so the list shown always matches the argument exactly.
     */
    public void setItems(ArrayList result) {
        items.clear();
        items.addAll(result);
        notifyDataSetChanged();
    }

    public AccountDetailModel getItemAt(int position) {
        return (AccountDetailModel) items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id; the id is not the record's accountDetailId.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AccountDetailViewHolder holder;
        // A recycled row already carries its holder as the tag, which is set below when the row is
        // first inflated.
        if (convertView != null) {
            holder = (AccountDetailViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.account_balance_list_item, parent, false);
            holder = new AccountDetailViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        bindView(holder, position);

        return convertView;
    }

    /**
     * All rows share one layout, so recycled views always fit.
     */
    public int getViewTypeCount() {
        return 1;
    }
}
