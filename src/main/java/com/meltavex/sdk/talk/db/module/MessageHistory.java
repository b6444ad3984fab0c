/*
 * Stores one chat message as a row of the history table and converts it to and from the protobuf
 * Chat.Msg node. Incoming nodes, whether single or in a history batch, go through
 * getTemplateFromNode. That method sets the direction, keys the row by the peer's id, finds or
 * creates the sender Contact and maps the content type; it drops group messages there.
 * getMessageNode turns a record back into a node for sending. The save hooks keep message keys in
 * step across rows of one session, refresh the Session and advance the image exchange flag.
 */
package com.meltavex.sdk.talk.db.module;

import android.text.TextUtils;
import android.util.Pair;

import client.net.chat.Chat;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.R;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.IObtainHistory;
import com.meltavex.sdk.talk.actions.action.message.BaseSendAction2;
import com.meltavex.sdk.talk.db.BaseTalkDao;
import com.meltavex.sdk.talk.db.MessageDirection;
import com.meltavex.sdk.talk.db.MessageSource;
import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.MessageType;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.db.orm.annotation.Column;
import com.meltavex.sdk.talk.db.orm.annotation.Table;
import com.meltavex.sdk.talk.db.orm.query.Select;
import com.meltavex.sdk.talk.db.orm.query.Update;
import com.meltavex.sdk.talk.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息的历史数据. 这个类在Chat$Msg节点和界面数据之间中转,也起着数据记录的作用
 *
 */
@Table("history")
public final class MessageHistory extends Model implements IObtainHistory {

    /**
     * Values for the voiceState column; every new instance starts as VOICE_UNPLAYED.
     */
    public static final String VOICE_PLAYED = "voice_played";
    public static final String VOICE_UNPLAYED = "voice_unplayed";

    public MessageHistory() {
        super();
    }
    /**
     * 生成聊天界面需要的数据模型-MessageHistory.
     */
    public static List getModulesFromHistory(Chat.HistroyResult histroyResult) {
        List arrayList = new ArrayList();
        // A message that fails to convert is logged through T.exception and skipped, so one bad
        // node does not lose the rest of the batch.
        for (Chat.Msg node : histroyResult.getMsgList()) {
            try {
                MessageHistory MHTemp = getTemplateFromNode(node);
                // Null means a group message, which getTemplateFromNode does not turn into a
                // record.
                if (MHTemp != null) {
                    arrayList.add(MHTemp);
                }
            } catch (Exception e) {
                T.exception(e);
            }
        }

        return arrayList;
	}

    /**
     * Accepts either a single Chat.Msg or a Chat.HistroyResult; any other node type yields an
     * empty list, never null.
     */
    public static List getModulesFromNode(GeneratedMessage pengNode) {
        List arrayList = new ArrayList();
        if (pengNode instanceof Chat.Msg) {
            MessageHistory MHTemp = getTemplateFromNode((Chat.Msg) pengNode);
            if (MHTemp != null) {
                arrayList.add(MHTemp);
            }
        } else if (pengNode instanceof Chat.HistroyResult) {
            arrayList.addAll(getModulesFromHistory((Chat.HistroyResult) pengNode));
        }
        return arrayList;
    }

    /**
     * Counts messages that came from the peer and are not weak notices. For example, a list of one
     * sent text, one received text and one received C_WEAK gives 1. The list must hold only
     * MessageHistory items, or the cast in the loop throws.
     */
    public static int getUnreadCount(List modules) {
        int count = 0;
        for (MessageHistory md : (List<MessageHistory>) modules) {
            if (md.direction != MessageDirection.SEND_TO_SERVER && md.type != MessageType.C_WEAK) {
                count++;
            }
        }
        return count;
    }
    /**
     * 获得一个假的聊天消息, 这个历史消息模型并没有进行任何持久化.
     *
     * @param sp
     *            说明这个消息是属于和哪个联系人的聊天
     * @param content
     *            聊天内容
     */
    public static MessageHistory getFakeMessage(Contact sp, String content) {
        // The record is not saved: it is built as an already delivered incoming text from the
        // given contact, with both keys at 0.
        MessageHistory mh = new MessageHistory();
        mh.source = MessageSource.SINGLE;
        mh.direction = MessageDirection.RECV_FROM_SERVER;
        // The contact's userId becomes the session id, so the message files under that contact's
        // chat.
        mh.sessionId = sp.userId;
        mh.speaker = sp;
        mh.fname = sp.userName;
        mh.lastMsgKey = 0;
        mh.msgKey = 0;
        mh.type = MessageType.C_TEXT;
        mh.text = content;
        mh.status = MessageStatus.SEND_SUCCESS;

        return mh;
    }

