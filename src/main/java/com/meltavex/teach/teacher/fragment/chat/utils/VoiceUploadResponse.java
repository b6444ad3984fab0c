/*
 * Completes sending a voice message once its audio upload answers. On success it reads
 * data.voiceUrl: an empty or missing URL marks the message SEND_FAILED, otherwise the URL is
 * attached and the message is sent. A failed upload also marks it SEND_FAILED.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.text.TextUtils;

import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetRequest;

public class VoiceUploadResponse extends INetResponseAdapter {

    private final MessageModel message;

    public VoiceUploadResponse(MessageModel message) {
        this.message = message;
    }

    @Override
    public void onSuccess(INetRequest iNetRequest, JsonObject jsonObject) {
        String voiceUrl = jsonObject.getJsonObject("data").getString("voiceUrl");
        if (TextUtils.isEmpty(voiceUrl)) {
            // 发送失败
            message.updateStatus(MessageStatus.SEND_FAILED);
        } else {
            // 上传成功，发送消息
            message.setVoiceUrl(voiceUrl);
            // Sent only after voiceUrl is set, so the outgoing message carries the uploaded
            // address.
            message.send(false);
        }
    }

    @Override
    public void onFailure(INetRequest iNetRequest, JsonObject jsonObject) {
        // 发送失败
        message.updateStatus(MessageStatus.SEND_FAILED);
    }
}
