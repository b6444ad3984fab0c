/*
 * Turns each incoming PushMessage node into app-side effects. The node's value is parsed as JSON
 * and copied into a PushMessageItem, and then three independent switches run on its type. The
 * first shows a message-center, chat or web notification. The second posts an AppointmentEvent for
 * a few types, and the third handles 7641 with a guide flag and a RedPacketEvent. Because the
 * switches are separate, one type can trigger several effects: 7567, for example, both notifies
 * and posts an AppointmentEvent with listPosition 4.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.content.Intent;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.sdk.talk.Action;
import com.meltavex.sdk.talk.messagecenter.Utils;
import com.meltavex.sdk.talk.xmpp.XMPPNode;
import com.meltavex.sdk.talk.xmpp.node.PushMessage;
import com.meltavex.teach.teacher.fragment.courses.AppointmentEvent;
import com.meltavex.teach.teacher.fragment.teacher.detail.RedPacketEvent;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.SettingManager;

import java.io.Serializable;

import de.greenrobot.event.EventBus;

public class OfflinePushMessageAction extends Action {
    public OfflinePushMessageAction() {
        // Passes PushMessage.class to Action as this action's node type; checkActionType and
        // onRecvNode cast incoming nodes to it.
        super(PushMessage.class);
    }

    public void handlePushMessage(PushMessage pushMessage) {
        JsonObject node = JsonObject.parse(Utils.getXMPPNodeValue(pushMessage.pushMsg));

        // When parsing yields null the whole message is dropped, and even the broadcast below is
        // not sent.
        if (node != null) {
            // Sent for every parsed message before the type is examined, so an unknown type, or a
            // missing one left at 0, still triggers it.
            AppInfo.getContext().sendBroadcast(new Intent("update_main_tab_red"));
            PushMessageItem item = new PushMessageItem();
            // A "type" or "appintmentid" value that is not a decimal integer string makes parseInt
            // throw NumberFormatException out of this method.
            item.fillFromJson(node);

            switch (item.type) {
                //消息中心的type
                case 7552:
                case 7554:
                case 7555:
                case 7556:
                case 7557:
                case 7558:
                case 7559:
                case 7560:
                case 7561:
                case 7562:
                case 7563:
                case 7564:
                case 7565:
                case 7566:
                case 7567:
                case 7590:
                case 7592:
                case 7595:
                case 7597:
                case 7598:
                case 7621:
                case 7622:
                case 7625:
                case 7626:
                case 7628:
                case 7630:
                case 7633:
                case 7634:
                case 7635:
                case 7639:
                case 7640:
                case 7641:
                case 7642:
                case 7643:
                    // Message-center types show a notification with the pushed text and then clear
                    // the message-center unread count; 62003 is keyed by sender id, which stays 0
                    // if the JSON lacks it.
                    MessagesNotificationManager.getInstance().showMessageCenterNotification(item.content);
                    MessageCenterFragment.clearUnreadCount();
                    break;
                case 62003:
                    MessagesNotificationManager.getInstance().showChatNotification(item.fromUserId, item.content);
                    break;
                case 63006:
                    MessagesNotificationManager.getInstance().showWebNotification(item.operationUrl, item.content);
                    break;
                default:
                    break;
            }

            // Built for each message but posted only for the types below: listPosition is 4 for
            // 7567, 7592, 7621 and 7622, and 5 for 7590.
            AppointmentEvent event = new AppointmentEvent();
            switch (item.type) {
                case 7567:
                case 7592:
                case 7621:
                case 7622:
                    event.listPosition = 4;
                    EventBus.getDefault().post(event);
                    break;
                case 7590:
                    event.listPosition = 5;
                    EventBus.getDefault().post(event);
                    break;
                default:

                    break;
            }
            switch (item.type) {
                case 7641:
                    // 7641 has already gone through the message-center branch above; here it also
                    // sets the guide flag and posts a RedPacketEvent with index 0, then continues
                    // into default, which only breaks.
                    SettingManager.getInstance().setShowGuide(true);
                    RedPacketEvent redPacketEvent = new RedPacketEvent();
                    redPacketEvent.index = 0;
                    EventBus.getDefault().post(redPacketEvent);
                default:
                    break;
            }
        }
    }

    public boolean acceptsPushMessage(PushMessage pushMessage) {
        return true;
    }

    @Override
    public boolean checkActionType(XMPPNode node) {
        // Every node is accepted; a node that is not a PushMessage throws ClassCastException at
        // this cast.
        return acceptsPushMessage((PushMessage) node);
    }

    @Override
    public void onRecvNode(XMPPNode node) {
        handlePushMessage((PushMessage) node);
    }

    /**
     * Holds the fields read from one push payload; the constructor's defaults remain for any key
     * the JSON lacks.
     */
    public class PushMessageItem implements Serializable {
        public int type;
        public String content;
        public long appointmentId;
        public long fromUserId;
        public String fromUserName;
        public String fromUserHeadUrl;
        public String operationUrl;

        public PushMessageItem() {
            type = 0;
            content = "";
            appointmentId = 0;
            fromUserId = 0;
            fromUserName = "";
            fromUserHeadUrl = "";
            operationUrl = "";
        }

        /**
         * Only keys that are present are copied, so absent keys keep type 0, empty strings and
         * zero ids. type and appintmentid are numeric strings parsed here, whereas fromUserId is
         * read with getNum.
         */
        public void fillFromJson(JsonObject node) {
            if (node.containsKey("type")) {
                this.type = Integer.parseInt(node.getString("type"));
            }
            if (node.containsKey("notify_content")) {
                this.content = node.getString("notify_content");
            }
            if (node.containsKey("appintmentid")) {
                this.appointmentId = Long.parseLong(node.getString("appintmentid"));
            }
            if (node.containsKey("fromUserId")) {
                this.fromUserId = node.getNum("fromUserId");
            }
            if (node.containsKey("fromUserName")) {
                this.fromUserName = node.getString("fromUserName");
            }
            if (node.containsKey("fromUserHeadUrl")) {
                this.fromUserHeadUrl = node.getString("fromUserHeadUrl");
            }
            if (node.containsKey("operation_url")) {
                this.operationUrl = node.getString("operation_url");
            }
        }
    }
}
