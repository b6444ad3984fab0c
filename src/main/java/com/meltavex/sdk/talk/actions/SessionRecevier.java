/*
 * Tracks which chat session is on screen and asks the server for its newest messages the first
 * time it is shown. Callers post a broadcast through send with the session id, the source name and
 * a shown flag. onReceive checks those extras and does its work inside a database request. A
 * shared list keeps one OpenedSession per id and source, and its openCount decides whether a fetch
 * happens, while CURRENT_OPENED_SESSION mirrors the session now displayed. A connection_success
 * broadcast zeroes every cached openCount, so the next show may fetch again.
 */
package com.meltavex.sdk.talk.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import client.net.chat.Chat;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.action.message.BaseSendAction2;
import com.meltavex.sdk.talk.actions.action.message.IGetLocalMsgInfo;
import com.meltavex.sdk.talk.actions.action.message.MessageProcessorImpl;
import com.meltavex.sdk.talk.actions.action.message.ObtainMessageImpl2;
import com.meltavex.sdk.talk.actions.action.responsable.ObtainMessage2;
import com.meltavex.sdk.talk.actions.action.responsable.ReqLatestNodeMessage;
import com.meltavex.sdk.talk.db.BaseTalkDao;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.sdk.talk.utils.L;
import com.meltavex.sdk.talk.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SessionRecevier extends BroadcastReceiver {

    public static final String ACTION = "com.meet.right.talk.SESSION";
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_TYPE = "session_type";
    public static final String SESSION_SHOWN = "session_shown";

    // 当前界面所处的会话
    public static final OpenedSession CURRENT_OPENED_SESSION = new OpenedSession();

    /**
     * 这里把所有OPen的session缓存起来
     */
    public static final List OPENED_SESSION = Collections.synchronizedList(new ArrayList());

    //1.如果OPENED_SESSION缓存中查不到，新建一个OpenedSession加入缓存并返回
    //2.如果查到返回此OpenedSession
    static OpenedSession checkSession(String id, MessageSource source) {
        OpenedSession openedSession;
        Iterator it = OPENED_SESSION.iterator();
        while (it.hasNext()) {
            openedSession = (OpenedSession) it.next();
            // A match needs both id and source, so the same id under two sources keeps two
            // entries.
            if (openedSession.id.equals(id) && openedSession.source == source) {
                return openedSession;
            }
        }
        openedSession = new OpenedSession(id, source);
        OPENED_SESSION.add(openedSession);
        return openedSession;
    }

    //判断这个id与CURRENT_OPENED_SESSION是否对应
    public static boolean isCurrentSession(String id, MessageSource source) {
        // A positive openCount is also required. CURRENT_OPENED_SESSION gets one only when a shown
        // broadcast is handled, and a hide clears its id, which makes this false.
        return CURRENT_OPENED_SESSION.id.equals(id) && CURRENT_OPENED_SESSION.source.equals(source) && CURRENT_OPENED_SESSION.openCount > 0;
    }

    /**
     * Returns null for a missing or unknown source name, so onReceive drops the broadcast and does
     * not throw.
     */
    private static MessageSource parseSource(String name) {
        if (name == null) {
            return null;
        }
        try {
            return MessageSource.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Accepts only text that parses as a long, because onReceive later calls Long.parseLong on the
     * id without a guard.
     */
    private static boolean isSessionId(String id) {
        if (id == null) {
            return false;
        }
        try {
            Long.parseLong(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * source must be non-null because its name() is sent; the broadcast goes through the context
     * held by TalkManager.
     */
    public static void send(String id, MessageSource source, boolean shown) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(SESSION_ID, id);
        intent.putExtra(SESSION_TYPE, source.name());
        intent.putExtra(SESSION_SHOWN, shown);
        TalkManager.INSTANCE.getContext().sendBroadcast(intent);
    }

    public void onReceive(final Context context, final Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            DBEvent.sendDbRequest(new SampleDBUIRequest() {
                public void dbOperation() {
                    String sessionId = intent.getStringExtra(SessionRecevier.SESSION_ID);
                    MessageSource source = SessionRecevier.parseSource(intent.getStringExtra(SessionRecevier.SESSION_TYPE));
                    if (source == null || !SessionRecevier.isSessionId(sessionId)) {
                        return;
                    }
                    // A missing shown extra counts as shown.
                    boolean shown = intent.getBooleanExtra(SessionRecevier.SESSION_SHOWN, true);
                    L.v("OpenedSession receiver onRecv(id:%s, type:%s, isShow:%b)", sessionId, source.name(), Boolean.valueOf(shown));
                    if (shown) {
                        OpenedSession openedSession = SessionRecevier.checkSession(sessionId, source);
                        // Only the first show since the entry was created or reset can fetch;
                        // later shows just raise openCount.
                        if (openedSession.openCount == 0) {
                            L.v("第一次进入(sessionId = %s, type = %s)", sessionId, source.name());
                            boolean shouldFetch;
                            IGetLocalMsgInfo iGetLocalMsgInfo = BaseSendAction2.SINGLE_CHAT_PENGMSG_IMPL;
                            MessageSource messageSource = source;
                            long lSessionId = Long.parseLong(sessionId);
                            MessageSource sourceByName = MessageSource.valueOf(source.name());
                            String weakType = MessageType.C_WEAK.name();
                            // Counts this session's messages that are not of type C_WEAK and were
                            // either received or sent successfully.
                            long queryLong = BaseTalkDao.queryLong("select COUNT(*) from history where to_id = ? and msg_source = ? and type <> ? and ((direction = ? and status = ?) or direction = ?)", new String[]{sessionId, sourceByName.name(), weakType, MessageDirection.SEND_TO_SERVER.name(), MessageStatus.SEND_SUCCESS.name(), MessageDirection.RECV_FROM_SERVER.name()});
                            T.v("session msg count :%d", Long.valueOf(queryLong));
                            // No fetch while a download is already running for this session, or
                            // when the count is zero.
                            if (MessageProcessorImpl.isDownloading(messageSource, lSessionId) || queryLong <= 0) {
                                shouldFetch = false;
                            } else {
                                shouldFetch = true;
                            }
                            if (shouldFetch) {
                                // After the usual handling of the received messages, TalkManager
                                // is told that this session changed.
                                ObtainMessageImpl2 obtainMessageImpl2 = new ObtainMessageImpl2(Long.parseLong(sessionId), source, false) {
                                    public void onRecvMessages(List list) {
                                        super.onRecvMessages(list);
                                        TalkManager.INSTANCE.onUpdate(source, Long.parseLong(sessionId));
                                    }
                                };
                                // The request starts from the highest local message id reported by
                                // BaseSendAction2.SINGLE_CHAT_PENGMSG_IMPL.
                                Chat.ReqLatest reqLatest = ObtainMessage2.createNode(Long.parseLong(sessionId), iGetLocalMsgInfo.getLocalMaxMsgId(lSessionId));
                                new ReqLatestNodeMessage(reqLatest, obtainMessageImpl2).send();
                            }
                        }
                        // This runs on every show. The count is copied into CURRENT_OPENED_SESSION
                        // so that isCurrentSession sees a positive value.
                        openedSession.openCount++;
                        SessionRecevier.CURRENT_OPENED_SESSION.id = sessionId;
                        SessionRecevier.CURRENT_OPENED_SESSION.source = source;
                        SessionRecevier.CURRENT_OPENED_SESSION.openCount = openedSession.openCount;
                        return;
                    }
                    // A hide clears only the id. The cached entry keeps its openCount, so showing
                    // the session again does not refetch until a reconnect resets it.
                    SessionRecevier.CURRENT_OPENED_SESSION.id = "";
                }

                public void onDbOperationFinishInUI() {
                }
            });
        } else if ("connection_success".equals(intent.getAction())) {
            DBEvent.sendDbRequest(new SampleDBUIRequest() {
                public void dbOperation() {
                    Iterator it = SessionRecevier.OPENED_SESSION.iterator();
                    while (it.hasNext()) {
                        OpenedSession openedSession = (OpenedSession) it.next();
                        openedSession.openCount = 0;
                    }
                }

                public void onDbOperationFinishInUI() {
                }
            });
        }
    }
}
