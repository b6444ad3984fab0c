/*
 * Sends an image from a local path as a chat message. In dbOperation the message is built, its
 * size is read from the file, it is saved and its upload is started. The saved model then arrives
 * in onDbOperationFinishInUI, which adds it to the adapter and scrolls the list to the end. The
 * constructor passes the image path as the request's user data, and both callbacks cast it back to
 * String.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.graphics.BitmapFactory;

import com.meltavex.sdk.talk.actions.MessageUtils;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.fragment.chat.utils.ChatImageUploadResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ImageUtil;
import com.meltavex.teach.teacher.utils.Methods;

class ChatContentFragment$23 extends DBInUiRequest {
    final ChatContentFragment fragment;

    ChatContentFragment$23(ChatContentFragment chatContentFragment, String imagePath) {
        super(imagePath);
        this.fragment = chatContentFragment;
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public Object dbOperation(Object userData) {
        return buildImageMessage((String) userData);
    }

    @Override // com.meltavex.sdk.talk.eventhandler.DBInUiRequest
    public void onDbOperationFinishInUI(Object userData, Object message) {
        onImageMessageSaved((String) userData, (MessageModel) message);
    }

    public void onImageMessageSaved(String filePath, MessageModel history) {
        this.fragment.messageAdapter.addAndScroll(history);
        this.fragment.messageListView.smoothScrollToPosition(this.fragment.messageListView.getCount() - 1);
    }

    public MessageModel buildImageMessage(String imagePath) {
        // The message text is a fixed placeholder and the type is C_IMG, for the chat whose id is
        // parsed from currentChatId.
        MessageModel history = MessageUtils.buildMessageHistory(Long.parseLong(ChatContentFragment.currentChatId), "[\u56fe\u7247]", MessageType.C_IMG);
        BitmapFactory.Options options = ImageUtil.getImageOptions(imagePath);
        history.setLocalImageUrl(imagePath).setImgHeight(options.outHeight).setImgWidth(options.outWidth).save();
        // The upload sends compressed bytes, while the saved message keeps the original path and
        // dimensions; ChatImageUploadResponse holds the same model.
        ServiceProvider.uploadImage(imagePath, Methods.getCompressedImageBytes(imagePath), 4, new ChatImageUploadResponse(history));
        return history;
    }
}
