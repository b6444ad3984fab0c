package com.meltavex.sdk.talk.db.module;

import android.text.TextUtils;

import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.db.orm.annotation.Column;
import com.meltavex.sdk.talk.db.orm.annotation.Table;

/**
 * A chat user: the other party of a one-to-one session, or the current user as speaker of sent
 * messages. Also keeps the per-session counters of that session.
 */
@Table("contact")
public final class Contact extends Model {
    private static final long serialVersionUID = 1L;

    @Column(value = "userid", notNull = true, unique = true)
    public String userId;

    @Column("user_name")
    public String userName;

    @Column("head_url")
    public String headUrl;

    /** Received messages not read yet. */
    @Column("unread_count")
    public Integer unreadCount = 0;

    /** Highest message key of this session stored locally (sent, fetched, or deleted back to). */
    @Column("max_msg_id")
    public Long maxMsgId = 0L;

    /** Highest message key pushed by the server, which may lie above what is stored in order. */
    @Column("pending_max_msg_id")
    public Long pendingMaxMsgId = 0L;

    public Contact() {
        super();
    }

    /**
     * The stored contact of uid, created when missing. A non-empty name or head url replaces the
     * stored one (an empty one leaves it); the row is saved when anything changed.
     */
    public static Contact getContact(String uid, String name, String headUrl) {
        Contact contact = Model.load(Contact.class, "userid = ?", uid);
        boolean changed = false;
        if (contact == null) {
            contact = new Contact();
            contact.userId = uid;
            changed = true;
        }
        if (!TextUtils.isEmpty(name) && !name.equals(contact.userName)) {
            contact.userName = name;
            changed = true;
        }
        if (!TextUtils.isEmpty(headUrl) && !headUrl.equals(contact.headUrl)) {
            contact.headUrl = headUrl;
            changed = true;
        }
        if (changed) {
            contact.save();
        }
        return contact;
    }

    /** A copy bound to the same row. */
    @Override
    public Contact clone() {
        try {
            return (Contact) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
