/*
 * When run, dismisses its Dialog only if it is non-null and showing; Methods.dismissDialog runs it
 * on the UI thread.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Dialog;

final class DismissDialogRunnable implements Runnable {
    final Dialog dialog;

    DismissDialogRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
