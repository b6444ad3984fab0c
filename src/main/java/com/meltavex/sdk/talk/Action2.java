/*
 * Base class for handlers of incoming protobuf messages. Each handler stores the message class it
 * accepts, and subclasses decide in checkActionType whether a message matches. handleMessage casts
 * the message to that class before calling onRecvNode. Subclasses override the two hooks to become
 * one-shot or transactional.
 */
package com.meltavex.sdk.talk;

import com.google.protobuf.GeneratedMessage;

public abstract class Action2 {
    /**
     * Shared default checker whose isErrorNode returns false for every message, so nothing passed
     * to it is treated as an error.
     */
    public static final ICheckErrorCode MESSAGE_CHECK_ERROR_CODE
            = new ICheckErrorCode() {
        @Override
        public boolean isErrorNode(GeneratedMessage msg) {
            return false;
        }
    };

    protected Class mClazz;

    public Action2(Class clazz) {
        mClazz = clazz;
    }

    public final Class getNodeClass() {
        return mClazz;
    }

    public abstract boolean checkActionType(GeneratedMessage msg);

    public abstract void onRecvNode(GeneratedMessage msg);

    public final void handleMessage(GeneratedMessage msg) {
        // Throws ClassCastException when msg is not an instance of mClazz; dispatchers check the
        // class before queueing.
        onRecvNode((GeneratedMessage)mClazz.cast(msg));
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
        public boolean isErrorNode(GeneratedMessage msg);
    }
}
