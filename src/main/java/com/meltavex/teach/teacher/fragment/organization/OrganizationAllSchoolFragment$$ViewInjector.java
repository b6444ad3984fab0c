/*
 * Binds the fragment's pull-to-refresh list and title bar by id from a source, and reset clears
 * both fields. The quoted text names the field in the error raised when an id is missing.
 */
package com.meltavex.teach.teacher.fragment.organization;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class OrganizationAllSchoolFragment$$ViewInjector {
    public static void inject(Finder finder, final OrganizationAllSchoolFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (RenrenPullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) view;
    }

    public static void reset(OrganizationAllSchoolFragment target) {
        target.mListView = null;
        target.mTitleBar = null;
    }
}
