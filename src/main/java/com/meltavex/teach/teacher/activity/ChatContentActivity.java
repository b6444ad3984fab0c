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
        Intent intent = getIntent(context, ChatContentFragment.class, args)
                .setClass(context, ChatContentActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
