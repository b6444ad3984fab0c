/*
 * Response handler for one download task. It stores progress on the task and forwards it to the
 * task's listener. On completion or failure it reports the outcome and removes the task from the
 * manager's list, after which the same file path can be queued again.
 */
package com.meltavex.teach.teacher.download;

import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.teach.teacher.utils.Methods;

import java.io.File;

class DownloadFileManager$DownloadTask$1 extends FileHttpResponseHandler {

    final DownloadFileManager$DownloadTask task;

    DownloadFileManager$DownloadTask$1(DownloadFileManager$DownloadTask downloadtask) {
        super();
        task = downloadtask;
    }

    @Override
    public void onFailure(Throwable e, File file) {
        super.onFailure(e, file);

        if (task.listener != null) {
            task.listener.onError(task.info);
        }
        DownloadFileManager.getInstance().removeTask(task.self);
    }

    @Override
    public void onDownloadComplete(File file) {

    	// The transfer writes to filePath plus .tmp. That file is copied to the final path and
    	// then deleted before the null check, so this step runs even when file is null.
    	Methods.copyFile(task.info.filePath+".tmp", task.info.filePath, true);
    	Methods.deleteRecursively(new File(task.info.filePath+".tmp"));
    	
        // A null file removes the task without calling onFinish or onError on the listener.
        if (file == null) {
            DownloadFileManager.getInstance().removeTask(task.self);
        } else {
            if (task.listener != null) {
                task.listener.onFinish(task.info);
            }
            DownloadFileManager.getInstance().removeTask(task.self);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onProgress(int progress, int total) {
        // The last progress is stored on the task before the listener hears of it.
        task.progress = progress;
        if (task.listener != null) {
            task.listener.onProgress(task.info, progress, total);
        }
    }
}
