/*
 * Builds the map from node name to node class that XMPPNodeFactory uses, registering PushMessage
 * and MessageNotify and throwing if two nodes report the same name.
 */
package com.meltavex.sdk.talk.xmpp;

import com.meltavex.sdk.talk.xmpp.node.MessageNotify;
import com.meltavex.sdk.talk.xmpp.node.PushMessage;

import java.util.HashMap;

final class XMPPNodeFactory$1 extends HashMap {
	XMPPNodeFactory$1() {
		this.putNodeInMap(new PushMessage());
		this.putNodeInMap(new MessageNotify());
	}
	
	private final void putNodeInMap(XMPPNode node) {
		if(this.containsKey(node.getNodeName())){
			throw new RuntimeException("XMPPNodeMap contains node" + node.getNodeName());
		}
		this.put(node.getNodeName(), node.getClass());
	}
}
