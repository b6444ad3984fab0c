/*
 * Holds share text parsed from JSON in a two-level tree: the microblog and wechat blocks, each
 * with shareApp, shareHomepage and shareOrg entries. Constructors build every node up front, so
 * loadFromJson only fills fields, and a null object at any level leaves existing values as they
 * are.
 */
package com.meltavex.teach.android.share;

import com.meltavex.teach.teacher.json.JsonObject;

/**
 * 说明：分享的基本内容
 */
public class ShareInfoData {

    /**
     * 微博分享
     */
    public ShareInfo microblogShareInfo;

    /**
     * 微信分享
     */
    public ShareInfo wechatShareInfo;

    /**
     * Both blocks are created here so loadFromJson can call into them without null checks.
     */
    public ShareInfoData() {
        this.microblogShareInfo = new ShareInfo();
        this.wechatShareInfo = new ShareInfo();
    }

    public void loadFromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            this.microblogShareInfo.loadFromJson(jsonObject.getJsonObject("microblog"));
            this.wechatShareInfo.loadFromJson(jsonObject.getJsonObject("wechat"));
        }
    }

    /**
     * An inner class, so each instance is tied to the ShareInfoData that creates it.
     */
    public class ShareInfo {

        /**
         * 应用
         */
        public BasicShareInfo shareApp;

        /**
         * 个人主页
         */
        public BasicShareInfo shareHomepage;

        /**
         * 机构
         */
        public BasicShareInfo shareOrg;

        public ShareInfo() {
            this.shareApp = new BasicShareInfo();
            this.shareHomepage = new BasicShareInfo();
            this.shareOrg = new BasicShareInfo();
        }

        public void loadFromJson(JsonObject jsonObject) {
            if (jsonObject != null) {
                this.shareApp.loadFromJson(jsonObject.getJsonObject("shareApp"));
                this.shareHomepage.loadFromJson(jsonObject.getJsonObject("shareHomepage"));
                this.shareOrg.loadFromJson(jsonObject.getJsonObject("shareOrg"));
            }
        }

    }

    public class BasicShareInfo {

        /**
         * title
         */
        public String title;

        /**
         * content
         */
        public String content;

        /**
         * h5Url
         */
        public String h5Url;

        /**
         * 文案
         */
        public String copywriting;

        /**
         * copywriting starts as an empty string, while title, content and h5Url stay null until
         * loaded.
         */
        public BasicShareInfo() {
            this.copywriting = "";
        }

        /**
         * Only keys that are present overwrite fields, so a partial object keeps earlier values;
         * the JSON key is lowercase h5url for the h5Url field. Example: {"title":"T"} sets title
         * to T and leaves content, h5Url and copywriting unchanged.
         */
        public void loadFromJson(JsonObject jsonObject) {
            if (jsonObject != null) {
                if (jsonObject.containsKey("title")) {
                    this.title = jsonObject.getString("title");
                }

                if (jsonObject.containsKey("content")) {
                    this.content = jsonObject.getString("content");
                }

                if (jsonObject.containsKey("h5url")) {
                    this.h5Url = jsonObject.getString("h5url");
                }

                if (jsonObject.containsKey("copywriting")) {
                    this.copywriting = jsonObject.getString("copywriting");
                }
            }
        }

    }

}
