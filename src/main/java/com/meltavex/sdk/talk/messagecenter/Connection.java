package com.meltavex.sdk.talk.messagecenter;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.meltavex.sdk.talk.ActionDispatcher2;
import com.meltavex.sdk.talk.ByteStringActionDispatcher;
import com.meltavex.sdk.talk.StringActionDispatcher;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.XMLMessageActionDispatcher;
import com.meltavex.sdk.talk.eventhandler.IMessage2;
import com.meltavex.sdk.talk.eventhandler.actions.ConnectionEvent;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.sdk.talk.xmpp.XMPPNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * class for managing connection with server
 * 
 */
public abstract class Connection extends Thread {

    /**
	 * socket connect type for normal login
	 */
	public static final int SOCKET_TYPE = 0x1;

	/**
	 * no network
	 */
	public static final int NONETWORK = 0x0;

	/**
	 * http connect type for login
	 */
	public static final int HTTP_TYPE = 0x10;

	/**
	 * disconnected status
	 */
	public static final int DISCONNECTED = 0;

	/**
	 * connecting status
	 */
	public static final int CONNECTING = 1;

	/**
	 * connected status
	 */
	public static final int CONNECTED = 1 << 4;

	/**
	 * global long polling thread, started as soon as the class is loaded
	 */
	private static PollMessageTaskThread sPollThread = new PollMessageTaskThread() {
		{
			// The poll thread starts when this class is first loaded, before any connection
			// exists, and waits on LOCK until messages are queued.
			start();
		}
	};

	/**
	 * flag identify whether waiting for getting offline message
	 */
	public static boolean sIsRecvOfflineMsg = false;

	/**
	 * reconnect counter, reset once the connection is ready
	 */
	public static int sReconnectCount = 0;

	/**
	 * initConnectionArgs runs from this constructor before subclass field initializers, so
	 * implementations must not rely on their own initialized fields.
	 */
	public Connection(ConnectionArgs args) {
		super("connecion-" + CONNECTION_COUNT.getAndIncrement());
		mStatus = CONNECTING;
		initConnectionArgs(args);
		// Cleared on every new connection; only onConnectReady sets it back to true.
		sIsRecvOfflineMsg = false;
	}
	

	abstract protected void initConnectionArgs(ConnectionArgs args);

	/**
	 * lock to gurantee thread eventwait sync
	 */
	public static final Object LOCK = new Object();

	public volatile boolean mCannotReconnect = false;

	public volatile int mStatus = 0;

	public volatile int mType = 0;

	/**
	 * async packets sending queue
	 */
	protected static final ConcurrentLinkedQueue sPacketBuffer = new ConcurrentLinkedQueue();

	/**
	 * counter used for naming connection threads
	 */
	static final AtomicInteger CONNECTION_COUNT = new AtomicInteger(0);

	@Override
	public void run() {
		// The connection event is sent before the subclass starts connecting.
		ConnectionEvent.sendConnectionMessage(1);
		onBeginConnection();
		
	}

	abstract protected void onBeginConnection();
	
	
	// this method must be synchronized
	public synchronized void disconnect(boolean isLogout) {

		T.v("Connecion disconnect, isLogout:%b", isLogout);
		// A logout disconnect marks this connection as not reconnectable, which onConnectionLost
		// checks right after.
		this.mCannotReconnect = isLogout;
		mStatus = DISCONNECTED;
		onDisconnect(isLogout);
	}

	protected abstract void onDisconnect(boolean isLogout);

	/**
	 * called when receives messages from as e.g:the byte like <size><message1><message2>
	 * 
	 * 
	 * @param messages
	 *            from server
	 */
	protected final void onRecvMessage(LinkedList messages) {
	}

	// dispatch errors are ignored
	protected final void onRecvMessages(ByteString message, int messageType) {
		// Any Throwable from a dispatcher is dropped, so one bad message cannot stop the receiving
		// thread.
		try {
			if (null != message) {
				ByteStringActionDispatcher.dispatchAction(message, messageType);
			}
		} catch (Throwable th) {
		}
	}

	protected final void onRecvMessages(String message) {
		try {
			if (null != message) {
				StringActionDispatcher.dispatchAction(message);
			}
		} catch (Throwable th) {
		}
	}
	
