/*
 * Holds the widgets of one participant row so that getView can rebind a recycled row without
 * searching its view tree again. The constructor injects all six fields from the row view, and
 * getView stores the holder as that view's tag.
 */
package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;
import com.meltavex.teach.teacher.R;

class GroupParticipateFragment$ParticipateAdapter$ViewHolder {
    /**
     * Container whose visibility bindViewHolder switches by fromType.
     */
    @InjectView(R.id.operate_or_status_rl)
    FrameLayout operateOrStatusRl;
    @InjectView(R.id.refund_btn)
    Button refundBtn;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.student_content_ll)
    LinearLayout studentContentLl;
    @InjectView(R.id.student_icon)
    RoundedImageView studentIcon;
    @InjectView(R.id.student_name)
    TextView studentName;
    final GroupParticipateFragment$ParticipateAdapter adapter;

    GroupParticipateFragment$ParticipateAdapter$ViewHolder(GroupParticipateFragment$ParticipateAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
