/*
 * Left button of the refund dialog. It calls cancelRefund, which sends rejectRefund for the row's
 * studentId and purchaseId.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;

class GroupParticipateFragment$ParticipateAdapter$3$2 implements View.OnClickListener {
    final GroupParticipateFragment$ParticipateAdapter$3 outer;

    GroupParticipateFragment$ParticipateAdapter$3$2(GroupParticipateFragment$ParticipateAdapter$3 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.adapter.cancelRefund(outer.item.studentId, outer.item.purchaseId);
    }
}
