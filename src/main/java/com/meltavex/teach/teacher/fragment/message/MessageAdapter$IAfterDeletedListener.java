/*
 * Callback that MessageAdapter calls on the main thread after a message's server and local
 * deletion succeeds.
 */
package com.meltavex.teach.teacher.fragment.message;

public interface MessageAdapter$IAfterDeletedListener {
        public void onItemDeleted();
    }
