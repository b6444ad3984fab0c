/*
 * Builds the nested protobuf packets the chat client sends. An outer Packet carries the shared
 * packetHeader and wraps a serialized DataPacket. The DataPacket's DataHeader holds the packet
 * type, session id and user id. For chat traffic, that DataPacket wraps a serialized
 * BusinessPacket whose header names the SubType and whose body is a ChatMsg. getInstance keeps one
 * shared instance: on every call it reloads user id, from id and app id from TalkManager and
 * rebuilds packetHeader. Session values (mSid, mToken, mPusherId) come from setmSid, setToken and
 * init, and are read only when a header or login packet is built, so they must be set first.
 */
package client.net;

import client.net.chat.Chat.BusinessPacket;
import client.net.chat.Chat.BusinessPacket.BusinessHeader;
import client.net.chat.Chat.ChatMsg;
import client.net.chat.Chat.ContentType;
import client.net.chat.Chat.DR;
import client.net.chat.Chat.Msg;
import client.net.chat.Chat.MsgType;
import client.net.chat.Chat.RR;
import client.net.chat.Chat.ReqHistory;
import client.net.chat.Chat.ReqLatest;
import client.net.chat.Chat.SubType;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.db.module.Contact;
import com.meltavex.sdk.talk.db.orm.Model;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.sdk.talk.utils.T;

/**
 * protocol的工厂类
 */
public class ProtocolFactory {
    
    // 认证包
    public static final int TYPE_AUTH = 2;
    
    /**
     * Not referenced by any builder below; only TYPE_AUTH, TYPE_LOGIN, TYPE_HEART_BEAT and
     * TYPE_MESSAGE are written into a DataHeader ptype here.
     */
    public static final int TYPE_AUTH_ACK = 3;
    
    // 登录包
    public static final int TYPE_LOGIN = 0;
    
    public static final int TYPE_LOGIN_ACK = 1;
    
    /**
     * Written as UTF-8 bytes into the packet header's encoding field by
     * initializeProtocolTemplate.
     */
    public static final String TYPE_PROTOBUF = "protobuf";
    
    public static final String TYPE_JSON = "json";
    
    public static final String TYPE_XML = "xml";
    
    // 心跳包
    public static final int TYPE_HEART_BEAT = 4;
    
    // 心跳回应
    public static final int TYPE_HEART_BEAT_RESPONSE = 5;
    
    // 发消息包
    public static final int TYPE_MESSAGE = 6;
    
    // 重连包
    public static final int TYPE_RECONNECT = 7;
    
    /**
     * Builders here pass a literal 1 as chat type rather than reading this constant.
     */
    public static final int CHAT_TYPE = 1;
    
    /**
     * Created lazily by getInstance. The constructor is public, so an instance made directly has
     * no packetHeader until initializeProtocolTemplate runs.
     */
    protected static ProtocolFactory INSTANCE = null;
    
    protected boolean initialized = false;
    
    /**
     * Reloaded from TalkManager on each getInstance call. Used as routeid, DataHeader uid, login
     * userid, RR sender and ReqHistory toid.
     */
    protected long mHostUserId = 0;
    
    // 标记一次会话
    protected String mSid = "";
    
    /**
     * Sent only in the login packet as its CFromid field.
     */
    protected int mFromId = 0;
    
    // 应用ID
    protected String mAppId = "YOUR_APP_ID";
    
    protected String mVersion = "1.0.0";
    
    /**
     * Sent in the login packet alongside mToken; init and setToken change the token but never this
     * value.
     */
    protected String mMechanism = "SECRET_KEY";
    
    protected String mToken = "";
    
    protected String mInfo = "info";
    
    protected String mVTag = "v";
    
    /**
     * Default login pusher id until init replaces it.
     */
    protected int mPusherId = 0x2a;

    public ProtocolFactory() {
    }
    
