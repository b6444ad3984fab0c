/*
 * When run, shows its Dialog unless it is null or already showing; Methods.showDialog runs it on
 * the UI thread.
 */
package com.meltavex.teach.teacher.utils;

import android.app.Dialog;

final class ShowDialogRunnable implements Runnable {
    final Dialog dialog;

    ShowDialogRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

    }
}
