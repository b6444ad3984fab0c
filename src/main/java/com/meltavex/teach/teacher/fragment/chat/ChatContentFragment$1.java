/*
 * Builds a text message for the current chat inside a database request and, once the request is
 * done, appends the message to the fragment's list. dbOperation produces the MessageModel.
 * onDbOperationFinishInUI receives that object back as a plain Object, casts it, and hands it to
 * the adapter's addAndScroll.
 */
package com.meltavex.teach.teacher.fragment.chat;

import com.meltavex.sdk.talk.actions.MessageUtils;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;
import com.meltavex.sdk.talk.models.MessageModel;

class ChatContentFragment$1 extends DBInUiRequest {
   final ChatContentFragment fragment;
   final String content;

   ChatContentFragment$1(ChatContentFragment fragment, Object request, String content) {
      super(request);
      this.fragment = fragment;
      this.content = content;
   }

   public MessageModel buildMessage(Object request) {
      // Long.parseLong throws NumberFormatException if the static currentChatId is empty or not
      // numeric.
      MessageModel message = MessageUtils.buildMessageHistory(Long.parseLong(ChatContentFragment.currentChatId), content, MessageType.C_TEXT);
      message.send(false);
      return message;
   }

   @Override
   public Object dbOperation(Object request) {
      return buildMessage(request);
   }

   @Override
   public void onDbOperationFinishInUI(Object request, Object result) {
      onMessageBuilt(request, (MessageModel)result);
   }

   public void onMessageBuilt(Object request, MessageModel model) {
      fragment.messageAdapter.addAndScroll(model);
   }
}
