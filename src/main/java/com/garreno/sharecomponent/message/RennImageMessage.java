/*
 * Holds an image share message, made of a title and an image URL set through chaining setters,
 * plus the text content inherited from RennMessage.
 */
package com.garreno.sharecomponent.message;

import android.graphics.Bitmap;

/**
 * 图片消息内容。
 */
public class RennImageMessage extends RennMessage {
    private String title;
    private String imageUrl;
    private String imagePath;
    private Bitmap bitmap;

    /**
     * @param url
     *            - 图片的Url
     */
    public RennImageMessage setImageUrl(String url) {
        this.imageUrl = url;
        return this;
    }

    /**
     * @param title
     *            - 图片标题
     */
    public RennImageMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }
}
