/*
 * Fills the course chooser fragment's eight view fields: inject looks each one up by numeric id in
 * the given source, casts it to the field's type and stores it. reset sets each of those fields
 * back to null. inject must run before anything reads these fields, such as the fragment's init
 * step.
 */
package com.meltavex.teach.teacher.fragment.personal;

import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;

public class ChooseCourseFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder paramFinder, ChooseCourseFragment paramChooseCourseFragment, Object paramObject)
    {
        // findRequiredView throws, with the quoted field name in its message, if the source has no
        // view with that id, so a missing id fails at binding time rather than later.
        paramChooseCourseFragment.mTitleBar = ((TitleBar)paramFinder.findRequiredView(paramObject, 2131230864, "field 'mTitleBar'"));
        paramChooseCourseFragment.mCategoryList = ((ListView)paramFinder.findRequiredView(paramObject, 2131231036, "field 'mCategoryList'"));
        paramChooseCourseFragment.mExpandableList = ((ExpandableListView)paramFinder.findRequiredView(paramObject, 2131231038, "field 'mExpandableList'"));
        paramChooseCourseFragment.listContainer = ((LinearLayout)paramFinder.findRequiredView(paramObject, 2131231032, "field 'listContainer'"));
        // No cast here because the field is declared as a plain View.
        paramChooseCourseFragment.mVerticalDivider = paramFinder.findRequiredView(paramObject, 2131231037, "field 'mVerticalDivider'");
        paramChooseCourseFragment.mEmptyView = ((LinearLayout)paramFinder.findRequiredView(paramObject, 2131231033, "field 'mEmptyView'"));
        paramChooseCourseFragment.mEmptyTip = ((TextView)paramFinder.findRequiredView(paramObject, 2131231035, "field 'mEmptyTip'"));
        paramChooseCourseFragment.mEmptyProgress = ((ProgressBar)paramFinder.findRequiredView(paramObject, 2131231034, "field 'mEmptyProgress'"));
    }

    public static void reset(ChooseCourseFragment paramChooseCourseFragment)
    {
        paramChooseCourseFragment.mTitleBar = null;
        paramChooseCourseFragment.mCategoryList = null;
        paramChooseCourseFragment.mExpandableList = null;
        paramChooseCourseFragment.listContainer = null;
        paramChooseCourseFragment.mVerticalDivider = null;
        paramChooseCourseFragment.mEmptyView = null;
        paramChooseCourseFragment.mEmptyTip = null;
        paramChooseCourseFragment.mEmptyProgress = null;
    }
}
