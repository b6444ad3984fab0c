/*
 * Callback that receives AudioMediaBinder service events as an integer code plus text.
 */
package com.meltavex.teach.teacher.service;

public interface AudioMediaBinder$OnServiceBinderListener {
    public void onServiceEvent(int events, String event);
}
