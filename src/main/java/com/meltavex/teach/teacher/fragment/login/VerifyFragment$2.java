/*
 * Coloured clickable span in the tip text; a tap asks the server to send a new SMS code to the
 * number stored as the UserInfo ticket.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.view.View;

import com.meltavex.teach.teacher.utils.NonLineClickSpan;
import com.meltavex.teach.teacher.utils.UserInfo;

class VerifyFragment$2 extends NonLineClickSpan {
    final VerifyFragment fragment;

    VerifyFragment$2(VerifyFragment verifyFragment, int i) {
        super(i);
        this.fragment = verifyFragment;
    }

    public final void onClick(View view) {
        this.fragment.requestVerifyCode(UserInfo.getInstance().getTicket());
    }
}
