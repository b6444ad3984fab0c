/*
 * Lists the selectable banks, one row each with an icon and a name, and reuses rows through a
 * holder stored as the view's tag. setBanks copies a new list in and refreshes the list; getView
 * binds each row and attaches a click listener that returns that row's bank name.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.R;

import java.util.ArrayList;

class SelectBankFragment$BankAdapter extends BaseAdapter {
    final SelectBankFragment fragment;
    private ArrayList banks;
    private LayoutInflater inflater;

    public SelectBankFragment$BankAdapter(SelectBankFragment selectbankfragment, Context context) {
        banks = new ArrayList();
        fragment = selectbankfragment;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs for new and recycled rows alike, so every bind installs a fresh click listener; the
     * listener reads the name from the holder when clicked, which is the bank bound last.
     */
    private void bindView(View view, SelectBankFragment$BankAdapter$ViewHolder holder, int i) {
        BankCardItem bankcarditem = getBank(i);
        LoadOptions loadoptions = new LoadOptions();
        loadoptions.failResId = 2130837811;
        loadoptions.loadingResId = 2130837811;
        // The icon is applied as the view's background from the item's resource id.
        holder.mBankIcon.setBackgroundResource(bankcarditem.bankIconResId);
        holder.mBankName.setText(bankcarditem.bankName);
        view.setOnClickListener(new SelectBankFragment$BankAdapter$1(this, holder));
    }

    public void setBanks(ArrayList arraylist) {
        banks.clear();
        banks.addAll(arraylist);
        notifyDataSetChanged();
    }

    public BankCardItem getBank(int i) {
        return (BankCardItem) banks.get(i);
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int i) {
        return getBank(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        SelectBankFragment$BankAdapter$ViewHolder holder;
        if (view != null) {
            holder = (SelectBankFragment$BankAdapter$ViewHolder) view.getTag();
        } else {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it, since the list attaches rows itself.
            view = inflater.inflate(R.layout.select_bank_list_item, viewgroup, false);
            holder = new SelectBankFragment$BankAdapter$ViewHolder(this, view);
            view.setTag(holder);
        }
        bindView(view, holder, i);
        return view;
    }
}