    /**
     * 从代表消息的node节点中获取一个消息模板
     *
     * @param node
     */
    public static MessageHistory getTemplateFromNode(Chat.Msg node) {
        MessageType showType;
        MessageDirection messageDirection;

        Chat.ContentType contentType = node.getContentType();
        //消息的接收者
        long toUid = node.getTo();
        //消息的发送者
        long fromUid = node.getFrom();
        //发送时间
        long timeStamp = System.currentTimeMillis();
        // A node without a time gets the local clock at conversion time.
        if (node.hasTime()) {
            timeStamp = node.getTime();
        }

        //消息key
        long key = node.hasMsgkey() ? node.getMsgkey() : 0;
        //上一条消息的key
        long lastkey = node.hasLastMsgkey() ? node.getLastMsgkey() : 0;
        //from的用户名
        String fname = "";
        if (node.hasFname()) {
            fname = node.getFname().toStringUtf8();
        }
        // A missing localid becomes 0, so such records get the localId "0" instead of the nanoTime
        // default.
        long loacalid = node.hasLocalid() ? node.getLocalid() : 0;
        //获取内容
        String content = "";
        if (node.hasText()) {
            content = node.getText().toStringUtf8();
        }

        String senderHeadUrl = "";
        if (node.hasSenderHeadUrl()) {
            senderHeadUrl = node.getSenderHeadUrl().toStringUtf8();
        }

        //图片的大图url
        String imgLargeUrl = "";
        if (node.hasImgLargeUrl()) {
            imgLargeUrl = node.getImgLargeUrl().toStringUtf8();
        }
        //图片的缩略图url
        String imgMainUrl = "";
        if (node.hasImgMainUrl()) {
            imgMainUrl = node.getImgMainUrl().toStringUtf8();
        }
        //图片宽
        int imgLargeWidth = 0;
        if (node.hasImgLargeWidth()) {
            imgLargeWidth = node.getImgLargeWidth();
        }
        //图片高
        int imgLargeHeight = 0;
        if (node.hasImgLargeHeight()) {
            imgLargeHeight = node.getImgLargeHeight();
        }

        int exchangeFlag = 0;
        if (node.hasExchangeFlag()) {
            exchangeFlag = node.getExchangeFlag();
        }

        long exchangeMsgkey = 0;
        if (node.hasExchangeMsgId()) {
            exchangeMsgkey = node.getExchangeMsgId();
        }

        String exchangeMosaicImgUrl = "";
        if (node.hasExchangeMosaicImgUrl()) {
            exchangeMosaicImgUrl = node.getExchangeMosaicImgUrl().toStringUtf8();
        }


        //语音的url
        String voiceUrl = "";
        if (node.hasVoiceUrl()) {
            voiceUrl = node.getVoiceUrl().toStringUtf8();
        }

        //语音的时长
        int voiceLength = 0;
        if (node.hasVoiceDuration()) {
            voiceLength = node.getVoiceDuration();
        }

        //富文本
        String richTxt = "";
        if (node.hasRichText()) {
            richTxt = node.getRichText().toStringUtf8();
        }

        MessageHistory mh = new MessageHistory();

        // 单聊还是群聊
        MessageSource source = MessageSource.SINGLE;
        // Message types not listed here keep the SINGLE default.
        switch (node.getMsgType()) {
            case T_CHAT:
            case T_CHAT_SELF:
            case T_CHAT_RETRY:
                source = MessageSource.SINGLE;
                break;
            case T_GROUP:
            case T_GROUP_SELF:
            case T_GROUP_RETRY:
                source = MessageSource.GROUP;
                break;
            default:
                break;
        }
        
        // Group messages produce null, which the list builders above skip.
        if (source == MessageSource.GROUP) {
            mh = null;
        } else {
            if (source == MessageSource.SINGLE) {
                //根据消息传送方向属性和消息的发送接受方关系正确确定O/O聊天双方id
                if (fromUid == TalkManager.INSTANCE.getUserId()) {
                    // From the current user: an echo of our own message, and toUid already names
                    // the peer.
                    messageDirection = MessageDirection.SEND_TO_SERVER;
                } else {
                    messageDirection = MessageDirection.RECV_FROM_SERVER;
                    // From the peer: the session is keyed by the sender. With the current user
                    // 100, a message from 200 to 100 gets session "200", just as one from 100 to
                    // 200 does.
                    toUid = fromUid;
                }
            } else {
                toUid = node.getTo();
                fromUid = node.getFrom();
                if (fromUid == TalkManager.INSTANCE.getUserId()) {
                    messageDirection = MessageDirection.SEND_TO_SERVER;
                } else {
                    messageDirection = MessageDirection.RECV_FROM_SERVER;
                }
            }

            //创建MessageHistory
            mh.timeStamp = timeStamp;
            // The speaker is looked up by sender, so for outgoing messages it is the current
            // user's own contact.
            Contact sp = Model.load(Contact.class, "userid = ?", fromUid);
            mh.direction = messageDirection;
            mh.sessionId = String.valueOf(toUid);
            // An unknown sender is saved at once with the name and avatar from the node, and a
            // broadcast announces the new user id.
            if (sp == null) {
                sp = new Contact();
                sp.userId = String.valueOf(fromUid);
                sp.userName = fname;
                sp.headUrl = senderHeadUrl;
                sp.save();
                TalkManager.sendUnknownUserBroadcase(sp.userId);
            } else if ((TextUtils.isEmpty(sp.userName) || sp.userId.equals(sp.userName))) {
                sp.userName = fname;
                sp.save();
            }
            
            mh.source = source;
            mh.status = MessageStatus.SEND_SUCCESS;
            mh.timeStamp = timeStamp;
            mh.speaker = sp;
            mh.fname = fname;
            mh.localId = String.valueOf(loacalid);
            mh.lastMsgKey = lastkey;
            mh.msgKey = key;
            mh.text = content;
            mh.senderHeadUrl = senderHeadUrl;
            mh.imgUrl = imgLargeUrl;
            mh.thumbImageUrl = imgMainUrl;
            mh.imgWidth = imgLargeWidth;
            mh.imgHeight = imgLargeHeight;
            mh.exchangeFlag = exchangeFlag;
            mh.exchangeMsgId = exchangeMsgkey;
            mh.exchangeMosaicImgUrl = exchangeMosaicImgUrl;

            mh.voiceUrl = voiceUrl;
            mh.voiceDuration = voiceLength;

            mh.richText = richTxt;

            // OTHER stays only when the content type matches none of the cases below.
            showType = MessageType.OTHER;

            switch (contentType) {
                case C_IMG:
                    showType = MessageType.C_IMG;
                    break;
                case C_VOICE:
                    showType = MessageType.C_VOICE;
                    break;
                case C_EMJ:
                    showType = MessageType.C_EMJ;
                    break;
                case C_WEAK:
                    showType = MessageType.C_WEAK;
                    break;
                case C_RICHTEXT:
                    showType = MessageType.C_RICHTEXT;
                    break;
                case C_TEXT:// 文本
                    showType = MessageType.C_TEXT;
                    break;
                default:
                    break;
            }
            // 未知类型的消息显示为提示消息
            switch (showType) {
                // An unrecognised content type becomes a weak notice, and its text is replaced by
                // the localised unknown message string.
                case OTHER:
                    showType = MessageType.C_WEAK;
                    mh.text = TalkManager.getString(R.string.unknown_message);
                    break;
                default:
                    break;
            }
            mh.type = showType;
        }

        return mh;
    }
    public static void setAudioPlayed(List modules, boolean played) {
        //TODO 修改数据库
    }

