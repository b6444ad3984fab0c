/*
 * When the loading dialog is cancelled, stops pending HTTP work and makes the Done button
 * clickable again, since the submit click had disabled it.
 */
package com.meltavex.teach.teacher.fragment.login;

import android.content.DialogInterface;

import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;

class VerifyFragment$1 implements DialogInterface.OnCancelListener {
    final VerifyFragment fragment;

    VerifyFragment$1(VerifyFragment verifyFragment) {
        this.fragment = verifyFragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        HttpProviderWrapper.getInstance().stop();
        this.fragment.completeView.setClickable(true);
    }
}
