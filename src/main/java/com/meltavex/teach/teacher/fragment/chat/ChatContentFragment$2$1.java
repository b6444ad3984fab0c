/*
 * Runs on the UI thread after the appointment response. It closes the dialog, then opens
 * NewSelectCourseFragment for the current chat, or shows a toast when no items came back.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Bundle;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.teacher.NewSelectCourseFragment;

class ChatContentFragment$2$1 implements Runnable {
    final ChatContentFragment$2 parent;

    ChatContentFragment$2$1(ChatContentFragment$2 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.fragment.dialog.dismiss();
        if (this.parent.fragment.pendingMessages.size() > 0) {
            Bundle bundle = new Bundle();
            // teacher_id is always set. courses and hasMore are added only when the fragment has a
            // contact; otherwise the new fragment opens with the id alone.
            bundle.putLong("teacher_id", Long.parseLong(ChatContentFragment.currentChatId));
            if (this.parent.fragment.contact != null) {
                bundle.putSerializable("courses", this.parent.fragment.pendingMessages);
                bundle.putInt("hasMore", this.parent.fragment.unreadCount);
            }
            TerminalActivity.startFragment(this.parent.fragment.getActivity(), NewSelectCourseFragment.class, bundle);
            return;
        }
        AppMethods.showToast(2131428317);
    }
}