    /**
     * Both flags are cleared by clone, so a copy always starts visible and undeleted.
     */
    @Column("removed")
    public boolean isRemoveFromList = false;
    @Column("deleted")
    public boolean isDeleted = false;
    /*
     * 会话对象id
     */
    @Column(value = "to_id",notNull = true)
    public String sessionId = null;
    /*
     * 会话对象头像
     */
    @Column("sender_head_url")
    public String senderHeadUrl;
    /*
     * 消息号
     */
    @Column("last_msg_key")
    public long lastMsgKey = 0;

    /*
     * 消息类型
     */
    @Column(value = "type",notNull = true)
    public MessageType type;

    /**
     * 聊天内容,富文本消息没有此项
     */
    @Column("text")
    public String text;
    /**
     * 用户名
     */
    @Column("fname")
    public String fname = "";
    /**
     * 消息编号
     */
    @Column("msg_key")
    public long msgKey = -1;

    /*
    核对上一条聊天中对方图片交换是否成功的标记 0代表初始状态
    * 1代表本地图片等待交换
    * 2代表本地图片已经传到了服务器
    * */
    @Column("exchange_flag")
    public int exchangeFlag = 0;

    /*
    * 交换图片的消息key
    * */
    @Column("exchange_msg_id")
    public long exchangeMsgId = 0;

