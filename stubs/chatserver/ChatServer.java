package chatserver;

import client.net.Protocol$DataPacket;
import client.net.Protocol$DataPacket$AuthAck;
import client.net.Protocol$DataPacket$AuthPacket;
import client.net.Protocol$DataPacket$DataHeader;
import client.net.Protocol$DataPacket$LoginPacket;
import client.net.Protocol$DataPacket$LoignAck;
import client.net.Protocol$Packet;
import client.net.Protocol$Packet$PacketHeader;
import client.net.chat.Chat;

import com.google.protobuf.ByteString;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer;

/**
 * Stand-in for the chat server that the talk SDK (com.meltavex.sdk.talk) reaches over a TCP
 * socket, which can't be had here: a small working replacement that runs in-process on a loopback
 * port and keeps its state in memory. It speaks the "IM" framing of client.net (the two bytes "IM",
 * a little-endian 2-byte length, a Packet) and answers: login with a LoignAck (a random string and
 * a session id); auth, checked against the hex MD5 of that random string and the ticket the API
 * server issued to the user (refused otherwise: the socket is closed without an AuthAck);
 * heartbeats; each chat Msg with an SR carrying the server's msgkey, then relayed to its recipient
 * or kept as unread until the recipient logs in; history and latest requests from what it relayed;
 * read reports passed on. Tests and later issues drive it through the public methods: a message
 * from a second user, a server-ordered reconnect, a forced logout, a push, a dropped link.
 */
public class ChatServer {

    static final int LOGIN = 0, LOGIN_ACK = 1, AUTH = 2, AUTH_ACK = 3, HEART_BEAT = 4,
            HEART_BEAT_ACK = 5, BUSINESS = 6, RECONNECT = 7;

    private final ApiServer api;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> tokens = new HashSet<String>();
    /** The authenticated link of each user. */
    private final Map<Long, Link> links = new HashMap<Long, Link>();
    /** Every open link, authenticated or not. */
    private final Set<Link> open = new HashSet<Link>();
    /** Every stored message, in msgkey order. */
    private final List<Chat.Msg> messages = new ArrayList<Chat.Msg>();
    /** Messages kept for users who were not online when they came. */
    private final Map<Long, List<Chat.Msg>> unread = new HashMap<Long, List<Chat.Msg>>();
    /** The msgkey up to which "reader:partner" has read. */
    private final Map<String, Long> readUpTo = new HashMap<String, Long>();
    /** The sid each user was ordered to reconnect with. */
    private final Map<Long, String> orderedSids = new HashMap<Long, String>();
    private final Map<Long, Integer> logins = new HashMap<Long, Integer>();
    private final Map<Long, Integer> heartbeats = new HashMap<Long, Integer>();
    private int refusedAuths = 0;
    private long nextMsgKey = 1;

    private ChatServer(ApiServer api) throws IOException {
        this.api = api;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts a chat server on a free loopback port beside the API server, whose tickets it checks
     * and whose /im/tokengen and /router/dns hand out its tokens and address.
     */
    public static ChatServer start(ApiServer api) throws IOException {
        final ChatServer chat = new ChatServer(api);
        api.chatServer = chat;
        Thread accept = new Thread("chat-server-accept") {
            @Override
            public void run() {
                chat.acceptLoop();
            }
        };
        accept.setDaemon(true);
        accept.start();
        return chat;
    }

    public String getHost() {
        return server.getInetAddress().getHostAddress();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closing anyway
        }
        List<Link> closing;
        synchronized (this) {
            closing = new ArrayList<Link>(open);
            links.clear();
        }
        for (Link link : closing) {
            link.close();
        }
    }

    /** Hands out a new token for the login packet, as the gateway's /im/tokengen does. */
    public synchronized String issueToken() {
        String token = randomHex(16);
        tokens.add(token);
        return token;
    }

    // ---- what tests and later issues ask of it ----

    public synchronized boolean isOnline(long userId) {
        return links.containsKey(userId);
    }

    /** How many logins of the user were authenticated. */
    public synchronized int getLoginCount(long userId) {
        Integer n = logins.get(userId);
        return n == null ? 0 : n;
    }

    public synchronized int getHeartbeatCount(long userId) {
        Integer n = heartbeats.get(userId);
        return n == null ? 0 : n;
    }

    public synchronized int getRefusedAuthCount() {
        return refusedAuths;
    }

    /** The sid of the user's current link, or null when offline. */
    public synchronized String getSid(long userId) {
        Link link = links.get(userId);
        return link == null ? null : link.sid;
    }

