/*
 * Loads the latest messages of the current chat from the local database and shows them.
 * dbOperation runs the query and repairs messages left in the sending state. The list it returns
 * arrives in onDbOperationFinishInUI, which sets it on the adapter, starts
 * ChatContentFragment$HandleRRThread and scrolls to the end 100 ms later.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.SingleDao;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;
import com.meltavex.sdk.talk.models.MessageModel;

import java.util.HashMap;
import java.util.List;

class ChatContentFragment$18 extends DBInUiRequest {
    final ChatContentFragment fragment;

    ChatContentFragment$18(ChatContentFragment chatContentFragment, Object userData) {
        super(userData);
        this.fragment = chatContentFragment;
    }

    public void onHistoryLoaded(Object userData, List result) {
        this.fragment.messageAdapter.setMessages(result);
        // The thread's flag is true when contact.unreadCount is non-zero.
        new ChatContentFragment$HandleRRThread(this.fragment, this.fragment.contact.unreadCount.intValue() != 0).start();
        AppInfo.getMainHandler().postDelayed(new ChatContentFragment$18$1(this), 100);
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public Object dbOperation(Object userData) {
        return queryLastMessages(userData);
    }

    public List queryLastMessages(Object userData) {
        // Asks for the last 20 messages of the chat whose id is parsed from currentChatId.
        List messages = SingleDao.getLastMessageByUid(Long.parseLong(ChatContentFragment.currentChatId), 20);
        HashMap sendingHashMap = MessageModel.getSendingHashMap();
        int size = messages.size();
        // Only SEND_ING entries change; every other message passes through as loaded.
        for (int i = 0; i < size; i++) {
            MessageModel messageModel = (MessageModel) messages.get(i);
            if (messageModel.getStatus() == MessageStatus.SEND_ING) {
                // Messages still being sent are replaced by their live copy; otherwise they are marked as failed
                if (sendingHashMap.containsKey(messageModel.getLocalId())) {
                    messages.set(i, ((MessageModel) sendingHashMap.get(messageModel.getLocalId())).reload());
                } else {
                    messageModel.updateStatus(MessageStatus.SEND_FAILED);
                }
            }
        }
        return messages;
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public void onDbOperationFinishInUI(Object userData, Object result) {
        onHistoryLoaded(userData, (List) result);
    }
}
