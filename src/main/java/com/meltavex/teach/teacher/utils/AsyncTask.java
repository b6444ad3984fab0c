package com.meltavex.teach.teacher.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's own background task, so that it behaves the same on every Android version:
 * onPreExecute runs on the calling thread, doInBackground on a pool thread at background
 * priority, and then onPostExecute, or onCancelled once cancel was called, on the main thread.
 * execute runs tasks one after another; executeOnExecutor(THREAD_POOL_EXECUTOR, ...) runs them
 * side by side. A task runs once.
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "TeachAsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Runs tasks in parallel on 5 kept threads. Once 128 tasks wait, more threads are started, up
     * to 128; beyond that the oldest waiting task is dropped.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Runs tasks one at a time, in the order they were given, on THREAD_POOL_EXECUTOR's threads.
     */
    private static final Executor SERIAL_EXECUTOR = new Executor() {
        private final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        private Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        private synchronized void scheduleNext() {
            mActive = mTasks.poll();
            if (mActive != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    };

    private static Handler sMainHandler;

    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private final AtomicBoolean mExecuted = new AtomicBoolean();
    private final FutureTask<Result> mFuture;
    private Params[] mParams;

    public AsyncTask() {
        mFuture = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                return doInBackground(mParams);
            }
        }) {
            @Override
            protected void done() {
                Result result = null;
                try {
                    result = get();
                } catch (InterruptedException e) {
                    // Interrupted while waiting: finishes with no result.
                } catch (CancellationException e) {
                    // Cancelled before or while running: finishes with no result.
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()",
                            e.getCause());
                }
                postResult(result);
            }
        };
    }

    private static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private void postResult(final Result result) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
            }
        });
    }

    /**
     * Runs on the calling thread before doInBackground.
     */
    protected void onPreExecute() {
    }

    /**
     * Runs on a pool thread with the parameters given to execute, as the same array.
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * Runs on the main thread with doInBackground's result, unless the task was cancelled.
     */
    protected void onPostExecute(Result result) {
    }

    /**
     * Runs on the main thread instead of onPostExecute once the task was cancelled; result is
     * doInBackground's, or null when it never finished.
     */
    protected void onCancelled(Result result) {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Marks the task cancelled, so onCancelled replaces onPostExecute. A task not started yet
     * never runs; a running one is interrupted when mayInterruptIfRunning is true. Returns false
     * when the task had already finished.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Queues the task behind the others started with execute.
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    /**
     * Runs the task on exec, e.g. THREAD_POOL_EXECUTOR to run it beside others.
     *
     * @throws IllegalStateException when the task was started before
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (!mExecuted.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: a task can be executed only once");
        }
        onPreExecute();
        mParams = params;
        exec.execute(mFuture);
        return this;
    }
}
