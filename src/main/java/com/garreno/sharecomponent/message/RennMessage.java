/*
 * Base of the share message types, holding only an optional text content that starts as null.
 */
package com.garreno.sharecomponent.message;

/**
 * 分享消息，所有消息类型的父类。
 */
public class RennMessage {
    private String content = null;

    /**
     * 设置分享内容，可以为null
     * 
     * @param content
     *            - 分享内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
