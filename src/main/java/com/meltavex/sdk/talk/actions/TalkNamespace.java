/*
 * Holds string constants for chat server domains and for the endpoints of single-chat, group-chat
 * and client-command requests. Many endpoints are built by appending a path segment to a base that
 * already ends in a slash, while the rest are written out in full. These are compile-time
 * constants, so their values are copied into the classes that use them, and those classes must be
 * recompiled when a value here changes.
 */
package com.meltavex.sdk.talk.actions;

public final class TalkNamespace {
    public static final String GROUP_DOMAIN = "muc.talk.example";
    /**
     * Base for the single-chat endpoints below; its trailing slash is what separates it from each
     * appended segment.
     */
    public static final String HTTP_SINGLE_DOMAIN = "http://chat.talk.example/";
    public static final String HTTP_SINGLE_DOMAIN1 = "http://talk.m.example/";
    public static final String HTTP_GROUP_DOMAIN = "http://muc.talk.example/";
    public static final String SINGLE_DOMAIN = "talk.m.example";
    public static final String SINGLE_DOMAIN2 = "messenger.example";
    public static final String SINGLE_DOMAIN3 = "chat.talk.example";

    //单聊
    public static final String SINGLE_CHAT_OFFLINEMSG = HTTP_SINGLE_DOMAIN + "offlinemsg";//离线消息
    public static final String SINGLE_CHAT_MSGS = HTTP_SINGLE_DOMAIN + "msgs";//消息
    public static final String SINGLE_CHAT_LATESTMSGS = HTTP_SINGLE_DOMAIN + "latestmsgs";//最近消息
    public static final String SINGLE_CHAT_UNKNOWNMSG = HTTP_SINGLE_DOMAIN + "unknownmsg";
    public static final String LATEST_USER_MSGS = HTTP_SINGLE_DOMAIN + "coldstart";
    public static final String SINGLE_DEL_MSG = HTTP_SINGLE_DOMAIN + "delmsg";//删除单聊消息

    //群聊
    public static final String OFFLINE_MSG = "http://muc.talk.example/offlinemsg"; //离线消息
    /**
     * Holds the same text as OFFLINE_MSG; this one is built from HTTP_GROUP_DOMAIN and the other
     * is written in full.
     */
    public static final String GROUP_CHAT_OFFLINEMSG = HTTP_GROUP_DOMAIN + "offlinemsg"; //离线消息
    public static final String GROUP_CHAT_MSGS = HTTP_GROUP_DOMAIN + "msgs"; //获取某一跳聊天记录
    public static final String GROUP_CHAT_LATESTMSGS = HTTP_GROUP_DOMAIN + "latestmsgs"; //获取多条聊天记录
    public static final String GROUP_CHAT_UNKNOWNMSG = HTTP_GROUP_DOMAIN + "unknownmsg"; //获取未知消息
    public static final String GROUP_CHAT_GROUPLIST = HTTP_GROUP_DOMAIN + "grouplist";//群列表
    public static final String GROUP_DEL_MSG = HTTP_GROUP_DOMAIN + "delmsg";//删除群聊消息

    //客户端命令
    public static final String PUBLIC_COMMAND = "http://talk.m.example/public/command";

    //以下为群聊可能用到的
    public static final String MESSAGE = "http://muc.talk.example/message";
    /**
     * Like MESSAGE, most constants from here on spell out the group base literally rather than
     * using HTTP_GROUP_DOMAIN, so changing that base leaves them unchanged.
     */
    public static final String CONFIG = "http://muc.talk.example/config";
    public static final String CREATE = "http://muc.talk.example/create";
    public static final String GROUP = "http://muc.talk.example/group";
    public static final String ITEMS = "http://muc.talk.example/items";
    public static final String QUIT = "http://muc.talk.example/quit";
    public static final String USER = "http://muc.talk.example/user";
    public static final String INVITE = "http://muc.talk.example/invite";
    public static final String BLOCK_STRANGER = "http://blockstranger.talk.example/blockstranger";
    public static final String KICK = "http://muc.talk.example/kick";
    public static final String ADMIN = "http://muc.talk.example/admin";
}
