/*
 * Base class for handlers of incoming XMPPNode objects. Each handler keeps the node class it
 * accepts and decides in checkActionType whether a node is its own. handleXMPPNode casts the node
 * to that class and passes it to onRecvNode.
 */
package com.meltavex.sdk.talk;

import com.meltavex.sdk.talk.xmpp.XMPPNode;

public abstract class Action {
    protected Class mClazz;

    public Action(Class clazz) {
        mClazz = clazz;
    }

    public final Class getNodeClass() {
        return mClazz;
    }

    public abstract boolean checkActionType(XMPPNode node);

    public abstract void onRecvNode(XMPPNode node);

    public final void handleXMPPNode(XMPPNode node) {
        // The cast throws ClassCastException when the node is not an instance of mClazz, so
        // callers test getNodeClass first.
        onRecvNode((XMPPNode)mClazz.cast(node));
    }
    
    /**
     * 通知主动移除
     * 一次性Action
     */
    public boolean isDeleteActionAfterRecv() {
        return false;
    }
    
    /**
     * needTransaction 是否需要持久化处理
     */
    public boolean needTransaction(){
        return false;
    }

    public interface ICheckErrorCode {
        public boolean isErrorNode(XMPPNode node);
    }
}
