/*
 * Confirm button of the refund dialog. It dismisses the dialog before calling refundParticipant
 * with the row's studentId and purchaseId, which shows the loading dialog and reloads the list on
 * success.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

import com.meltavex.teach.teacher.view.TeachDialog;

class GroupParticipateFragment$ParticipateAdapter$3$1 implements View.OnClickListener {
    final GroupParticipateFragment$ParticipateAdapter$3 outer;
    final TeachDialog confirmDialog;

    GroupParticipateFragment$ParticipateAdapter$3$1(GroupParticipateFragment$ParticipateAdapter$3 outer, TeachDialog confirmDialog) {
        this.outer = outer;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
        outer.adapter.refundParticipant(outer.item.studentId, outer.item.purchaseId);
    }
}
