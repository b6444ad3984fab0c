/*
 * Callback for RSA.fetchKeys that carries the registration arguments, so submitVerify can run
 * again once keys arrive. If fetching fails, it only re-enables the Done button so the user can
 * retry.
 */
package com.meltavex.teach.teacher.fragment.login;

import com.meltavex.teach.teacher.utils.RSA;

class VerifyFragment$7 implements RSA.IInitStatusListener {
    final String pwd;
    final String code;
    final VerifyFragment fragment;
    final String nums;

    VerifyFragment$7(VerifyFragment verifyFragment, String nums, String pwd, String code) {
        this.fragment = verifyFragment;
        this.nums = nums;
        this.pwd = pwd;
        this.code = code;
    }

    public final void onInitResult(boolean success) {
        if (success) {
            this.fragment.submitVerify(this.nums, this.pwd, this.code);
        } else if (this.fragment.completeView != null) {
            this.fragment.completeView.setClickable(true);
        }
    }
}
