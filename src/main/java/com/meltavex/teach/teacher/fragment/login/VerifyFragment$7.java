package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.utils.RSA;

class VerifyFragment$7 implements RSA.IInitStatusListener {
    final String pwd;
    final String code;
    final VerifyFragment fragment;
    final String nums;

    VerifyFragment$7(VerifyFragment verifyFragment, String str, String str2, String str3) {
        this.fragment = verifyFragment;
        this.nums = str;
        this.pwd = str2;
        this.code = str3;
    }

    public final void onInitResult(boolean z) {
        if (z) {
            this.fragment.submitVerify(this.nums, this.pwd, this.code);
        } else if (this.fragment.completeView != null) {
            this.fragment.completeView.setClickable(true);
        }
    }
}
