/*
 * Binds the fragment's view fields and click handlers to views found by id, and clears those
 * fields again. inject looks up each view through the ButterKnife Finder, casts it to the field's
 * type and stores it. It then attaches one debouncing listener per clickable row, and each
 * listener forwards to one fragment method. reset nulls the six view fields so the fragment holds
 * no views, but it leaves the listeners on the views in place.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.titlebar.TitleBar;

public class PasswordManageFragment$$ViewInjector {
    /**
     * findRequiredView throws when the id is missing from obj, and the quoted text names the field
     * or method that needed the view in that failure.
     */
    public static void inject(Finder finder, PasswordManageFragment passwordManageFragment, Object obj) {
        passwordManageFragment.mPasswordManageTb = (TitleBar) finder.findRequiredView(obj, R.id.password_manage_tb,
                "field 'mPasswordManageTb'");
        passwordManageFragment.mSetPayPasswordTitle = (TextView) finder.findRequiredView(obj, R.id.set_paypassword_bt,
                "field 'mSetPayPasswordTitle'");
        passwordManageFragment.mSetPayPasswordLayout = (LinearLayout) finder.findRequiredView(obj, R.id.set_paypassword_ll,
                "field 'mSetPayPasswordLayout'");
        passwordManageFragment.mRetrievePayPasswordDivider = finder.findRequiredView(obj, R.id.retrieve_paypassword_divider,
                "field 'mRetrievePayPasswordDivider'");
        // The retrieve row is both a stored field and a click target, so it is looked up once and
        // serves both uses.
        View view = finder.findRequiredView(obj, R.id.retrieve_paypassword_ll,
                "field 'mRetrievePayPasswordLayout' and method 'clickRetrievePayPsw'");
        passwordManageFragment.mRetrievePayPasswordLayout = (LinearLayout) view;
        view.setOnClickListener(new PasswordManageFragment$$ViewInjector$1(passwordManageFragment));
        passwordManageFragment.mVersionCode = (TextView) finder.findRequiredView(obj, R.id.current_version_code_tv,
                "field 'mVersionCode'");
        // These four views are only click targets, so no field keeps them, and each listener is
        // set straight on the found view.
        finder.findRequiredView(obj, R.id.login_password_set_ll, "method 'clickLogin'").setOnClickListener(
                new PasswordManageFragment$$ViewInjector$2(passwordManageFragment));
        finder.findRequiredView(obj, R.id.bind_phone_ll, "method 'clickBindPhone'").setOnClickListener(
                new PasswordManageFragment$$ViewInjector$3(passwordManageFragment));
        finder.findRequiredView(obj, R.id.check_version_ll, "method 'onVersionClick'").setOnClickListener(
                new PasswordManageFragment$$ViewInjector$4(passwordManageFragment));
        finder.findRequiredView(obj, R.id.logout_bt, "method 'clickLogout'").setOnClickListener(
                new PasswordManageFragment$$ViewInjector$5(passwordManageFragment));
    }

    public static void reset(PasswordManageFragment passwordManageFragment) {
        passwordManageFragment.mPasswordManageTb = null;
        passwordManageFragment.mSetPayPasswordTitle = null;
        passwordManageFragment.mSetPayPasswordLayout = null;
        passwordManageFragment.mRetrievePayPasswordDivider = null;
        passwordManageFragment.mRetrievePayPasswordLayout = null;
        passwordManageFragment.mVersionCode = null;
    }
}
