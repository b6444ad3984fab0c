/*
 * Holds a picture-and-text share message made of a title, a description, a link URL and a Bitmap.
 * Each is set by a setter that returns this for chaining, on top of the inherited text content.
 */
package com.garreno.sharecomponent.message;

import android.graphics.Bitmap;

/**
 * 图文类消息。
 */
public class RennImgTextMessage extends RennMessage {
    private String title;
    private String description;
    private String url;
    private Bitmap bitmap;

    /**
     * 设置主页链接
     * 
     * @param url
     *            - 链接地址
     */
    public RennImgTextMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置标题
     */
    public RennImgTextMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Like the other setters, it stores null as given and returns this.
     */
    public RennImgTextMessage setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Keeps the caller's Bitmap reference itself, so changes to that Bitmap show through this
     * message.
     */
    public RennImgTextMessage setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
