/*
 * Binds the fragment's view fields to views in an inflated layout and unbinds them again. inject
 * looks up six views by numeric id and casts each to its field's type. It also sends the
 * verify-code button's clicks to the fragment through the debouncing listener. reset nulls the
 * same six fields so the fragment no longer holds the views.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.view.CountDownTextView;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;

public class BindPhoneNumberForThirdPartyFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, BindPhoneNumberForThirdPartyFragment target, Object source)
    {
        // findRequiredView fails with the quoted description when a view is absent, so every id
        // here must exist in the layout passed as source.
        target.mPayPhoneSetTb = (TitleBar)finder.findRequiredView(source, 2131231016, "field 'mPayPhoneSetTb'");
        target.mInputNewPhone = (EditTextWithClearButton)finder.findRequiredView(source, 2131231017, "field 'mInputNewPhone'");
        target.mVerifyCode = (EditTextWithClearButton)finder.findRequiredView(source, 2131231018, "field 'mVerifyCode'");
        View view = finder.findRequiredView(source, 2131231019, "field 'mGetVerifyCodeBtn' and method 'clickGetVerifyCodeBtn'");
        target.mGetVerifyCodeBtn = (CountDownTextView)view;
        // The listener goes on the same view object that was just stored as the countdown button,
        // so the button that counts down is also the one that takes the click.
        view.setOnClickListener(new BindPhoneNumberForThirdPartyFragment$$ViewInjector$1(target));
        target.mLoginPassword = (EditTextWithClearButton)finder.findRequiredView(source, 2131231021, "field 'mLoginPassword'");
        target.setLoginPasswordLayout = (LinearLayout)finder.findRequiredView(source, 2131231020, "field 'setLoginPasswordLayout'");
    }

    /**
     * Clears exactly the fields inject sets; a field added to inject needs a matching line here.
     */
    public static void reset(BindPhoneNumberForThirdPartyFragment target)
    {
        target.mPayPhoneSetTb = null;
        target.mInputNewPhone = null;
        target.mVerifyCode = null;
        target.mGetVerifyCodeBtn = null;
        target.mLoginPassword = null;
        target.setLoginPasswordLayout = null;
    }

}
