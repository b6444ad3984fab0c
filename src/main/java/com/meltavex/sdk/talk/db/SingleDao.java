package com.meltavex.sdk.talk.db;

import com.meltavex.sdk.talk.db.module.MessageHistory;
import com.meltavex.sdk.talk.db.orm.query.Select;
import com.meltavex.sdk.talk.models.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one-to-one sessions.
 */
public class SingleDao extends BaseTalkDao {

    /**
     * Display order of a session: by message key, then by row id, so a message being sent (which
     * takes the highest local key) comes after the messages it answers.
     */
    static final String ORDER_NEWEST_FIRST = "msg_key DESC, Id DESC";

    public static List getLastMessageByUid(long uid, int count) {
        return getLastMessageByUid(uid, count, 0);
    }

    /**
     * The count newest messages of the session with uid, skipping the offset newest ones (for
     * paging back), as MessageModels newest first (the chat adapter's setMessages and
     * prependMessages turn them round). Messages of a session removed from the list are left out.
     */
    public static List getLastMessageByUid(long uid, int count, int offset) {
        List<MessageHistory> rows = new Select().from(MessageHistory.class)
                .where("to_id = ? and msg_source = ? and removed = ?", String.valueOf(uid),
                        MessageSource.SINGLE, false)
                .orderBy(ORDER_NEWEST_FIRST).limit(count).offset(offset).execute();
        List<MessageModel> models = new ArrayList<MessageModel>(rows.size());
        for (MessageHistory row : rows) {
            models.add(new MessageModel(row));
        }
        return models;
    }
}
