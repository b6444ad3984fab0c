/*
 * Handler for raw ByteString payloads. It is selected when the integer type given at construction
 * exactly equals the incoming type, and the payload is then passed to onRecvNode.
 */
package com.meltavex.sdk.talk;

import com.google.protobuf.ByteString;

public abstract class ByteStringAction {
    private int mType;

    public ByteStringAction(int type) {
        mType = type;
    }

    public boolean checkActionType(int type) {
        return mType == type;
    }

    public abstract void onRecvNode(ByteString p);

}
