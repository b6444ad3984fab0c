/*
 * Creates chat row views and later fills them. createHolder picks a holder class from a
 * ChatItemType ordinal and returns the view that holder builds. bindItem reads a holder from the
 * view's tag and binds an item to it.
 */
package com.meltavex.teach.teacher.fragment.chat.item;

import android.content.Context;
import android.view.View;

import com.meltavex.teach.teacher.fragment.chat.ChatMessageAdapter;

public class ChatConverter {
    private Context            mContext;
    private ChatMessageAdapter chatAdapter;

    public ChatConverter(Context context, ChatMessageAdapter chatAdapter) {
        mContext = context;
        this.chatAdapter = chatAdapter;
    }

    public View createHolder(int which, boolean dir) {
        ChatItemBaseHolder holder = null;
        // which must be a valid ChatItemType ordinal, or values()[which] throws. The FROM and TO
        // variants of a type share one holder class, and dir tells the holder which side to draw.
        switch (ChatItemType.values()[which]) {
        case CHAT_ITEM_IMAGE_FROM:
        case CHAT_ITEM_IMAGE_TO:
            holder = new ChatImageHolder(chatAdapter, mContext, dir);
            break;
        case CHAT_ITEM_VOICE_FROM:
        case CHAT_ITEM_VOICE_TO:
        	holder = new ChatVoiceHolder(chatAdapter, mContext, dir);
        	break;
        case CHAT_ITEM_TEXT_FROM:
        case CHAT_ITEM_TEXT_TO:
            holder = new ChatTextHolder(chatAdapter, mContext, dir);
            break;
        case CHAT_ITEM_INFO:
            holder = new ChatWeakHolder(chatAdapter, mContext, dir);
            break;
        default:
            holder = new ChatUnknownHolder(chatAdapter, mContext, dir);
            break;
        }
        return holder.createView();
    }

    public void bindItem(ChatItem item, View view) {
        // A null view, or a view without a holder tag, is skipped without binding.
        if (view == null) {
            return;
        }
        
        ChatItemBaseHolder holder = (ChatItemBaseHolder) view.getTag();
        if (holder == null) {
            return;
        }
        
        holder.bind(item);
    }
}
