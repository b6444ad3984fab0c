/*
 * Holds a voice share message: a title, a description and a link URL, set through setters that
 * return this for chaining, plus the inherited text content.
 */
package com.garreno.sharecomponent.message;

import android.graphics.Bitmap;

public class RennVoiceMessage extends RennMessage {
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
    public RennVoiceMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置标题
     */
    public RennVoiceMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置描述
     */
    public RennVoiceMessage setDescription(String description) {
        this.description = description;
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