    /** The stored messages between the two users, oldest first. */
    public synchronized List<Chat.Msg> getMessages(long a, long b) {
        List<Chat.Msg> between = new ArrayList<Chat.Msg>();
        for (Chat.Msg m : messages) {
            if (m.getFrom() == a && m.getTo() == b || m.getFrom() == b && m.getTo() == a) {
                between.add(m);
            }
        }
        return between;
    }

    /** The messages kept for the user until it logs in. */
    public synchronized List<Chat.Msg> getUnread(long userId) {
        List<Chat.Msg> kept = unread.get(userId);
        return kept == null ? new ArrayList<Chat.Msg>() : new ArrayList<Chat.Msg>(kept);
    }

    /** The msgkey up to which the reader has reported reading its chat with the partner, 0 if none. */
    public synchronized long getReadUpTo(long reader, long partner) {
        Long key = readUpTo.get(reader + ":" + partner);
        return key == null ? 0 : key;
    }

    /** A text message from one user to another, as the sender's own client would send it. */
    public Chat.Msg sendMessage(long from, long to, String text) {
        return relay(Chat.Msg.newBuilder().setMsgType(Chat.MsgType.T_CHAT)
                .setContentType(Chat.ContentType.C_TEXT).setFrom(from).setTo(to)
                .setTime(System.currentTimeMillis()).setLocalid(System.nanoTime())
                .setText(ByteString.copyFromUtf8(text)).build());
    }

    /** A voice message (a file the API server serves) from one user to another, as the sender's client would send it. */
    public Chat.Msg sendVoice(long from, long to, String voiceUrl, int seconds) {
        return relay(Chat.Msg.newBuilder().setMsgType(Chat.MsgType.T_CHAT)
                .setContentType(Chat.ContentType.C_VOICE).setFrom(from).setTo(to)
                .setTime(System.currentTimeMillis()).setLocalid(System.nanoTime())
                .setText(ByteString.copyFromUtf8("[voice]")).setVoiceUrl(ByteString.copyFromUtf8(voiceUrl))
                .setVoiceDuration(seconds).build());
    }

    /**
     * Orders the user's client to reconnect (ptype 7) with a new sid, which its next login carries.
     * false when the user is offline.
     */
    public boolean orderReconnect(long userId) {
        String sid = randomHex(8);
        synchronized (this) {
            orderedSids.put(userId, sid);
        }
        return send(userId, dataPacket(RECONNECT, userId, sid, ByteString.EMPTY));
    }

