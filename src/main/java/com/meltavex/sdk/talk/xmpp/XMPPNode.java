package com.meltavex.sdk.talk.xmpp;

import java.lang.reflect.Field;

/**
 * An element of an XML packet: its name and its text. A subclass that declares
 * a public XMPPNode field named like a child element gets that child in the field (e.g.
 * PushMessage.pushMsg for {@code <pushMsg>}).
 */
public class XMPPNode {
    private final String mNodeName;
    private final StringBuilder mValue = new StringBuilder();
    /** Children added so far. */
    private int mChildCount = 0;
    /** Position among the parent's children, in document order. */
    private int mLocation = 0;

    public XMPPNode(String qName) {
        mNodeName = qName;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public int getLocation() {
        return mLocation;
    }

    /** The element's text, without surrounding whitespace. */
    public String getValue() {
        return mValue.toString().trim();
    }

    public void appendValue(String text) {
        if (text != null) {
            mValue.append(text);
        }
    }

    /** Numbers the child after the existing ones and sets the field named like it, if any. */
    public void addChildNode(XMPPNode child) {
        child.mLocation = mChildCount++;
        try {
            Field field = getClass().getField(child.getNodeName());
            if (field.getType().isInstance(child)) {
                field.set(this, child);
            }
        } catch (NoSuchFieldException e) {
            // a child without a field of its own is not kept
        } catch (IllegalAccessException e) {
            // same
        }
    }
}
