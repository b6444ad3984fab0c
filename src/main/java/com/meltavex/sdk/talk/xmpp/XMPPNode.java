package com.meltavex.sdk.talk.xmpp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An element of an XML packet: its name, its text and its child elements. A subclass that declares
 * a public XMPPNode field named like a child element gets that child in the field (e.g.
 * PushMessage.pushMsg for {@code <pushMsg>}).
 */
public class XMPPNode {
    private final String mNodeName;
    private final StringBuilder mValue = new StringBuilder();
    private final List<XMPPNode> mChildren = new ArrayList<XMPPNode>();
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

    /** Adds the child after the existing ones and sets the field named like it, if any. */
    public void addChildNode(XMPPNode child) {
        child.mLocation = mChildren.size();
        mChildren.add(child);
        try {
            Field field = getClass().getField(child.getNodeName());
            if (field.getType().isInstance(child)) {
                field.set(this, child);
            }
        } catch (NoSuchFieldException e) {
            // a child without a field of its own stays in the child list only
        } catch (IllegalAccessException e) {
            // same
        }
    }

    /** The children ordered by location. */
    @SuppressWarnings("unchecked")
    public List<XMPPNode> getChildNodes() {
        List<XMPPNode> children = new ArrayList<XMPPNode>(mChildren);
        Collections.sort(children, new XMPPNode$1());
        return children;
    }
}