    /*
    *局部ID
    */
    @Column("local_id")
    public String localId = String.valueOf(System.nanoTime());


    /*
     * 消息的方向, 发送还是接受
     */
    @Column(value = "direction",notNull = true)
    public MessageDirection direction;

    /*
     * 消息的发送源,单聊还是群聊
     */
    @Column(value = "msg_source",notNull = true)
    public MessageSource source;
    /*
     * 消息状态, 发送中，发送成功，发送失败
     */
    @Column("status")
    public MessageStatus status;

    /*
     *消息生成时间戳
     */
    @Column(value = "time_stamp",notNull = true)
    public long timeStamp = System.currentTimeMillis();

    /*
     * 用户对象
     */
    @Column("contact")
    public Contact speaker;
    /*
     * 富文本
     */
    @Column("rich_text")
    public String richText;
    /*
     * 语音url和语音长度
     */
    @Column("voice_url")
    public String voiceUrl;
    @Column("voice_duration")
    public int voiceDuration;
    /**
     * Holds VOICE_PLAYED or VOICE_UNPLAYED.
     */
    @Column("voice_state")
    public String voiceState = VOICE_UNPLAYED;

    /*
     * 图片的大图url
     */
    @Column("img_url")
    public String imgUrl;
    /*
     * 图片的缩略图url
     */
    @Column("thumb_image_url")
    public String thumbImageUrl;
    /*
     * 图片的宽、高
     */
    @Column("img_large_width")
    public int imgWidth;
    @Column("img_large_height")
    public int imgHeight;

    // 本地保存图片的url
    @Column("local_image_url")
    public String localImageUrl;
    @Column("local_voice_url")
    public String localVoiceUrl;

    //交换加密图
    @Column("exchange_mosaic_img_url")
    public String exchangeMosaicImgUrl;

    /**
     * Builds the node for a normal send, not a retry.
     */
    public Chat.Msg getMessageNode() {
        return this.getMessageNode(false);
    }

