/*
 * Connects the logged-in user to the talk server and wires up its message handlers. init2
 * registers the SDK app info and the handlers, then calls connectTalk for a logged-in user.
 * connectTalk makes sure ProtocolFactory holds an IM token, taken from ProtocolFactory,
 * SettingManager or a fresh server request, and every path ends in fetchTalkServers. That method
 * registers the push token once, then picks a server address from a cached or freshly requested
 * DNS list and starts the connection. disconnectTalk removes the push token and stops the
 * connection; SettingManager's add-token flag tracks whether the token is registered.
 */
package com.meltavex.teach.teacher.chat;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import client.net.ProtocolFactory;

import com.meltavex.mobile.android.utils.ActivityStack;
import com.meltavex.sdk.talk.StringAction;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.actions.action.message.RecvSingleChatMessage2;
import com.meltavex.sdk.talk.eventhandler.actions.ActionEvent2;
import com.meltavex.sdk.talk.eventhandler.actions.StringActionEvent;
import com.meltavex.sdk.talk.eventhandler.actions.XMLMessageActionEvent;
import com.meltavex.sdk.talk.models.MessageModel;
import com.meltavex.sdk.talk.utils.Config;
import com.meltavex.teach.teacher.app.AppConfig;
import com.meltavex.teach.teacher.app.TeachApplication;
import com.meltavex.teach.teacher.fragment.message.OfflinePushMessageAction;
import com.meltavex.teach.teacher.fragment.message.OnlineMessageAction;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.SettingManager;
import com.meltavex.teach.teacher.utils.UserInfo;

import java.util.List;
import java.util.Random;

public class TalkConfig {
    /**
     * Package-private so that only TalkConfigHolder creates the shared instance.
     */
    TalkConfig() {
    }

    public static TalkConfig getInstance() {
        return TalkConfigHolder.INSTANCE;
    }

    /**
     * Picks one entry at random from the ips array; for example, three entries give index 0, 1 or
     * 2 with equal chance. A null or empty array leaves the connection untouched. The port arrives
     * as a string and must parse as an int.
     */
    private void applyTalkServers(JsonArray ips) {
        if (ips != null && ips.size() > 0) {
            JsonObject ipObj = (JsonObject) ips.get((new Random()).nextInt(ips.size()));
            String ip = ipObj.getString("ip");
            int port = Integer.parseInt(ipObj.getString("port"));
            Log.d("talk_dev", "parseTalkDns : ip " + ip + " port " + port);
            // The entry's port goes in the third argument; the second is fixed at 80.
            Config.switchTalkURL(ip, 80, port);
            TalkManager.INSTANCE.startTalkConnection();
        }
    }

