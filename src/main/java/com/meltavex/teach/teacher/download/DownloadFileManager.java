/*
 * Process-wide queue of file downloads. addTask rejects a request whose filePath is already in the
 * task list. Otherwise it records a new task and hands it to a single-thread executor, so
 * downloads run one at a time in the order added. Tasks remove themselves through removeTask when
 * they end.
 */
package com.meltavex.teach.teacher.download;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFileManager {
    private static DownloadFileManager instance = null;
    /**
     * Holds DownloadTask objects, wrapped in a synchronized list because the task handlers remove
     * entries from other threads.
     */
    public List tasks = null;
    private ExecutorService executor = null;

    private DownloadFileManager() {
        executor = Executors.newSingleThreadExecutor();
        tasks = Collections.synchronizedList(new ArrayList());
    }

    public static DownloadFileManager getInstance() {
        if (instance == null)
            instance = new DownloadFileManager();
        return instance;
    }


    public void removeTask(DownloadFileManager$DownloadTask task) {
        tasks.remove(task);
    }

    public boolean addTask(DownloadFileBaseInfo info, DownloadFileListener listener) {
        if (info == null || info.filePath == null) {
            throw new NullPointerException("Input parameter should not be null");
        }

        // The duplicate check and the add share the list's lock, so two calls with the same path
        // cannot both pass the check.
        synchronized (tasks) {
            for (Object task : tasks) {
                DownloadFileManager$DownloadTask downloadTask = (DownloadFileManager$DownloadTask) task;
                if (downloadTask.info.filePath.equals(info.filePath)) {
                    return false;
                }
            }

            DownloadFileManager$DownloadTask task = new DownloadFileManager$DownloadTask(info, listener);
            tasks.add(task);
            executor.execute(task);
        }

        // listener must be non-null. onStart is called after queueing and outside the lock, so the
        // task may already be running when it fires.
        listener.onStart(info);

        return true;
    }
}
