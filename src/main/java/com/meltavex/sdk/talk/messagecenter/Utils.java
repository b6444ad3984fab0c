package com.meltavex.sdk.talk.messagecenter;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;

import com.meltavex.sdk.talk.utils.SystemService;
import com.meltavex.sdk.talk.xmpp.XMPPNode;
import com.meltavex.sdk.talk.xmpp.XMPPNodeFactory;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Network state and XML node helpers of the connection.
 */
public final class Utils {

    private Utils() {
    }

    /** Whether an active network is connected. */
    public static boolean isNetworkWell() {
        ConnectivityManager cm = SystemService.getConnectivityManager();
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the active, connected network is Wi-Fi. */
    public static boolean isWifiOn() {
        ConnectivityManager cm = SystemService.getConnectivityManager();
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Parses an XML text into XMPPNodes (each element made by XMPPNodeFactory, its text as value,
     * its child elements as children) and returns the first node of the class, the root or a
     * descendant, in document order. null when there is none.
     */
    public static <T extends XMPPNode> T parseString(String xml, Class<T> clazz)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        Deque<XMPPNode> open = new ArrayDeque<XMPPNode>();
        T found = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                event = parser.next()) {
            switch (event) {
                case XmlPullParser.START_TAG: {
                    XMPPNode node = XMPPNodeFactory.createXMPPNode(parser.getName());
                    if (!open.isEmpty()) {
                        open.peek().addChildNode(node);
                    }
                    open.push(node);
                    if (found == null && clazz.isInstance(node)) {
                        found = clazz.cast(node);
                    }
                    break;
                }
                case XmlPullParser.TEXT:
                    if (!open.isEmpty()) {
                        open.peek().appendValue(parser.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    open.pop();
                    break;
                default:
                    break;
            }
        }
        return found;
    }

    /** The text of the node, or null without a node. */
    public static String getXMPPNodeValue(XMPPNode node) {
        return node == null ? null : node.getValue();
    }
}