    /**
     * Synchronized, so concurrent first calls create a single instance. Every call overwrites the
     * three TalkManager-backed fields and rebuilds packetHeader. Packets built after a user switch
     * therefore carry the new routeid, even for callers that kept an older reference.
     */
    public static synchronized ProtocolFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ProtocolFactory();
        }
        INSTANCE.mHostUserId = TalkManager.INSTANCE.getUserId();
        INSTANCE.mFromId = TalkManager.INSTANCE.getFromId();
        INSTANCE.mAppId = String.valueOf(TalkManager.INSTANCE.getAppId());
        
        INSTANCE.initializeProtocolTemplate();
        return INSTANCE;
    }
    
    /**
     * 构建认证包
     */
    public Protocol$Packet buildAuthPacket(String sid) {
        // Uses the sid argument, not mSid. For example, sid "abc" with secret "s" hashes "abcs".
        // The DataHeader below still carries mSid.
        String jiami = sid + TalkManager.INSTANCE.getUserSecret();
        String authStr = Md5.toMD5(jiami);
        Protocol$DataPacket$AuthPacket auth = Protocol$DataPacket$AuthPacket.newBuilder().setAuthStr(authStr).build();
        final Protocol$DataPacket dataPacket = Protocol$DataPacket.newBuilder()
                .setHeader(getDataHeader(TYPE_AUTH))
                .setContent(auth.toByteString()).build();
        // Same two-layer wrapping as buildPacket, written out inline.
        Protocol$Packet packet = Protocol$Packet.newBuilder().setHeader(packetHeader)
                .setContent(dataPacket.toByteString()).build();
        return packet;
    }
    
    public Protocol$Packet buildDR(Msg msg) {
        
        // Acknowledges a received Msg by echoing its from, to and msgkey. The result goes out as a
        // TYPE_DR business packet.
        DR dr = DR.newBuilder().setChatType(1)
                .setFrom(msg.getFrom()).setTo(msg.getTo())
                .setMsgkey(msg.getMsgkey()).build();
        ChatMsg body = ChatMsg.newBuilder().setDr(dr).build();
        Protocol$Packet outPacket = wrapMessage(SubType.TYPE_DR, body);
        return outPacket;
    }
    
    public Protocol$Packet buildHeartBeat() {
        // The heartbeat DataPacket has only a header with ptype TYPE_HEART_BEAT; no content is
        // set.
        Protocol$Packet heartBeat = getDefaultPacketTemplate()
                .setContent(getDataPacketTemplateBuilder(TYPE_HEART_BEAT)
                        .build().toByteString()).build();
        return heartBeat;
    }
    
    public Protocol$Packet buildLoginPacket() {
        // Every field comes from instance state, so token, pusher id and sid must be set
        // beforehand through init, setToken and setmSid.
        Protocol$DataPacket$LoginPacket loginPacket = Protocol$DataPacket$LoginPacket.newBuilder().setAppid(mAppId)
                .setUserid(mHostUserId).setSid(mSid).setCFromid(mFromId)
                .setVersion(mVersion).setMechanism(mMechanism).setInfo(mInfo)
                .setToken(mToken).setV(mVTag).setPusherid(mPusherId).build();
        final Protocol$DataPacket dataPacket = Protocol$DataPacket.newBuilder()
                .setHeader(getDataHeader(TYPE_LOGIN))
                .setContent(loginPacket.toByteString()).build();
        Protocol$Packet packet = Protocol$Packet.newBuilder().setHeader(packetHeader)
                .setContent(dataPacket.toByteString()).build();
        return packet;
    }
    
    /**
     * Generic wrapper for content that is already serialized: one DataPacket layer with the given
     * ptype, then the shared outer header.
     */
    public Protocol$Packet buildPacket(ByteString content, int dataType) {
        
        Protocol$DataPacket dataPacket = Protocol$DataPacket.newBuilder()
                .setHeader(getDataHeader(dataType)).setContent(content).build();
        
        Protocol$Packet out = getDefaultPacketTemplate()
                .setContent(dataPacket.toByteString()).build();
        return out;
    }
    
    /**
     * Has a side effect: the friend's Contact row has its unread count reset to zero and is saved
     * before the report is built. It returns a bare RR, which completeMessageBody turns into a
     * sendable packet.
     */
    public RR buildReadReport(long friend) {
        Contact fc = Model.load(Contact.class, "userid=?", friend);
        fc.unreadCount = 0;
        fc.save();
        // The report covers the larger known id. For example, maxMsgId 120 and pendingMaxMsgId 135
        // give msgkey 135.
        long msgkey = Math.max(fc.maxMsgId, fc.pendingMaxMsgId);
        
        return RR.newBuilder().setFrom(this.mHostUserId).setTo(friend)
                .setMsgkey(msgkey).setChatType(1)
                .setExtFlag(1).build();
    }
    
    public Protocol$Packet buildReqHistory(long reqid) {
        // reqid fills both lmaxMsgid and id. The page size is fixed at 15, and toid is the host
        // user.
        ReqHistory reqHistory = ReqHistory.newBuilder().setLmaxMsgid(reqid)
                .setCount(15).setId(reqid)
                .setToid(mHostUserId).build();
        
        ChatMsg body = ChatMsg.newBuilder().setReqHistory(reqHistory).build();
        Protocol$Packet outPacket = wrapMessage(SubType.TYPE_REQ_HISTORY, body);
        return outPacket;
    }
    
    /**
     * id is always taken from mHostUserId. The result is a bare message meant to go through
     * completeMessageBody.
     */
    public ReqHistory buildReqHistoryMessage(long myid, long itemId,
            long msgkey, int count) {
        ReqHistory ret = ReqHistory.newBuilder().setCount(count)
                .setId(this.mHostUserId).setToid(itemId).setLmaxMsgid(msgkey)
                .build();
        return ret;
    }
    
    /**
     * Same field mapping as buildReqHistoryMessage, but produces a ReqLatest, which
     * completeMessageBody wraps as TYPE_REQ_LATEST.
     */
    public ReqLatest buildReqLatestMessage(long myid, long itemId,
            long msgkey, int count) {
        ReqLatest ret = ReqLatest.newBuilder().setCount(count)
                .setId(this.mHostUserId).setToid(itemId).setLmaxMsgid(msgkey)
                .build();
        return ret;
    }
    
    /**
     * 构造最新消息拉取请求
     */
    public Protocol$Packet buildReqLatestMessagePacket(long myuid, long touid,
            long msgkey, int count) {
        
        // Unlike buildReqLatestMessage, id comes from the myuid argument here.
        ReqLatest body = ReqLatest.newBuilder().setCount(count).setId(myuid)
                .setToid(touid).setLmaxMsgid(msgkey).build();
        
        ChatMsg chatMsg = ChatMsg.newBuilder().setReqLatest(body).build();
        Protocol$Packet outPacket = wrapMessage(SubType.TYPE_REQ_LATEST, chatMsg);
        return outPacket;
    }
    
    public Protocol$Packet buildTextMessage(long to, long from, long time,
            long localId, String text) {
        // The text is stored as UTF-8 bytes. time and localId are copied as given by the caller.
        Msg textmsg = Msg.newBuilder().setMsgType(MsgType.T_CHAT)
                .setContentType(ContentType.C_TEXT).setFrom(from).setTo(to)
                .setTime(time).setLocalid(localId)
                .setText(ByteString.copyFromUtf8(text)).build();
        
        ChatMsg body = ChatMsg.newBuilder().setMsg(textmsg).build();
        Protocol$Packet outpacket = wrapMessage(SubType.TYPE_MSG, body);
        return outpacket;
    }
    
    /**
     * Picks the SubType from the body's runtime class: Msg, ReqHistory, ReqLatest, RR or DR. Any
     * other type returns null. Any exception while wrapping is passed to T.exception and also
     * yields null, so callers must check the result.
     */
    public Protocol$Packet completeMessageBody(GeneratedMessage body) {
        Protocol$Packet out = null;
        try {
            if (body instanceof Msg) {
                Msg msg = (Msg) body;
                ChatMsg chatMsg = ChatMsg.newBuilder().setMsg(msg).build();
                out = wrapMessage(SubType.TYPE_MSG, chatMsg);
            } else if (body instanceof ReqHistory) {
                ReqHistory his = (ReqHistory) body;
                ChatMsg chatMsg = ChatMsg.newBuilder().setReqHistory(his)
                        .build();
                out = wrapMessage(SubType.TYPE_REQ_HISTORY, chatMsg);
            } else if (body instanceof ReqLatest) {
                ReqLatest req = (ReqLatest) body;
                ChatMsg chatMsg = ChatMsg.newBuilder().setReqLatest(req)
                        .build();
                out = wrapMessage(SubType.TYPE_REQ_LATEST, chatMsg);
            } else if (body instanceof RR) {
                RR req = (RR) body;
                ChatMsg chatMsg = ChatMsg.newBuilder().setRr(req).build();
                out = wrapMessage(SubType.TYPE_RR, chatMsg);
            } else if (body instanceof DR) {
                DR req = (DR) body;
                ChatMsg chatMsg = ChatMsg.newBuilder().setDr(req).build();
                out = wrapMessage(SubType.TYPE_DR, chatMsg);
            }
        } catch (Exception e) {
            T.exception(e);
        }
        return out;
    }
    
    /**
     * Returns a builder, so wrapMessage can still attach the ChatMsg body.
     */
    protected BusinessPacket.Builder getBusinessPacketTemplate(SubType stype) {
        BusinessHeader bheader = BusinessHeader.newBuilder().setSubType(stype)
                .build();
        BusinessPacket.Builder template = BusinessPacket.newBuilder()
                .setBheader(bheader);
        return template;
    }
    
    /**
     * btype is read from TalkManager on each call. sid and uid reflect the fields at build time,
     * so a later setmSid affects only packets built afterwards.
     */
    protected Protocol$DataPacket$DataHeader getDataHeader(int type) {
        Protocol$DataPacket$DataHeader dataHeader = Protocol$DataPacket$DataHeader.newBuilder()
                .setBtype(TalkManager.INSTANCE.getBusinessType())
                .setSid(mSid).setUid(mHostUserId)
                .setDtype(DATA_TYPE).setPtype(type).build();
        return dataHeader;
    }
    
    /**
     * A fresh builder per call, so callers can add content without affecting other packets.
     */
    protected Protocol$DataPacket$Builder getDataPacketTemplateBuilder(int type) {
        Protocol$DataPacket$DataHeader dataHeader = getDataHeader(type);
        Protocol$DataPacket$Builder template = Protocol$DataPacket.newBuilder().setHeader(
                dataHeader);
        
        return template;
    }
    
    /**
     * Reuses the shared packetHeader, which must have been built by initializeProtocolTemplate
     * (getInstance does this) before any packet is made.
     */
    protected Protocol$Packet$Builder getDefaultPacketTemplate() {
        Protocol$Packet$Builder template = Protocol$Packet.newBuilder().setHeader(packetHeader);
        return template;
    }
    
    /**
     * Rebuilds the heartbeat on each call and keeps the latest copy in heartBeatPacket.
     */
    public Protocol$Packet getHeartBeat() {
        heartBeatPacket = buildHeartBeat();
        return heartBeatPacket;
    }
    
    /**
     * Debug dump: prints the outer packet, then tries to parse its content as a DataPacket and
     * appends that too. If parsing fails, the stack trace is printed and only the outer text is
     * returned.
     */
    public String getString(Protocol$Packet packet) {
        if (packet == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(packet.toString());
        sb.append("\n");
        if (packet.getContent() != null) {
            try {
                Protocol$DataPacket dataPacket = Protocol$DataPacket.parseFrom(packet
                        .getContent());
                if (dataPacket != null) {
                    sb.append(dataPacket.toString());
                }
                sb.append("\n");
                dataPacket.getContent();
                
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        
        return sb.toString();
    }
    
    public String getToken() {
        return mToken;
    }
    
    public String getmSid() {
        return mSid;
    }
    
    /**
     * Sets the token and pusher id that buildLoginPacket sends, so call it before logging in.
     */
    public void init(String token, int pusherId) {
        mToken = token;
        mPusherId = pusherId;
    }
    
    /**
     * Neither compression nor encryption is flagged, and routeid is the current host user. Rerun
     * this whenever mHostUserId changes; getInstance does so on every call.
     */
    protected void initializeProtocolTemplate() {
        packetHeader = Protocol$Packet$PacketHeader.newBuilder().setCompression(false)
                .setEncryption(false).setRouteid(mHostUserId)
                .setEncoding(ByteString.copyFromUtf8(TYPE_PROTOBUF)).build();
    }
    
    public void setToken(String token) {
        mToken = token;
    }
    
    public void setmSid(String mSid) {
        this.mSid = mSid;
    }
    
    /**
     * Built inside out. The SubType header plus the ChatMsg form a BusinessPacket. That is
     * serialized into a TYPE_MESSAGE DataPacket, which is serialized into the outer Packet.
     */
    protected Protocol$Packet wrapMessage(SubType subType, ChatMsg body) {
        Protocol$Packet outPacket = getDefaultPacketTemplate()
                .setContent(
                        getDataPacketTemplateBuilder(TYPE_MESSAGE)
                                .setContent(
                                        getBusinessPacketTemplate(subType)
                                                .setMsg(body).build()
                                                .toByteString()).build()
                                .toByteString()).build();
        return outPacket;
    }
    
    /**
     * Shared by every outgoing packet. It stays null until initializeProtocolTemplate runs.
     */
    Protocol$Packet$PacketHeader packetHeader = null;
    
    protected Protocol$DataPacket$Builder dataPacketTemplateBuilder = null;
    
    /**
     * Written as dtype into every DataHeader.
     */
    protected final int DATA_TYPE = 100;
    
    /**
     * Holds the packet most recently built by getHeartBeat.
     */
    public Protocol$Packet heartBeatPacket = null;

}
