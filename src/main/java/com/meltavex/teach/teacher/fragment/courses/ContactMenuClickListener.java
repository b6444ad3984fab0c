/*
 * Shows the contact menu when the title bar's right button is tapped. It loads the labels from the
 * contact_details_item array and lists them in a TeachDialog, sending taps to
 * ContactItemClickListener, whose position numbers follow that array's order.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.TeachDialog;

class ContactMenuClickListener implements View.OnClickListener {
    final GroupAppointDetailFragment fragment;
    
    ContactMenuClickListener(GroupAppointDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] items = fragment.getActivity().getResources()
                .getStringArray(R.array.contact_details_item);
        new TeachDialog.Builder(fragment.getActivity())
                .setListItems(items, new ContactItemClickListener(this))
                .setSingleButtonMode(false).build().show();
    }
}
