/*
 * Row click listener that returns the chosen bank: the name is read back from the row's text view,
 * put under "bankName" in an Intent, set as an OK result, and the activity finishes.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectBankFragment$BankAdapter$1 implements View.OnClickListener {
    final SelectBankFragment$BankAdapter adapter;
    final SelectBankFragment$BankAdapter$ViewHolder holder;

    SelectBankFragment$BankAdapter$1(SelectBankFragment$BankAdapter bankAdapter, SelectBankFragment$BankAdapter$ViewHolder viewHolder) {
        adapter = bankAdapter;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("bankName", holder.mBankName.getText().toString());
        adapter.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        adapter.fragment.getActivity().finish();
    }
}
