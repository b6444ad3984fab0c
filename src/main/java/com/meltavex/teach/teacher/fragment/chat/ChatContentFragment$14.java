/*
 * Click listener that opens TeacherStudentFragment for the current chat, passing the chat id
 * parsed as a long under the student_id key.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;

class ChatContentFragment$14 implements View.OnClickListener {
    final ChatContentFragment fragment;

    ChatContentFragment$14(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // When there is no current chat id, the click does nothing.
        if (!TextUtils.isEmpty(ChatContentFragment.currentChatId)) {
            Bundle bundle = new Bundle();
            bundle.putLong("student_id", Long.valueOf(ChatContentFragment.currentChatId).longValue());
            TerminalActivity.startFragment(this.fragment.getActivity(), TeacherStudentFragment.class, bundle);
        }
    }
}
