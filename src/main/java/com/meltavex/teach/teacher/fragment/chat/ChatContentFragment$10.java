/*
 * Touch listener for the message list that hides the publisher panel and the soft keyboard on any
 * touch. Returning false leaves the event to the list's own handling, so scrolling still works.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mobile.android.utils.AppMethods;

class ChatContentFragment$10 implements View.OnTouchListener
{
    final ChatContentFragment fragment;

     ChatContentFragment$10(ChatContentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        fragment.mChatPublisherLayout.setVisibility(View.GONE);
        AppMethods.hideSoftInput(fragment.mChatEditView);
        return false;
    }
}
