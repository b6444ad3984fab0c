/*
 * Handler that receives a plain String key through onRecvNode.
 */
package com.meltavex.sdk.talk;

public abstract class StringAction {
    public abstract void onRecvNode(String p);
}
