/*
 * Binds the fragment's title bar and pull-to-refresh list from its root view by id. reset nulls
 * both fields, so the fragment stops referring to those views.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import android.view.View;
import butterknife.ButterKnife.Finder;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

/**
 * Binds the view fields and click methods of MyAllGroupClassFragment by id, as ButterKnife generates it.
 */
public class MyAllGroupClassFragment$$ViewInjector {
    /**
     * Both ids must be present in source. The casts tie the fields to TitleBar and
     * RenrenPullToRefreshListView, so changing the view type in the layout breaks inject.
     */
    public static void inject(Finder finder, final MyAllGroupClassFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_all_group_class_tb, "field 'mMyAllGroupClassTb'");
        target.mMyAllGroupClassTb = (TitleBar) view;
        view = finder.findRequiredView(source, R.id.my_all_group_class_rprlv, "field 'mMyAllGroupClassRprlv'");
        target.mMyAllGroupClassRprlv = (RenrenPullToRefreshListView) view;
    }

    public static void reset(MyAllGroupClassFragment target) {
        target.mMyAllGroupClassTb = null;
        target.mMyAllGroupClassRprlv = null;
    }
}
