package com.meltavex.sdk.talk.messagecenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import client.net.Protocol$Packet;

import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.eventhandler.EventType;
import com.meltavex.sdk.talk.eventhandler.IMessage2;
import com.meltavex.sdk.talk.eventhandler.NodeMessage2;
import com.meltavex.sdk.talk.utils.Config;
import com.meltavex.sdk.talk.utils.SystemService;
import com.meltavex.sdk.talk.utils.T;

/**
 * Owns the one connection to the chat server: starts it (a SocketConnection, which logs in,
 * authenticates and keeps itself alive with heartbeats), stops it, and queues packets for it.
 * A lost connection is started again by an alarm that ReConnectReceiver receives, after a delay
 * that doubles with each failed try.
 */
public final class ConnectionManager {

    /** The current connection, or null; Connection.onConnectionLost clears it. */
    public static volatile Connection sConnection = null;

    private static ConnectionArgs sConnectionArgs = null;

    static final long FIRST_RECONNECT_DELAY = 5 * 1000L;
    static final long MAX_RECONNECT_DELAY = 5 * 60 * 1000L;

    static {
        Connection.setReconnectStrategy(new AlarmReconnectStrategy());
    }

    private ConnectionManager() {
    }

    /** Starts a connection with the arguments of the last start (defaults the first time). */
    public static void start() {
        start(TalkManager.INSTANCE.getContext(), null);
    }

    /**
     * Starts a connection unless one is connecting or connected, the user is logged out or there
     * is no network. null args keep the previous ones.
     */
    public static synchronized void start(Context context, ConnectionArgs args) {
        if (args != null) {
            sConnectionArgs = args;
        } else if (sConnectionArgs == null) {
            sConnectionArgs = new ConnectionArgs();
        }
        if (TalkManager.INSTANCE.isLogout()) {
            T.v("ConnectionManager start: logged out, no connection");
            return;
        }
        if (!Utils.isNetworkWell()) {
            T.v("ConnectionManager start: no network");
            return;
        }
        Connection current = sConnection;
        if (current != null && current.mStatus != Connection.DISCONNECTED && current.isAlive()) {
            // A link with nothing received for longer than the heartbeat timeout is replaced.
            if (System.currentTimeMillis() - SocketConnection.lastRecvTime
                    <= SocketConnection.MIN_TIME_OUT) {
                return;
            }
            T.v("ConnectionManager start: silent connection replaced");
            current.disconnect(false);
        }
        T.v("ConnectionManager start new connection to %s:%d", Config.SOCKET_URL,
                Config.SOCKET_DEFAULT_PORT);
        Connection connection = new SocketConnection(sConnectionArgs);
        sConnection = connection;
        connection.start();
    }

    /** Closes the connection for good (no reconnect) and cancels a pending reconnect. */
    public static synchronized void stop() {
        Connection connection = sConnection;
        sConnection = null;
        cancelReconnectAlarm();
        if (connection != null) {
            connection.disconnect(true);
        }
    }

    public static boolean isConnected() {
        Connection connection = sConnection;
        return connection != null && connection.mStatus == Connection.CONNECTED;
    }

    /** The app came to the foreground: make sure the connection is up. */
    public static void onAppFore() {
        Connection connection = sConnection;
        if (connection != null) {
            connection.onForeground();
        }
        start();
    }

    /** Queues the message; it goes out as soon as a connection is ready. */
    public static void sendMessage(IMessage2 message) {
        Connection.sendMessage(message);
    }

    /** Queues a complete packet, sent once without waiting for a reply. */
    public static void sendMessage(Protocol$Packet packet) {
        Connection.sendMessage(new NodeMessage2(packet, EventType.DIRECT));
    }

    private static String reconnectAction() {
        return TalkManager.INSTANCE.getContext().getPackageName() + ".talk.reconnect";
    }

    private static PendingIntent reconnectIntent() {
        Context context = TalkManager.INSTANCE.getContext();
        return PendingIntent.getBroadcast(context, 1,
                new Intent(reconnectAction()).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static void cancelReconnectAlarm() {
        if (TalkManager.INSTANCE.getContext() != null) {
            SystemService.getAlarmManager().cancel(reconnectIntent());
        }
    }

    /**
     * Reconnects through an alarm: 5 s after the first loss, then twice as long for each further
     * failed try, at most 5 minutes.
     */
    static final class AlarmReconnectStrategy implements IReconnectStrategy {
        private boolean mReceiverRegistered = false;

        @Override
        public synchronized void beginReconnect(int nType) {
            Context context = TalkManager.INSTANCE.getContext();
            if (!mReceiverRegistered) {
                IntentFilter filter = new IntentFilter(reconnectAction());
                // Only this app's alarm sends it.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(ReConnectReceiver.instance, filter,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(ReConnectReceiver.instance, filter);
                }
                mReceiverRegistered = true;
            }
            int tries = Math.min(Connection.sReconnectCount, 6);
            long delay = Math.min(FIRST_RECONNECT_DELAY << tries, MAX_RECONNECT_DELAY);
            Connection.sReconnectCount++;
            T.v("reconnect (type %d) in %d ms", nType, delay);
            SystemService.getAlarmManager().set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay, reconnectIntent());
        }

        @Override
        public void clearReconnectTask() {
            cancelReconnectAlarm();
        }
    }
}
