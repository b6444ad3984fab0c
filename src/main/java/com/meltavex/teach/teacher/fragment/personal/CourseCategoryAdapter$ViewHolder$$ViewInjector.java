/*
 * Binds a category row's layout, name text and divider to the holder by numeric id; reset nulls
 * the same three fields so the holder keeps no view references.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CourseCategoryAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, CourseCategoryAdapter$ViewHolder paramViewHolder, Object paramObject)
    {
        paramViewHolder.itemLayout = ((LinearLayout)paramFinder.findRequiredView(paramObject, 2131231630, "field 'itemLayout'"));
        paramViewHolder.itemName = ((TextView)paramFinder.findRequiredView(paramObject, 2131231632, "field 'itemName'"));
        // The divider stays a plain View, so there is no cast; a missing id makes findRequiredView
        // throw.
        paramViewHolder.itemDivider = paramFinder.findRequiredView(paramObject, 2131231629, "field 'itemDivider'");
    }

    public static void reset(CourseCategoryAdapter$ViewHolder paramViewHolder)
    {
        paramViewHolder.itemLayout = null;
        paramViewHolder.itemName = null;
        paramViewHolder.itemDivider = null;
    }
}
