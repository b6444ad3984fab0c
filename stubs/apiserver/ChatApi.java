package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import chatserver.ChatServer;

/**
 * Stand-in for the chat gateway (ServiceProvider.accessBaseUrl) on the replacement API server:
 * /im/tokengen hands out a login token of the chat server as plain text (the app reads the whole
 * body as the token), /router/dns the chat server's loopback address with an expiry time, both as
 * strings the way TalkConfig reads them.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void register(final ApiServer server) {
        server.register("/im/tokengen", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                call.str("pusherID");
                return new JSONObject().put(ApiServer.PLAIN_TEXT, chat(server).issueToken());
            }
        });
        server.register("/router/dns", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.str("appname");
                call.num("uid");
                ChatServer chat = chat(server);
                return new JSONObject().put("expire", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                        .put("ips", new JSONArray().put(new JSONObject().put("ip", chat.getHost())
                                .put("port", String.valueOf(chat.getPort()))));
            }
        });
    }

    private static ChatServer chat(ApiServer server) throws ApiServer.ApiException {
        if (server.chatServer == null) {
            throw new ApiServer.ApiException(ApiServer.ERR_NOT_FOUND, "聊天服务器不可用");
        }
        return server.chatServer;
    }
}
