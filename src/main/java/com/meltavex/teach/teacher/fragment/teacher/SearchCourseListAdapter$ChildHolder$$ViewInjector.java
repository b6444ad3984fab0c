/*
 * Binds the child holder's gridView field to the InnerGridView in the child row and sets it back
 * to null in reset. A missing view makes findRequiredView throw, so the child row layout must
 * contain the grid.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.view.InnerGridView;

public class SearchCourseListAdapter$ChildHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder,
            SearchCourseListAdapter$ChildHolder holder,
            Object source) {
        holder.gridView = ((InnerGridView) finder.findRequiredView(
                source, 2131231628, "field 'gridView'"));
    }

    public static void reset(SearchCourseListAdapter$ChildHolder holder) {
        holder.gridView = null;
    }

}