    /**
     * abHandleForRetry 说明是否是为进行消息重传而生成的node节点
     */
    public Chat.Msg getMessageNode(boolean abHandleForRetry) {
        final Chat.Msg.Builder msg = Chat.Msg.newBuilder();
        // Inverse of the mapping in getTemplateFromNode. Any type without a match, such as OTHER,
        // is sent as C_TEXT.
        msg.setContentType(type == MessageType.C_TEXT ? Chat.ContentType.C_TEXT : type == MessageType.C_IMG ? Chat.ContentType.C_IMG : type == MessageType.C_VOICE ? Chat.ContentType.C_VOICE
                : type == MessageType.C_EMJ ? Chat.ContentType.C_EMJ : type == MessageType.C_WEAK ? Chat.ContentType.C_WEAK : type == MessageType.C_RICHTEXT ? Chat.ContentType.C_RICHTEXT : Chat.ContentType.C_TEXT);

        // 设置外显用户名id
        Long uid = TalkManager.INSTANCE.getUserId();
        // sessionId must parse as a long, or NumberFormatException ends the build; the same holds
        // for localId below.
        Long peerid = Long.parseLong(sessionId);
        msg.setFrom(uid);
        msg.setTo(peerid);
        if (fname != null)
            msg.setFname(ByteString.copyFromUtf8(fname));
        // 设置发送消息类型
        msg.setMsgType(source == MessageSource.SINGLE ? (abHandleForRetry ? Chat.MsgType.T_CHAT_RETRY : Chat.MsgType.T_CHAT) : (abHandleForRetry ? Chat.MsgType.T_GROUP_RETRY : Chat.MsgType.T_GROUP));
        // 设置localId.由自己确定,用于定位应当更新的消息节点对象
        msg.setLocalid(Long.parseLong(localId));
        // The local id and time travel with the node so that the server's reply can be matched to
        // this record.
        msg.setTime(timeStamp);
        // 设置消息内容
        msg.setText(ByteString.copyFromUtf8(text));
        // Extra fields are added per type. An image needs both URLs and a voice message needs its
        // URL, since copyFromUtf8 is given them directly. The text is always set above.
        switch (type) {
            case C_TEXT:
                break;
            case C_IMG:
                msg.setImgMainUrl(ByteString.copyFromUtf8(thumbImageUrl));
                msg.setImgLargeUrl(ByteString.copyFromUtf8(imgUrl));
                msg.setImgLargeWidth(imgWidth);
                msg.setImgLargeHeight(imgHeight);
                break;
            case C_RICHTEXT:
                msg.setRichText(ByteString.copyFromUtf8(richText));
                break;
            case C_VOICE:
                msg.setVoiceUrl(ByteString.copyFromUtf8(voiceUrl));
                msg.setVoiceDuration(voiceDuration);
                break;
            case C_EMJ:
                msg.setText(ByteString.copyFromUtf8(text));
                break;
            case C_WEAK:
                msg.setText(ByteString.copyFromUtf8(text));
                break;
        }

        // The sender avatar comes from the current user's profile, not from senderHeadUrl, and is
        // left out when empty.
        if (!TextUtils.isEmpty(TalkManager.INSTANCE.getUserHeadUrl())) {
            msg.setSenderHeadUrl(ByteString.copyFromUtf8(TalkManager.INSTANCE.getUserHeadUrl()));
        }

        return msg.build();
    }

    @Override
    public void onBeginSave(boolean insert) {
        super.onBeginSave(insert);
        // Keys are assigned only to outgoing, non-weak messages.
        if ((MessageDirection.SEND_TO_SERVER == this.direction) && (this.type != MessageType.C_WEAK)) {
            switch (this.status) {
                case SEND_ING:
                    // 将消息标识设置为本地已有的最大消息标识
                    this.msgKey = BaseSendAction2.SINGLE_CHAT_PENGMSG_IMPL.getLocalMaxMsgId(Long.parseLong(this.sessionId));
                    // A pending message takes the session's highest local key as both its key and
                    // its previous key.
                    this.lastMsgKey = this.msgKey;
                    break;
                case SEND_FAILED:
                    // A failed message keeps the key already stored for its row, read back by Id,
                    // so a resave does not change it.
                    this.msgKey = BaseTalkDao.queryLong("select msg_key from history where Id = ?", new String[]{String.valueOf(getId())});
                    this.lastMsgKey = this.msgKey;
                    break;
            }
        }
        // Outgoing messages without a speaker are attributed to the current user's contact.
        if (MessageDirection.SEND_TO_SERVER == this.direction && this.speaker == null) {
            this.speaker = Model.load(Contact.class, "userid = ?", TalkManager.INSTANCE.getUserId());
        }
        // On insert, weak notices in this session that still have key 0 take this message's key.
        // This runs after the key is set above, so they get the new value.
        if (insert) {
            new Update(MessageHistory.class).set("msg_key = ?", this.msgKey).where("msg_key = ? and type = ? and to_id = ?", 0, MessageType.C_WEAK, this.sessionId).execute();
        }
    }