	protected final void onRecvMessages(GeneratedMessage message) {
		try {
			if (null != message) {
				ActionDispatcher2.dispatchAction(message);
			}
		} catch (Throwable th) {
		}
	}

	protected final void onRecvMessages(XMPPNode node) {
		try {
			if (null != node) {
				XMLMessageActionDispatcher.dispatchAction(node);
			}
		} catch (Throwable th) {
		}
	}
	
	/**
	 * called when an exception detected from connection
	 * 
	 * @param e
	 */
	protected final synchronized void onConnectionLost(Exception e) {
		T.exception(e);
		ConnectionEvent.sendConnectionMessage(3);
		// Messages that need no retry fail here; retriable ones stay in the shared buffer for the
		// next connection.
		cleanMessageQueue();
		disconnect(TalkManager.INSTANCE.isLogout());
		if (!mCannotReconnect) {
			if (!TalkManager.INSTANCE.isLogout()) {
				T.v("onConnecionLost beginReconnect");
				// A strategy must be set through setReconnectStrategy before any connection is
				// lost or ready, as it is used without a null check.
				sReconnectStrategy.beginReconnect(mType);
			}
		}
		T.v("onConnectionLost set ConnectionManager.sConnection = null");
		// Only clears the shared reference if it still points here, so a newer connection is not
		// dropped.
		if (ConnectionManager.sConnection == this) {
			ConnectionManager.sConnection = null;
		}
	}

	/**
	 * called when login error happened
	 * 
	 * @param e
	 */
	protected final void loginErrorNotification(LoginErrorException e) {
		onConnectionLost(e);
	}

	/**
	 * add item to the packet buffer and wake the polling thread
	 * 
	 * @param msg
	 */
	public static void sendMessage(IMessage2 msg) {
		// Adding and notifying under LOCK matches the poll thread's empty check under LOCK, so a
		// wakeup is not lost between check and wait.
		synchronized (LOCK) {
			sPacketBuffer.add(msg);
			LOCK.notifyAll();
		}
	}
	
	public static void removeItem(IMessage2 message) {
		synchronized (LOCK) {
			sPacketBuffer.remove(message);
		}
	}
	
	/**
	 * clear packet buffer
	 */
	public static void cleanMessageQueue() {
		// fail and remove all messages that need no retry
		synchronized (LOCK) {
			// The lock keeps senders and the flush from interleaving with this removal pass.
			Iterator it = sPacketBuffer.iterator();
			while (it.hasNext()) {
				IMessage2 message = (IMessage2) it.next();
				if (!message.needRetry()) {
					message.sendWithStatus(3);
					it.remove();
				}
			}
		}
	}

	public void onForeground() {

	}

	public void onScreenOn() {

	}

	/**
	 * send all buffered messages to net
	 * 
	 * @param conn
	 */
	static void sendAllMessage(Connection conn) {
		assert (conn != null);
		ArrayList list = new ArrayList();
		// Snapshot and clear together under LOCK so each message is handed to the network once;
		// the send runs outside the lock so senders are not blocked.
		synchronized (LOCK) {
			list.addAll(sPacketBuffer);
			sPacketBuffer.clear();
		}
		conn.onSendMessageToNet(list);
	}

	abstract protected void onSendMessageToNet(List list);

	private static IReconnectStrategy sReconnectStrategy = null;

	public static void setReconnectStrategy(IReconnectStrategy strategy) {
		sReconnectStrategy = strategy;
	}

	protected final synchronized void onConnectReady() {
		// connection established, clear reconnect task
		mStatus = CONNECTED;
		// Ready state resets the reconnect counter and allows reconnecting again.
		sIsRecvOfflineMsg = true;
		mCannotReconnect = false;
		sReconnectCount = 0;
		synchronized (LOCK) {
			// Wakes the poll thread so queued messages go out on the new connection.
			LOCK.notifyAll();
		}
		ConnectionEvent.sendConnectionMessage(4);

		sendAllMessage(this);
		sReconnectStrategy.clearReconnectTask();

		TalkManager.sIsManualLogin = false;
		if (sPollThread != null) {
			// Interrupting a waiting poll thread makes it re-check the buffer; the exception is
			// caught there.
			sPollThread.interrupt();
		}
	}
}
