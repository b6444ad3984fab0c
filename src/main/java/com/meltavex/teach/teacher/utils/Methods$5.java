/*
 * Shows its stored message as a toast through AppMethods; Methods.showErrorMessage posts it to the
 * main handler.
 */
package com.meltavex.teach.teacher.utils;

import com.meltavex.mobile.android.utils.AppMethods;

final class ShowErrorRunnable implements Runnable {
    ShowErrorRunnable(String msg) {
        message = msg;
    }

    final String message;

    @Override
    public final void run() {
        AppMethods.showToast(message);
    }
}
