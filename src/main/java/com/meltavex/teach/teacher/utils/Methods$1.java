/*
 * Smoothly scrolls the ListView stored in its field back to the first row.
 */
package com.meltavex.teach.teacher.utils;

import android.widget.ListView;

/**
 * 回到头部
 *
 */
final class ScrollToTopRunnable implements Runnable {

    ListView listView;

    @Override
    public void run() {
        listView.smoothScrollToPosition(0);
    }
}
