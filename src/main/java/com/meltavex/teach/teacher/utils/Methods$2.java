package com.meltavex.teach.teacher.utils;

import android.content.DialogInterface;

import com.meltavex.teach.teacher.net.http.HttpProviderWrapper;

/**
 * Stops the pending HTTP requests when the loading dialog is cancelled.
 */
final class CancelRequestListener implements DialogInterface.OnCancelListener {

    /**
     * Holds no state, so one listener type serves every loading dialog.
     */
    CancelRequestListener() {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpProviderWrapper.getInstance().stop();
    }
}
