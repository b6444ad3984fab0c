/*
 * Click handler for the title bar's confirm button. Once isValid passes, it MD5-hashes the first
 * password field and shows the loading dialog. It then sends the hashed password with the typed
 * verify code to the server.
 */
package com.meltavex.teach.teacher.fragment.password;

import android.view.View;

import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;

class PayPasswordSetFragment$2 implements View.OnClickListener {
    final PayPasswordSetFragment fragment;

    PayPasswordSetFragment$2(PayPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isValid()) {
            String password = fragment.mInputEdittextUp.getText().toString();
            password = Md5.toMD5(password);
            Methods.showDialog(fragment.getActivity(), fragment.dialog);
            // isRetrieve, read from the fragment arguments, selects the forget call and its
            // handler; otherwise the set call and its handler are used.
            if (fragment.isRetrieve) {
                ServiceProvider.forgetPayCode(password,
                        fragment.mVerifyCode.getText().toString(),
                        new PayPasswordSetFragment$2$1(this));
            }
            else {
                ServiceProvider.setPayCode(password,
                        fragment.mVerifyCode.getText().toString(),
                        new PayPasswordSetFragment$2$2(this));
            }
        }
    }
}
