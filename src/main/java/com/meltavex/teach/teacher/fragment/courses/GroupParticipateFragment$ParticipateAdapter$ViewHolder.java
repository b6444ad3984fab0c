package com.meltavex.teach.teacher.fragment.courses;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.img.recycling.view.RoundedImageView;

/**
 * Created once per inflated row and kept in the row's tag, so recycled rows skip the view lookups.
 */
class GroupParticipateFragment$ParticipateAdapter$ViewHolder {
    @InjectView(2131231685)
    FrameLayout operateOrStatusRl;
    @InjectView(2131231686)
    Button refundBtn;
    @InjectView(2131230960)
    TextView status;
    @InjectView(2131231683)
    LinearLayout studentContentLl;
    @InjectView(2131231684)
    RoundedImageView studentIcon;
    @InjectView(2131230947)
    TextView studentName;
    final GroupParticipateFragment$ParticipateAdapter adapter;

    GroupParticipateFragment$ParticipateAdapter$ViewHolder(GroupParticipateFragment$ParticipateAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