    /**
     * Token registration and the server lookup are independent: the lookup runs without waiting
     * for the addPushToken response.
     */
    final void fetchTalkServers(String talkToken) {
        // 增加token
        if (!SettingManager.getInstance().isAddToken()) {
            // The flag is set only on a successful response, so a failed registration is retried
            // on the next call.
            ServiceProvider.addPushToken(13, talkToken, new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        if (ServiceError.isSuccess((JsonObject) response)) {
                            SettingManager.getInstance().setAddToken(true);
                        }
                    }
                }
            });
        }

        // 获取talk servers
        if (SettingManager.getInstance().getTalkExpireTime() > System.currentTimeMillis() / 1000L) {
            // The cached list is used while its expiry, stored in seconds, is later than the
            // current time in seconds; with expire 5000, now 4999 uses the cache, while now 5000
            // falls through to a new DNS request.
            applyTalkServers(JsonObject.parse(SettingManager.getInstance().getTalkIp()).getJsonArray("ips"));
        } else {
            ServiceProvider.requestDnsRouter(new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject result = (JsonObject) response;
                        // A response lacking either key is ignored, leaving the cache and
                        // connection unchanged; the whole response is cached so the ips array can
                        // be parsed again later.
                        if (result.containsKey("expire") && result.containsKey("ips")) {
                            String expire = result.getString("expire");
                            JsonArray ips = result.getJsonArray("ips");
                            SettingManager.getInstance().setTalkExpireTime(Long.parseLong(expire));
                            SettingManager.getInstance().setTalkIp(result.toJsonString());
                            applyTalkServers(ips);
                        }
                    }
                }
            }, AppConfig.getAppId(), "PrivateTutor", UserInfo.getInstance().getUserId2(), AppConfig.getVersion());
        }
    }

    /**
     * Must run after AppConfig.init, since it reads the app id and fromId.
     */
    public void init2(Application application) {
        TalkManager.INSTANCE.initAppInfo(
                application,
                AppConfig.getAppId(), AppConfig.getFromId(), "1.0", 1,
                60);
        // action配置
        ActionEvent2.ACTIONS.add(new RecvSingleChatMessage2() {
            @Override
            public void onRecvMessage(List msgs) {
                // Each message goes to the dispatcher separately, in list order; null or empty
                // batches are ignored.
                if (msgs != null && !msgs.isEmpty()) {
                    for (MessageModel msg : (List<MessageModel>) msgs) {
                        ChatMessageDispatcher.getInstance().dispatch(msg);
                    }
                }
            }
        });

        XMLMessageActionEvent.ACTIONS.add(new OfflinePushMessageAction());

        XMLMessageActionEvent.ACTIONS.add(new OnlineMessageAction());

        StringActionEvent.ACTIONS.add(new StringAction() {
            @Override
            public void onRecvNode(String message) {
                Log.d("talk_dev", "on json node recv : " + message);
                JsonObject node = JsonObject.parse(message);
                // A JSON node with messageType 1 and a checkCode that differs from the stored
                // password-operation flag shows the kick-out dialog over the top activity, using
                // the node's message text.
                if (node.getNum("messageType") == 1) {
                    if (node.containsKey("checkCode")) {
                        if (!SettingManager.getInstance().getPasswordOperationFlag().equals(node.getString("checkCode"))) {
                            ServiceError.showKickOutDialog(ActivityStack.getInstance().getTopActivity(), node.getString("message"));
                        }
                    }
                }
            }
        });

        if (UserInfo.getInstance().isLogin()) {
            connectTalk();
        }
    }


    public void updateUserProfile(String userName, String headUrl) {
        // Only non-empty values are pushed to TalkManager, and nothing happens when logged out.
        if (UserInfo.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(userName)) {
                TalkManager.INSTANCE.setUserName(userName);
            }
            if (!TextUtils.isEmpty(headUrl)) {
                TalkManager.INSTANCE.setUserHeadUrl(headUrl);
            }
        }

    }

    public void uploadToken() {
        if (UserInfo.getInstance().isLogin() && !TextUtils.isEmpty(SettingManager.getInstance().getToken())) {
            // Re-sends the stored token; unlike fetchTalkServers, it does not update the add-token
            // flag.
            ServiceProvider.addPushToken(13, SettingManager.getInstance().getToken(), new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject && ServiceError.isSuccess((JsonObject) response)) {
                    }
                }
            });
        }
    }

    public void connectTalk() {
        if (UserInfo.getInstance().isLogin()) {
            // 设置用户信息
            TalkManager.INSTANCE.initUserInfo(TeachApplication.getInstance(), UserInfo.getInstance().getUserName2(), UserInfo.getInstance()
                    .getUserId2(), UserInfo.getInstance().getSessionId(), UserInfo.getInstance().getHeadUrl());
            // Three cases: ProtocolFactory already has a token; SettingManager has a stored one,
            // which is used to initialise ProtocolFactory; or neither has one, and the server is
            // asked for a token.
            if (TextUtils.isEmpty(ProtocolFactory.getInstance().getToken())) {
                if (TextUtils.isEmpty(SettingManager.getInstance().getToken())) {
                    ServiceProvider.requestImToken(new INetResponse() {
                        @Override
                        public void onResponse(INetRequest request, JsonValue response) {
                            if (response instanceof JsonObject) {
                                JsonObject result = (JsonObject) response;
                                // A response without a status key is taken as success; the token
                                // is read from its html field and stored so that later calls skip
                                // this request.
                                if (!result.containsKey("status")) {
                                    String token = result.getString("html");
                                    SettingManager.getInstance().setToken(token);
                                    ProtocolFactory.getInstance().init(token, 13);
                                    fetchTalkServers(ProtocolFactory.getInstance().getToken());
                                }
                            }
                        }
                    }, 13);
                } else {
                    ProtocolFactory.getInstance().init(SettingManager.getInstance().getToken(), 13);
                    fetchTalkServers(ProtocolFactory.getInstance().getToken());
                }
            } else {
                fetchTalkServers(ProtocolFactory.getInstance().getToken());
            }
        }
    }

    public void disconnectTalk() {
        // Removal is requested only when the flag says the token was registered, and the flag is
        // cleared only on success.
        if (SettingManager.getInstance().isAddToken()) {
            ServiceProvider.removePushToken(13, new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject) {
                        JsonObject result = (JsonObject) response;
                        if (ServiceError.isSuccess(result)) {
                            SettingManager.getInstance().setAddToken(false);
                        }
                    }
                }
            });
        }
        // Runs at once, without waiting for the removal response.
        TalkManager.INSTANCE.stopTalkConnection();
    }
}
