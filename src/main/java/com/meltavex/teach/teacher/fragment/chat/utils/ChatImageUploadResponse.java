/*
 * Handles the server reply to a chat image upload. On success it stores the returned image URLs
 * and size on the message, saves it and then sends it. If either URL is missing or the request
 * fails, it marks the message as send-failed instead.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.text.TextUtils;

import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.net.INetRequest;

/**
 * 类功能描述：图片上传返回，修改图片地址，发送图片
 */
public class ChatImageUploadResponse extends INetResponseAdapter {

    private final MessageModel message;

    public ChatImageUploadResponse(MessageModel message) {
        this.message = message;
    }

    @Override
    public void onSuccess(INetRequest request, JsonObject responseData) {
        JsonObject data = responseData.getJsonObject("data");

        String thumbUrl = data.getString("tinyUrl");
        String originUrl = data.getString("mainUrl");
        // The getNum values are cast to int, which drops any fractional part.
        int width = (int) data.getNum("width");
        int height = (int) data.getNum("height");

        // Both URLs must be non-empty; a single missing URL is treated like a failed upload.
        if (!TextUtils.isEmpty(thumbUrl) && !TextUtils.isEmpty(originUrl)) {
            // Saved before sending, so the stored message already carries the uploaded URLs.
            message.setThumbImageUrl(thumbUrl).setImageUrl(originUrl).setImgWidth(width).setImgHeight(height).save();
            // 真实发送
            message.send(false);
        } else {
            message.updateStatus(MessageStatus.SEND_FAILED);
        }
    }

    @Override
    public void onFailure(INetRequest request, JsonObject response) {
        message.updateStatus(MessageStatus.SEND_FAILED);
    }

}
