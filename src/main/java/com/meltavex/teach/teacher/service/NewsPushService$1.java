/*
 * Background task that opens the talk connection off the main thread by calling startupTalk.
 */
package com.meltavex.teach.teacher.service;

import android.os.AsyncTask;

final class NewsPushService$1 extends AsyncTask<Void, Void, Void> {
    @Override
    protected final Void doInBackground(final Void... params) {
        NewsPushService.startupTalk();
        return null;
    }
}
