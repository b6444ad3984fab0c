package com.meltavex.sdk.talk.db.module;

import android.text.TextUtils;

import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.db.orm.annotation.Column;
import com.meltavex.sdk.talk.db.orm.annotation.Table;
import com.meltavex.sdk.talk.db.orm.query.Select;
import com.meltavex.sdk.talk.db.orm.query.Update;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the session list: a conversation and its newest message. The row is kept in step
 * with the history table by updateSession (on every message save) and reloadAll; name, head urls
 * and unread count are filled from the contact of the session whenever a row is read.
 */
@Table("session")
public final class Session extends Model {
    private static final long serialVersionUID = 1L;

    @Column(value = "sid", notNull = true, unique = true)
    public String sid;

    @Column("source")
    public MessageSource source = MessageSource.SINGLE;

    @Column("last_msg_text")
    public String lastMsgText;

    @Column("last_msg_time")
    public long lastMsgTime;

    @Column("last_msg_status")
    public MessageStatus lastMsgStatus = MessageStatus.SEND_SUCCESS;

    /** The contact's name, or its user id while the name is unknown. */
    public String name;

    public List<String> headUrls = new ArrayList<String>();

    public Integer unreadCount = 0;

    public Session() {
        super();
    }

    /** Every session, newest message first. */
    public static List<Session> getSessionList() {
        return new Select().from(Session.class).orderBy("last_msg_time DESC, Id DESC").execute();
    }

    /**
     * Takes the session of this message off the list: the session row goes, its messages are
     * marked removed and its unread count is cleared. A later message brings it back.
     */
    public static void deleteBySessionId(String sid) {
        Session session = Model.load(Session.class, "sid = ?", sid);
        if (session != null) {
            session.delete();
        }
        new Update(MessageHistory.class).set("removed = ?", true).where("to_id = ?", sid).execute();
        Contact contact = Model.load(Contact.class, "userid = ?", sid);
        if (contact != null && contact.unreadCount != null && contact.unreadCount != 0) {
            contact.unreadCount = 0;
            contact.save();
        }
    }

    /**
     * Called after a message was saved: the session of that message is brought up to date with
     * its newest message, and created if it is not in the list yet. Messages of a removed session
     * do not bring it back; only a new message does.
     */
    public static void updateSession(MessageHistory message) {
        if (message.isRemoveFromList || TextUtils.isEmpty(message.sessionId)) {
            return;
        }
        refresh(message.sessionId, message.source);
    }

    /** Brings every listed session up to date, dropping those that have no message left. */
    public static void reloadAll() {
        for (Session session : getSessionList()) {
            refresh(session.sid, session.source);
        }
    }

    private static void refresh(String sid, MessageSource source) {
        MessageHistory newest = new Select().from(MessageHistory.class)
                .where("to_id = ? and msg_source = ? and removed = ?", sid, source, false)
                .orderBy("msg_key DESC, Id DESC").executeSingle();
        Session session = Model.load(Session.class, "sid = ?", sid);
        if (newest == null) {
            if (session != null) {
                session.delete();
            }
            return;
        }
        if (session == null) {
            session = new Session();
            session.sid = sid;
        }
        session.source = source;
        session.lastMsgText = newest.text;
        session.lastMsgTime = newest.timeStamp;
        session.lastMsgStatus = newest.status;
        session.save();
    }

    @Override
    public void onQueryFinish() {
        super.onQueryFinish();
        Contact contact = Model.load(Contact.class, "userid = ?", sid);
        headUrls = new ArrayList<String>();
        unreadCount = 0;
        name = sid;
        if (contact != null) {
            if (!TextUtils.isEmpty(contact.userName)) {
                name = contact.userName;
            }
            if (!TextUtils.isEmpty(contact.headUrl)) {
                headUrls.add(contact.headUrl);
            }
            if (contact.unreadCount != null) {
                unreadCount = contact.unreadCount;
            }
        }
    }
}
