/*
 * Answers the downloader's question whether the request is still wanted by reading the task's
 * active flag, which the task sets to true when it is built.
 */
package com.meltavex.teach.teacher.download;

import com.meltavex.newnet.IRequestHost;

class DownloadFileManager$DownloadTask$2 implements IRequestHost {

    final DownloadFileManager$DownloadTask task;

    DownloadFileManager$DownloadTask$2(DownloadFileManager$DownloadTask downloadtask) {
        task = downloadtask;
    }

    @Override
    public boolean isActive() {
        return task.active;
    }
}
