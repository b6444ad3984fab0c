/*
 * Binds the three row views of an area list holder by numeric id, and reset nulls the same fields
 * so the holder drops its view references.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AreaListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, AreaListAdapter$ViewHolder paramViewHolder, Object paramObject)
    {
        // findRequiredView throws, with the quoted field name in its message, when the row has no
        // view with that id.
        paramViewHolder.mItemTv = ((TextView)paramFinder.findRequiredView(paramObject, 2131230876, "field 'mItemTv'"));
        paramViewHolder.mTip = ((ImageView)paramFinder.findRequiredView(paramObject, 2131230877, "field 'mTip'"));
        paramViewHolder.mThirdDistrict = ((TextView)paramFinder.findRequiredView(paramObject, 2131230878, "field 'mThirdDistrict'"));
    }

    public static void reset(AreaListAdapter$ViewHolder paramViewHolder)
    {
        paramViewHolder.mItemTv = null;
        paramViewHolder.mTip = null;
        paramViewHolder.mThirdDistrict = null;
    }
}
