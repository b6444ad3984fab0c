/*
 * Broadcast action names and extra keys for chat SDK events. Each action is prefixed with the host
 * app's package name. The prefixes are computed once, at class initialization, from
 * TalkManager.INSTANCE.getContext(), so the Application must be set before this class is first
 * used or getPackageName fails on null.
 */
package com.meltavex.sdk.talk;

public class TalkIntentAction {
    // 初始化后发送这个广播
    public static final String TALK_INIT_SUCCESS_ACTION = TalkManager.INSTANCE.getContext().getPackageName() + ".talk.init.success";
    // session列表需要更新时发送这个广播
    public static final String TALK_UPDATE_SESSION = TalkManager.INSTANCE.getContext().getPackageName() + ".talk.update.session";
    // 未读数更新发送这个广播
    public static final String TALK_UPDATE_UNREAD_STATE = TalkManager.INSTANCE.getContext().getPackageName() + ".talk.update.unread.state";
    // 查询未知用户时发送这个广播
    public static final String TALK_QUERY_UNKNOWN_USER_ACTION = TalkManager.INSTANCE.getContext().getPackageName() + ".talk.query.unknown.user";
    /**
     * Holds the ids joined with commas by sendUnknownUserBroadcase, for example "12,34".
     */
    public static final String EXTRA_UNKNOWN_USER_UIDS ="unknown_user_ids";
    // 重新加载消息时会话ID的Extra Key
    public static final String EXTRA_RELOAD_MESSAGE_SESSION_ID = "reload_session_id";
    // 需要重新加载消息时的intentAction
    public static final String TALK_RELOAD_MESSAGE_ACTION = TalkManager.INSTANCE.getContext().getPackageName() + ".talk.reload.message";
}
