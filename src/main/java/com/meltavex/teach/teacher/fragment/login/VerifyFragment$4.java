/*
 * Done button handler. It checks the typed SMS code and the stored ticket and password, then
 * passes them to submitVerify. The button is disabled first so repeated taps cannot start a second
 * submission. Each branch that does not submit re-enables it; after a submit, the response, a
 * dialog cancel or a key-fetch failure re-enables it.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.teach.teacher.utils.UserInfo;

class VerifyFragment$4 implements View.OnClickListener {
    final VerifyFragment fragment;

    VerifyFragment$4(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    public final void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            this.fragment.completeView.setClickable(false);
            AppMethods.hideSoftInput(this.fragment.getActivity().getCurrentFocus());
            String trim = this.fragment.mVerifyEt.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                AppMethods.showToast(this.fragment.getResources().getString(2131428475), true, true);
                this.fragment.completeView.setClickable(true);
            } else if (TextUtils.isEmpty(UserInfo.getInstance().getTicket()) || TextUtils.isEmpty(UserInfo.getInstance().getPassword())) {
                this.fragment.completeView.setClickable(true);
            } else {
                this.fragment.submitVerify(UserInfo.getInstance().getTicket(), UserInfo.getInstance().getPassword(), trim);
            }
        }
    }
}
