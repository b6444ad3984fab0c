/*
 * Click handler for the title bar's complete button. Once isValid passes, it shows the loading
 * dialog and picks the request by the password layout's visibility. If the layout is visible it
 * sends registerThirdPartyAccount with the MD5 of the typed password; if hidden it sends
 * bindThirdPartyAccount with no password. Each reply goes to its own handler, which dismisses the
 * dialog.
 */
package com.meltavex.teach.teacher.fragment.otherappauthlogin;

import android.view.View;

import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;

class BindPhoneNumberForThirdPartyFragment$2 implements View.OnClickListener
{
    BindPhoneNumberForThirdPartyFragment$2(BindPhoneNumberForThirdPartyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.isValid()) {
            Methods.showDialog(fragment.getActivity(), fragment.dialog);
                // This visibility is set by the checkPhoneNumber reply, so the path taken follows
                // the last phone check; before any check, the layout's starting visibility
                // decides.
                if (fragment.setLoginPasswordLayout.getVisibility() == View.VISIBLE) {
                    ServiceProvider.registerThirdPartyAccount(fragment.mInputNewPhone.getText().toString(),
                            Md5.toMD5(fragment.mLoginPassword.getText().toString()), fragment.mVerifyCode.getText().toString(),
                            fragment.loginType, fragment.accessToken, fragment.openId, 2, new BindPhoneNumberForThirdPartyFragment$2$1(this));
            } else {
                ServiceProvider.bindThirdPartyAccount(fragment.mInputNewPhone.getText().toString(),
                        fragment.mVerifyCode.getText().toString(), fragment.loginType, fragment.accessToken, fragment.openId, 2,
                        new BindPhoneNumberForThirdPartyFragment$2$2(this));
            }
        }
    }

    final BindPhoneNumberForThirdPartyFragment fragment;

}
