package com.meltavex.sdk.talk.messagecenter;

import java.util.HashMap;

/**
 * Settings of a connection. mSocketArgs holds the socket ones by key: 0 the socket read timeout
 * and 1 the heartbeat interval, both Integer milliseconds.
 */
public class ConnectionArgs {

    public final SocketArgs mSocketArgs = new SocketArgs();

    public ConnectionArgs() {
    }

    public static class SocketArgs {
        public static final Integer SOCKET_TIMEOUT = 0;
        public static final Integer HEARTBEAT_INTERVAL = 1;

        private final HashMap<Integer, Object> mValues = new HashMap<Integer, Object>();

        public SocketArgs() {
            mValues.put(SOCKET_TIMEOUT, 30 * 1000);
            // Well inside the 300 s without traffic after which the link counts as dead.
            mValues.put(HEARTBEAT_INTERVAL, 60 * 1000);
        }

        public Object getValue(Integer key) {
            return mValues.get(key);
        }
    }
}
