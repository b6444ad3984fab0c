/*
 * Caches an area row's name text, tip icon and sub-district text; the constructor injects them
 * from the row view once, so getView can reuse the holder.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

class AreaListAdapter$ViewHolder
{

    @InjectView(R.id.item_tv)
    TextView mItemTv;

    @InjectView(R.id.tip)
    ImageView mTip;

    @InjectView(R.id.third_district)
    TextView mThirdDistrict;

    AreaListAdapter$ViewHolder(View view)
    {
        ButterKnife.inject(this, view);
    }
}