    @Override
    public void onAfterSave(boolean insert) {
        super.onAfterSave(insert);
        // When an outgoing message is confirmed, later rows of the same session and source that
        // are still sending take its key.
        if ((this.status == MessageStatus.SEND_SUCCESS) && (this.direction == MessageDirection.SEND_TO_SERVER) && this.type != MessageType.C_WEAK) {
            new Update(MessageHistory.class).set("msg_key = ?", this.msgKey).where("Id > ? and status = ? and direction = ? and to_id = ? and msg_source = ?", this.getId(), MessageStatus.SEND_ING, MessageDirection.SEND_TO_SERVER, this.sessionId,
                    this.source).execute();
        }
        // The session summary is refreshed after every save, whatever the status.
        Session.updateSession(this);


        if (this.type == MessageType.C_IMG && status == MessageStatus.SEND_SUCCESS) {
            switch (exchangeFlag) {
                // Flag 1: this image waits for a swap. Once a delivered message names this
                // message's key as its exchange_msg_id, this record moves to 2 and is saved again.
                case 1:
                    //如果查询到了  对方给的照片
                    MessageHistory temp = Model.load(MessageHistory.class,"exchange_msg_id = ? and status = ?", msgKey, MessageStatus.SEND_SUCCESS);

                    if (temp != null) {
                        //将本地flag置为2
                        exchangeFlag = 2;
                        this.save();
                    }

                    break;
                // Flag 2: the delivered message keyed by exchangeMsgId is marked 2 as well. The !=
                // 2 check stops repeat saves and reload broadcasts.
                case 2:
                    //如果查询到了 自己给对方的询问消息
                    MessageHistory msgtemp = Model.load(MessageHistory.class,"msg_key = ? and status = ?", exchangeMsgId, MessageStatus.SEND_SUCCESS);

                    if (msgtemp != null && msgtemp.exchangeFlag != 2) {
                        msgtemp.exchangeFlag = 2;
                        msgtemp.save();
                        TalkManager.INSTANCE.reloadMessageBroadcast(msgtemp);
                    }

                    break;
                default:
                    break;
            }
        }
    }  

    @Override
    public boolean isValid() {
        // Since && binds tighter than ||, every received message counts, while a sent one counts
        // only once its status is SEND_SUCCESS.
        return this.direction == MessageDirection.RECV_FROM_SERVER
                || this.direction == MessageDirection.SEND_TO_SERVER && this.status == MessageStatus.SEND_SUCCESS;
    }

    /**
     * 是否需要加入
     */
    @Override
    public boolean needInsert() {
        // A duplicate is a row with the same localId and direction.
        MessageHistory mh = (MessageHistory) new Select().from(MessageHistory.class).where("local_id = ? and direction = ?", this.localId, this.direction).executeSingle();
        if (mh == null) {
            return true;
        }
        // 已存在的发送消息按原记录的Id更新
        if (MessageDirection.SEND_TO_SERVER == this.direction) {
            // A known outgoing message overwrites its existing row by taking that row's Id. A
            // duplicate incoming one is simply not inserted.
            this.setId(mh.getId());
            this.save();
        }
        return false;
    }

    @Override
    public void onQueryFinish() {
        super.onQueryFinish();
    }

    /**
     * 创建消息的副本, 副本使用新的localId
     */
    @Override
    public MessageHistory clone() {
        MessageHistory mh = null;

        try {
            // super.clone copies fields shallowly, so mutable fields other than speaker stay
            // shared with the original.
            mh = (MessageHistory) super.clone();
            mh.isDeleted = false;
            mh.isRemoveFromList = false;
            // A fresh localId keeps needInsert from treating the copy as the original.
            mh.localId = String.valueOf(System.nanoTime());
            if (speaker != null) {
                // The speaker is copied so that edits to the copy's contact do not reach the
                // original's.
                mh.speaker = speaker.clone();
            }
            // With the Id cleared, the copy is not bound to the original's row.
            mh.setId(null);
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, the trace is printed and null is returned.
            e.printStackTrace();
        }
        return mh;
    }

    /**
     * Returns (from, to) from the current user's view. With the current user 100 and session
     * "200", a sent message gives (100, 200) and anything else gives (200, 100).
     */
    public Pair getFromAndToUid() {
        // The assert runs only when assertions are enabled; otherwise an empty id fails in
        // parseLong.
        assert !TextUtils.isEmpty(this.sessionId);

        long self = TalkManager.INSTANCE.getUserId();
        long other = Long.parseLong(sessionId);

        switch (this.direction) {
            case SEND_TO_SERVER: {
                // 我角度来看, 我是from, 别人或群是to
                return Pair.create(self, other);
            }
            // Every direction other than SEND_TO_SERVER is treated as received.
            default: {
                return Pair.create(other, self);
            }
        }
    }

    /**
     * Gives "-1" for a fresh instance that has no key yet.
     */
    @Override
    public String getMsgkey() {
        return String.valueOf(msgKey);
    }

    /**
     * String.valueOf turns a null session id into the string "null".
     */
    @Override
    public String getSessionId() {
        return String.valueOf(sessionId);
    }

    @Override
    public MessageSource getSource() {
        return source;
    }
}
