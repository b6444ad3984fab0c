package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Caches one district row's views in the row's tag, so they are looked up only once.
 */
class AreaListAdapter$ViewHolder
{

    @InjectView(2131230876)
    TextView mItemTv;

    @InjectView(2131230877)
    ImageView mTip;

    @InjectView(2131230878)
    TextView mThirdDistrict;

    AreaListAdapter$ViewHolder(View paramView)
    {
        ButterKnife.inject(this, paramView);
    }
}
