/*
 * One-shot reply handler for a request message. setMessage binds it to the IMessage2 that carried
 * the request. When a reply arrives, onRecvNode sends it to onRecvErrorNode or onProcessNode
 * depending on checkErrorNode, which by default treats nothing as an error.
 */
package com.meltavex.sdk.talk;

import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.eventhandler.IMessage2;

public abstract class ResponseActionHandler2 extends Action2 {
    private GeneratedMessage mReqNode;
    private IMessage2 mMsg = null;

    public ResponseActionHandler2(Class clazz) {
        super(clazz);
    }

    public GeneratedMessage getRequestNode() {
        return mReqNode;
    }

    public boolean checkErrorNode(GeneratedMessage resp) {
        return false;
    }

    public void onRecvErrorNode(GeneratedMessage errorNode) {
    }

    public abstract void onProcessNode(GeneratedMessage resp);

    @Override
    public final boolean isDeleteActionAfterRecv() {
        // Final and true, so every response handler is removed after its first received message.
        return true;
    }

    @Override
    public final void onRecvNode(GeneratedMessage msg) {
        // Exceptions from either hook are printed and swallowed, so a failing handler never
        // reaches the dispatching thread.
        try {
            if (checkErrorNode(msg)) {
                onRecvErrorNode(msg);
            } else {
                onProcessNode(msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public void setMessage(IMessage2 msg) {
        // A handler belongs to one message; the assert only fires when assertions are enabled, and
        // otherwise a second call silently rebinds it.
        assert (mMsg == null);

        mMsg = msg;
        mReqNode = mMsg.getNode();
    }
}
