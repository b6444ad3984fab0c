package com.meltavex.sdk.talk.xmpp;

import java.util.HashMap;

/**
 * XMPPNode 创建工厂
 * 
 */
public final class XMPPNodeFactory {	
	private static final HashMap XMPP_NODE_MAP = new XMPPNodeFactory$1();
	/**
	 * 创建 xmpp 节点
	 * @param qName
	 * @return XMPPNode
	 */
	public static XMPPNode createXMPPNode(String qName) {
		// Unknown names, and classes that fail to instantiate, fall back to a plain
		// XMPPNode(qName).
		if(XMPP_NODE_MAP.containsKey(qName)) {
			try{
				Class clazz = (Class)XMPP_NODE_MAP.get(qName);
				return (XMPPNode)clazz.newInstance();
			}catch(Exception e) {
				// fall back to a generic node
			}
		}
		return new XMPPNode(qName);
	}
}
