package com.meltavex.teach.teacher.utils;

/**
 * The app's background task: the platform's AsyncTask under the name the screens import.
 * onPreExecute runs on the calling thread, doInBackground on a pool thread, and then
 * onPostExecute, or onCancelled once cancel was called, on the main thread. execute runs tasks
 * one after another; executeOnExecutor(THREAD_POOL_EXECUTOR, ...) runs them side by side.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
