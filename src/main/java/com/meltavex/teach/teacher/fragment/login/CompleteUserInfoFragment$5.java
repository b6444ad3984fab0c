/*
 * Passes the row chosen in the sex dialog to setSex, where position 0 (the male_text row) sets
 * gender 0 and any other position sets gender 1.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;
import android.widget.AdapterView;

class CompleteUserInfoFragment$5 implements AdapterView.OnItemClickListener {
    CompleteUserInfoFragment$5(final CompleteUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        this.fragment.setSex(position);
    }

    final CompleteUserInfoFragment fragment;
}
