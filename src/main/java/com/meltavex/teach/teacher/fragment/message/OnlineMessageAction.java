/*
 * Reacts to a MessageNotify node only by clearing the message-center unread count, when its type
 * is 7552 or 7554 through 7567. Other types, and nodes whose type is missing or empty, change
 * nothing.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.text.TextUtils;

import com.meltavex.sdk.talk.Action;
import com.meltavex.sdk.talk.xmpp.XMPPNode;
import com.meltavex.sdk.talk.xmpp.node.MessageNotify;

public class OnlineMessageAction extends Action {
    public OnlineMessageAction() {
        super(MessageNotify.class);
    }

    public void handleMessageNotify(final MessageNotify node) {
        if (node.type == null || TextUtils.isEmpty(node.type.getValue())) {
            return;
        }

        // A non-numeric type value makes parseInt throw NumberFormatException out of this method.
        switch (Integer.parseInt(node.type.getValue())) {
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
                MessageCenterFragment.clearUnreadCount();
                break;
            default:
                break;
        }
    }

    public boolean acceptsMessageNotify(MessageNotify node) {
        return true;
    }

    @Override
    public boolean checkActionType(XMPPNode node) {
        // Every MessageNotify is accepted, so each one reaches handleMessageNotify.
        return acceptsMessageNotify((MessageNotify) node);
    }

    @Override
    public void onRecvNode(XMPPNode node) {
        handleMessageNotify((MessageNotify) node);
    }

}
