package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app API's chat-screen endpoints: /uploadVoice keeps a recorded voice message
 * (the Ogg file the recorder wrote) and answers the URL that serves it back; /getProfiles answers
 * the name, head and identity of the users a chat message came from.
 */
final class ChatScreenApi {

    private ChatScreenApi() {
    }

    static void register(final ApiServer server) {
        server.register("/uploadVoice", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                if (call.file == null || call.file.length == 0) {
                    throw new ApiServer.ApiException(ApiServer.ERR_PARAM, "没有语音");
                }
                return ApiServer.data(new JSONObject().put("voiceUrl", server.storeFile(call.file, ".spx")));
            }
        });
        server.register("/getProfiles", new ApiServer.Endpoint() {
            @Override
            public JSONObject handle(ApiServer.Call call) throws Exception {
                call.requireUser();
                JSONArray profiles = new JSONArray();
                for (String id : call.str("oppoUserIds").split(",")) {
                    ApiServer.User user = server.userById(Long.parseLong(id.trim()));
                    if (user != null) {
                        profiles.put(new JSONObject().put("userId", user.userId)
                                .put("userName", user.profile.optString("name"))
                                .put("headUrl", user.profile.optString("headUrl"))
                                .put("identity", user.profile.optInt("identity")));
                    }
                }
                return ApiServer.data(profiles);
            }
        });
    }
}
