package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;

/**
 * The chat screen: a TerminalActivity that always hosts ChatContentFragment. The fragment reads
 * its arguments ("chat_id", "chat_name", "chat_head_url") back from this activity's intent.
 */
public class ChatContentActivity extends TerminalActivity {

    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, ChatContentActivity.class);
        intent.putExtra(ARG_FRAGMENT_CLASS_NAME, ChatContentFragment.class.getName());
        intent.putExtra(ARG_FRAGMENT_ARGS, args);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
