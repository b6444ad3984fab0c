/*
 * Refund button listener, set only on fromType 2 rows whose detailStatus is 10. It builds a
 * TeachDialog with the refund title and message. The right button leads to refundParticipant and
 * the left to cancelRefund.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.view.TeachDialog;

class GroupParticipateFragment$ParticipateAdapter$3 implements View.OnClickListener {
    final GroupParticipateFragment$ParticipateAdapter adapter;
    final PariticipateItem item;

    GroupParticipateFragment$ParticipateAdapter$3(GroupParticipateFragment$ParticipateAdapter adapter, PariticipateItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity serves as the dialog's context.
        TeachDialog.Builder builder = new TeachDialog.Builder(adapter.fragment.getActivity());
        builder.setTitleResId(R.string.refund_title);
        builder.setMessageResId(R.string.refund_text);
        TeachDialog confirmDialog = builder.build();
        // The dialog is handed to its own button listener so that listener can dismiss it before
        // the refund request starts.
        confirmDialog.setRightButton(adapter.fragment.getString(R.string.camera_album_ok), new GroupParticipateFragment$ParticipateAdapter$3$1(this, confirmDialog));
        confirmDialog.setLeftButton(adapter.fragment.getString(R.string.cancel), new GroupParticipateFragment$ParticipateAdapter$3$2(this));
        confirmDialog.show();
    }
}