    /**
     * Tells the user's client it was logged out (a "json" packet of messageType 1): the client shows
     * its kick-out dialog when checkCode differs from its password operation flag.
     */
    public boolean forceLogout(long userId, String checkCode, String message) {
        try {
            String json = new JSONObject().put("messageType", 1).put("checkCode", checkCode)
                    .put("message", message).toString();
            return send(userId, packet(userId, "json", ByteString.copyFromUtf8(json)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pushes an "xml" packet (a push message or message notice) to the user. */
    public boolean push(long userId, String xml) {
        return send(userId, packet(userId, "xml", ByteString.copyFromUtf8(xml)));
    }

    /** Closes the user's link without a word, as a lost network does. false when offline. */
    public boolean dropLink(long userId) {
        Link link;
        synchronized (this) {
            link = links.remove(userId);
        }
        if (link == null) {
            return false;
        }
        link.close();
        return true;
    }

    // ---- the socket ----

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Link link = new Link(server.accept());
                synchronized (this) {
                    open.add(link);
                }
                Thread reader = new Thread("chat-server-link") {
                    @Override
                    public void run() {
                        link.serve();
                    }
                };
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection. */
    private final class Link {
        final Socket socket;
        final OutputStream out;
        long userId;
        String sid;
        String randomStr;
        boolean authenticated;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            out = socket.getOutputStream();
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    // Frames start with "IM"; anything before it is skipped.
                    if (in.readUnsignedByte() != 'I') {
                        continue;
                    }
                    if (in.readUnsignedByte() != 'M') {
                        continue;
                    }
                    int length = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                    byte[] frame = new byte[length];
                    in.readFully(frame);
                    if (!handle(Protocol$Packet.parseFrom(frame))) {
                        break;
                    }
                }
            } catch (IOException e) {
                // the client went away
            }
            close();
            synchronized (ChatServer.this) {
                open.remove(this);
                if (links.get(userId) == this) {
                    links.remove(userId);
                }
            }
        }

        /** Answers one packet; false closes the link. */
        boolean handle(Protocol$Packet packet) throws IOException {
            Protocol$DataPacket data = Protocol$DataPacket.parseFrom(packet.getContent());
            int ptype = data.getHeader().getPtype();
            if (ptype == LOGIN) {
                Protocol$DataPacket$LoginPacket login = Protocol$DataPacket$LoginPacket.parseFrom(data.getContent());
                synchronized (ChatServer.this) {
                    if (!tokens.contains(login.getToken())) {
                        return false;
                    }
                    userId = login.getUserid();
                    String ordered = orderedSids.remove(userId);
                    sid = ordered != null && ordered.equals(login.getSid()) ? ordered : randomHex(8);
                    randomStr = randomHex(8);
                }
                write(dataPacket(LOGIN_ACK, userId, sid, Protocol$DataPacket$LoignAck.newBuilder()
                        .setRandomStr(randomStr).setSid(sid).build().toByteString()));
                return true;
            }
            if (randomStr == null) {
                return false;
            }
            if (ptype == AUTH) {
                String authStr = Protocol$DataPacket$AuthPacket.parseFrom(data.getContent()).getAuthStr();
                Link replaced;
                List<Chat.Msg> kept;
                // Asked outside this server's lock: the API server may be pushing through it.
                String ticket = api.ticketOf(userId);
                synchronized (ChatServer.this) {
                    if (ticket == null || !ApiServer.md5(randomStr + ticket).equals(authStr)) {
                        refusedAuths++;
                        return false;
                    }
                    authenticated = true;
                    replaced = links.put(userId, this);
                    logins.put(userId, getLoginCount(userId) + 1);
                    kept = unread.remove(userId);
                }
                if (replaced != null && replaced != this) {
                    replaced.close();
                }
                write(dataPacket(AUTH_ACK, userId, sid, Protocol$DataPacket$AuthAck.newBuilder()
                        .setAuthResult("success").build().toByteString()));
                if (kept != null) {
                    Chat.UnreadMsg.Builder list = Chat.UnreadMsg.newBuilder();
                    for (Chat.Msg m : kept) {
                        list.addMsg(m);
                    }
                    write(business(userId, sid, Chat.SubType.TYPE_UNREAD_MSG,
                            Chat.ChatMsg.newBuilder().setUnreadMsg(list.build()).build()));
                }
                return true;
            }
            if (!authenticated) {
                return false;
            }
            if (ptype == HEART_BEAT) {
                synchronized (ChatServer.this) {
                    heartbeats.put(userId, getHeartbeatCount(userId) + 1);
                }
                write(dataPacket(HEART_BEAT_ACK, userId, sid, ByteString.EMPTY));
            } else if (ptype == BUSINESS) {
                Chat.BusinessPacket business = Chat.BusinessPacket.parseFrom(data.getContent());
                onBusiness(business.getBheader().getSubType(), business.getMsg());
            }
            return true;
        }

        void onBusiness(Chat.SubType type, Chat.ChatMsg body) throws IOException {
            switch (type) {
                case TYPE_MSG: {
                    Chat.Msg sent = body.getMsg();
                    if (sent.getFrom() != userId) {
                        return;
                    }
                    Chat.Msg stored = relay(sent);
                    write(business(userId, sid, Chat.SubType.TYPE_SR, Chat.ChatMsg.newBuilder()
                            .setSr(Chat.SR.newBuilder().setMsgkey(stored.getMsgkey())
                                    .setLastMsgKey(stored.getLastMsgkey()).setLocalid(sent.getLocalid()).build())
                            .build()));
                    break;
                }
                case TYPE_REQ_HISTORY: {
                    Chat.ReqHistory req = body.getReqHistory();
                    Chat.HistroyResult.Builder result = Chat.HistroyResult.newBuilder();
                    for (Chat.Msg m : select(req.getToid(), req.getLmaxMsgid(), req.getCount(), true)) {
                        result.addMsg(m);
                    }
                    write(business(userId, sid, Chat.SubType.TYPE_HISTORY_RESULT,
                            Chat.ChatMsg.newBuilder().setHistoryResult(result.build()).build()));
                    break;
                }
                case TYPE_REQ_LATEST: {
                    Chat.ReqLatest req = body.getReqLatest();
                    Chat.LatestResult.Builder result = Chat.LatestResult.newBuilder();
                    for (Chat.Msg m : select(req.getToid(), req.getLmaxMsgid(), req.getCount(), false)) {
                        result.addMsg(m);
                    }
                    write(business(userId, sid, Chat.SubType.TYPE_LATEST_RESULT,
                            Chat.ChatMsg.newBuilder().setLatestResult(result.build()).build()));
                    break;
                }
                case TYPE_RR: {
                    Chat.RR rr = body.getRr();
                    if (rr.getFrom() != userId) {
                        return;
                    }
                    synchronized (ChatServer.this) {
                        if (rr.getMsgkey() > getReadUpTo(userId, rr.getTo())) {
                            readUpTo.put(userId + ":" + rr.getTo(), rr.getMsgkey());
                        }
                    }
                    ChatServer.this.send(rr.getTo(), business(rr.getTo(), null, Chat.SubType.TYPE_RR,
                            Chat.ChatMsg.newBuilder().setRr(rr).build()));
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Up to count messages of this user's chat with partner (all its chats when partner is
         * the user itself), older (history) or newer than the key, oldest first.
         */
        List<Chat.Msg> select(long partner, long key, int count, boolean older) {
            List<Chat.Msg> found = new ArrayList<Chat.Msg>();
            synchronized (ChatServer.this) {
                for (Chat.Msg m : messages) {
                    boolean mine = m.getFrom() == userId || m.getTo() == userId;
                    boolean withPartner = partner == userId || m.getFrom() == partner || m.getTo() == partner;
                    boolean inRange = older ? m.getMsgkey() < key : m.getMsgkey() > key;
                    if (mine && withPartner && inRange) {
                        found.add(m);
                    }
                }
            }
            if (found.size() > count) {
                found = older ? found.subList(found.size() - count, found.size()) : found.subList(0, count);
            }
            return new ArrayList<Chat.Msg>(found);
        }

        synchronized void write(Protocol$Packet packet) throws IOException {
            byte[] body = packet.toByteArray();
            byte[] frame = new byte[body.length + 4];
            frame[0] = 'I';
            frame[1] = 'M';
            frame[2] = (byte) (body.length & 0xff);
            frame[3] = (byte) (body.length >> 8 & 0xff);
            System.arraycopy(body, 0, frame, 4, body.length);
            out.write(frame);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
    }

    /**
     * Stores a message with the next msgkey (and the key of the chat's previous message), then
     * hands it to the recipient's link or keeps it unread. A message resent with a localid already
     * stored for its sender is not stored twice.
     */
    private Chat.Msg relay(Chat.Msg sent) {
        Chat.Msg stored = null;
        Link recipient;
        synchronized (this) {
            long last = 0;
            for (Chat.Msg m : messages) {
                if (m.getFrom() == sent.getFrom() && m.getLocalid() == sent.getLocalid()) {
                    return m;
                }
                if (m.getFrom() == sent.getFrom() && m.getTo() == sent.getTo()
                        || m.getFrom() == sent.getTo() && m.getTo() == sent.getFrom()) {
                    last = m.getMsgkey();
                }
            }
            stored = sent.toBuilder().setMsgType(Chat.MsgType.T_CHAT).setMsgkey(nextMsgKey++)
                    .setLastMsgkey(last).build();
            messages.add(stored);
            recipient = links.get(sent.getTo());
            if (recipient == null) {
                List<Chat.Msg> kept = unread.get(sent.getTo());
                if (kept == null) {
                    kept = new ArrayList<Chat.Msg>();
                    unread.put(sent.getTo(), kept);
                }
                kept.add(stored);
            }
        }
        if (recipient != null) {
            try {
                recipient.write(business(sent.getTo(), recipient.sid, Chat.SubType.TYPE_MSG,
                        Chat.ChatMsg.newBuilder().setMsg(stored).build()));
            } catch (IOException e) {
                recipient.close();
            }
        }
        return stored;
    }

    /** Writes the packet on the user's link; false when the user is offline or the write fails. */
    private boolean send(long userId, Protocol$Packet packet) {
        Link link;
        synchronized (this) {
            link = links.get(userId);
        }
        if (link == null) {
            return false;
        }
        try {
            link.write(packet);
            return true;
        } catch (IOException e) {
            link.close();
            return false;
        }
    }

    private Protocol$Packet business(long userId, String sid, Chat.SubType type, Chat.ChatMsg body) {
        Chat.BusinessPacket business = Chat.BusinessPacket.newBuilder()
                .setBheader(Chat.BusinessPacket.BusinessHeader.newBuilder().setSubType(type).build())
                .setMsg(body).build();
        return dataPacket(BUSINESS, userId, sid, business.toByteString());
    }

    private Protocol$Packet dataPacket(int ptype, long userId, String sid, ByteString content) {
        if (sid == null) {
            sid = getSid(userId);
        }
        Protocol$DataPacket data = Protocol$DataPacket.newBuilder()
                .setHeader(Protocol$DataPacket$DataHeader.newBuilder().setPtype(ptype).setBtype(60)
                        .setSid(sid == null ? "" : sid).setUid(userId).setDtype(100).build())
                .setContent(content).build();
        return packet(userId, "protobuf", data.toByteString());
    }

    private static Protocol$Packet packet(long userId, String encoding, ByteString content) {
        return Protocol$Packet.newBuilder()
                .setHeader(Protocol$Packet$PacketHeader.newBuilder().setRouteid(userId)
                        .setEncryption(false).setCompression(false)
                        .setEncoding(ByteString.copyFromUtf8(encoding)).build())
                .setContent(content).build();
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return ApiServer.hex(data);
    }
}
