package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Part of the replacement API server (stand-in, see ApiServer): the message centre. Keeps each
 * user's push messages with their read state, answers the list a page at a time, marks read and
 * deletes them.
 */
public class MessageApi {

    /** Types of what the other side does, as MessageAdapter opens them: a student's booking (the lesson's detail). */
    public static final int BOOKED = 7567;
    /** An income (the wallet). */
    public static final int INCOME = 7598;
    /** A video's review (my videos). */
    public static final int VIDEO_REVIEWED = 7597;
    /** A group class's news (its detail), with the internal ids of a passed and a failed review. */
    public static final int GROUP_CLASS = 7642, CLASS_PASSED = 1013, CLASS_FAILED = 1014;

    private final ApiServer server;
    /** All users' messages, oldest first; each carries its owner and the fields the app parses. */
    private final List<JSONObject> messages = new ArrayList<JSONObject>();
    private long nextNotifyId = 1;
    /** The promotion offered to signed-out users, or null. */
    private JSONObject promo;
    /** One thread at a time, which ends when idle: calls to the chat server go out in the order they came. */
    private final Executor chatCalls = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable call) {
                    Thread thread = new Thread(call, "api-to-chat");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    MessageApi(ApiServer server) {
        this.server = server;
        server.register("/getMessageList", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return list(call.requireUser(), call);
            }
        });
        server.register("/setReadStatus", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                for (JSONObject message : find(call.requireUser(), call.str("notifyIds"))) {
                    message.put("unread", "0");
                }
                return null;
            }
        });
        server.register("/deleteMsgs", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                messages.removeAll(find(call.requireUser(), call.str("notifyIds")));
                return null;
            }
        });
        server.register("/getTHomeInfo", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                return ApiServer.data(new JSONObject().put("unreadMsgCount", unreadCount(call.requireUser())));
            }
        });
        server.register("/getQuxueActivitys", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                // The promotion's type and text stand at the answer's top level, as the app reads them.
                return promo == null ? null : new JSONObject(promo.toString());
            }
        });
    }

    /** Offers a promotion (its type and text) to signed-out users. */
    public void setPromo(String type, String text) {
        synchronized (server) {
            try {
                promo = new JSONObject().put("type", type).put("text", text);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Adds an unread message-centre message of the given type for the user, with the extra fields
     * the app reads (appointment_id, extend_info ...), and pushes its notice to the user; returns
     * its notify id.
     */
    public long addMessage(ApiServer.User to, int type, String content, JSONObject extra) {
        synchronized (server) {
            try {
                long id = nextNotifyId++;
                JSONObject message = extra == null ? new JSONObject() : new JSONObject(extra.toString());
                message.put("owner", String.valueOf(to.userId)).put("notify_id", String.valueOf(id))
                        .put("type", String.valueOf(type)).put("templateContent", content).put("unread", "1")
                        .put("time", String.valueOf(System.currentTimeMillis() / 1000));
                messages.add(message);
                pushTo(to, new JSONObject().put("type", String.valueOf(type)).put("notify_content", content));
                return id;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Pushes a payload (type, notify_content ...) to the user over the chat connection, as the
     * server does for each new message; nothing reaches a user who is not connected.
     */
    public void pushTo(ApiServer.User to, JSONObject payload) {
        final long userId = to.userId;
        final String xml = "<pushMessage><pushMsg>" + payload.toString().replace("&", "&amp;")
                .replace("<", "&lt;").replace(">", "&gt;") + "</pushMsg></pushMessage>";
        toChat(new Runnable() {
            @Override
            public void run() {
                server.chatServer.push(userId, xml);
            }
        });
    }

    /**
     * Runs a call to the chat server outside the API server's lock (the chat server asks the API
     * server for tickets while it holds its own lock), after the calls before it: each user's
     * pushes arrive in the order they were made.
     */
    void toChat(Runnable call) {
        if (server.chatServer != null) {
            chatCalls.execute(call);
        }
    }

    public int unreadCount(ApiServer.User user) {
        synchronized (server) {
            int count = 0;
            for (JSONObject message : mine(user)) {
                count += "1".equals(message.optString("unread")) ? 1 : 0;
            }
            return count;
        }
    }

    public int count(ApiServer.User user) {
        synchronized (server) {
            return mine(user).size();
        }
    }

    /**
     * dataType 1: the newest page; 3: the page older than lastMaxNotifyId. Only the asked push
     * types, newest first.
     */
    private JSONObject list(ApiServer.User user, ApiServer.Call call) throws Exception {
        Set<String> types = new HashSet<String>();
        for (String type : call.str("pushTypes").split(",")) {
            types.add(type.trim());
        }
        boolean older = call.num("dataType") == 3;
        long cursor = call.num("lastMaxNotifyId");
        long limit = call.num("limit");
        JSONArray page = new JSONArray();
        List<JSONObject> mine = mine(user);
        for (int i = mine.size() - 1; i >= 0 && page.length() < limit; i--) {
            JSONObject message = mine.get(i);
            if (types.contains(message.getString("type"))
                    && (!older || Long.parseLong(message.getString("notify_id")) < cursor)) {
                page.put(message);
            }
        }
        return ApiServer.data(new JSONObject().put("messageList", page));
    }

    private List<JSONObject> mine(ApiServer.User user) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject message : messages) {
            if (message.optString("owner").equals(String.valueOf(user.userId))) {
                mine.add(message);
            }
        }
        return mine;
    }

    private List<JSONObject> find(ApiServer.User user, String notifyIds) {
        Set<String> ids = new HashSet<String>();
        for (String id : notifyIds.split(",")) {
            ids.add(id.trim());
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject message : mine(user)) {
            if (ids.contains(message.optString("notify_id"))) {
                found.add(message);
            }
        }
        return found;
    }
}
