/*
 * Caches the eight views of one list row so that GroupClassAdapter finds them once per inflated
 * row instead of on every bind. The constructor has ButterKnife fill each @InjectView field from
 * the given row view through ViewHolder$$ViewInjector.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class ViewHolder {

    @InjectView(R.id.class_price_tv)
    TextView mClassPriceTv;
    @InjectView(R.id.class_name_tv)
    TextView mClassNameTv;
    @InjectView(R.id.class_total_time_tv)
    TextView mClassTotalTimeTv;
    @InjectView(R.id.class_open_time_tv)
    TextView mClassOpenTimeTv;
    @InjectView(R.id.class_position_tv)
    TextView mClassPositionTv;
    @InjectView(R.id.class_content_rl)
    RelativeLayout mClassContentRl;
    @InjectView(R.id.look_more_info_tv)
    TextView mLookMoreInfoTv;
    @InjectView(R.id.enroll_tv)
    TextView mEnrollTv;

    /**
     * The ids in these annotations must match the layout inflated in GroupClassAdapter.getView.
     */
    ViewHolder(View parentView) {
        ButterKnife.inject(this, parentView);
    }
}
