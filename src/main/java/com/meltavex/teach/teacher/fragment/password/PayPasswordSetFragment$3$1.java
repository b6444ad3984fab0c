/*
 * Posted to the UI thread when the SMS verify request fails; it cancels the running countdown on
 * the verify-code view.
 */
package com.meltavex.teach.teacher.fragment.password;

class PayPasswordSetFragment$3$1 implements Runnable {
    final PayPasswordSetFragment$3 parent;

    PayPasswordSetFragment$3$1(PayPasswordSetFragment$3 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.mGetVerifyCodeBtn.cancel();
    }
}
