/*
 * Binds the two required views of OrganizationPhotoFragment by id from the inflated source into
 * its fields, and reset clears both fields back to null.
 */
package com.meltavex.teach.teacher.fragment.organization;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;

public class OrganizationPhotoFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final OrganizationPhotoFragment host, Object source)
    {
        // ButterKnife's findRequiredView throws if the id is missing from source, and the quoted
        // field name is put into that error message.
        host.mFragmentListView = (RenrenPullToRefreshListView) finder.findRequiredView(source, R.id.account_honor_list_view, "field 'mFragmentListView'");
        host.agencyPhotoTitle = (TitleBar) finder.findRequiredView(source, R.id.agency_photo_title, "field 'agencyPhotoTitle'");
    }

    public static void reset(OrganizationPhotoFragment host)
    {
        host.mFragmentListView = null;
        host.agencyPhotoTitle = null;
    }
}
