/*
 * Maintains a long-lived TCP connection to the chat server and moves framed packets in both
 * directions. onBeginConnection opens the socket and starts TalkListenerThread, which copies
 * incoming bytes into the shared static SocketByteBuffer. It then sends a login packet and loops,
 * pulling whole packets out of that buffer into processPacket. A login ack triggers an auth
 * packet, and an auth ack marks the connection ready and starts the keep-alive, where a repeating
 * alarm broadcast makes KeepConnectionReciver send heartbeats and check server silence. All writes
 * go through the synchronized safeWriteByte, and failures are reported through onConnectionLost.
 */
package com.meltavex.sdk.talk.messagecenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import client.net.Protocol$DataPacket;
import client.net.Protocol$DataPacket$AuthAck;
import client.net.Protocol$DataPacket$LoignAck;
import client.net.Protocol$Packet;
import client.net.ProtocolFactory;
import client.net.chat.Chat.BusinessPacket;
import client.net.chat.Chat.Msg;
import client.net.chat.Chat.SubType;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meltavex.sdk.talk.TalkManager;
import com.meltavex.sdk.talk.eventhandler.IMessage2;
import com.meltavex.sdk.talk.utils.Config;
import com.meltavex.sdk.talk.utils.ProtobufUtils;
import com.meltavex.sdk.talk.utils.SystemService;
import com.meltavex.sdk.talk.utils.T;
import com.meltavex.sdk.talk.xmpp.node.MessageNotify;
import com.meltavex.sdk.talk.xmpp.node.PushMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SocketConnection extends Connection
{
	/**
	 * Static, so shared by every instance; the constructor resets both, processPacket refreshes
	 * lastRecvTime on each received packet and safeWriteByte refreshes lastSendTime after each
	 * non-empty write.
	 */
	public static long lastRecvTime = 0;
	public static long lastSendTime = 0;

	/**
	 * 数据包读取线程
	 */
	private Thread listenerThread;
	/**
	 * 300 * 1000 = 300000 ms, five minutes without any received packet before the keep-alive
	 * reports the link lost.
	 */
	public final static long MIN_TIME_OUT = 300 * 1000;
	/**
	 * Thirty seconds after the login packet is sent, a login or auth still unfinished counts as a
	 * lost connection.
	 */
	public final static long MIN_LOGIN_AND_AUTH_TIME_OUT = 30 * 1000;

	/**
	 * These static fields are built at class initialization from TalkManager's context, so that
	 * context must be available before this class is first used; the action is the package name
	 * plus ".keepconnection".
	 */
	private final static String ACTION_NAME = 
			TalkManager.INSTANCE.getContext().getPackageName() + ".keepconnection"; 
	private final static PendingIntent PENDING_INTENT = 
			PendingIntent.getBroadcast(TalkManager.INSTANCE.getContext(), 0, 
					new Intent(ACTION_NAME), 0);
	private final static IntentFilter FILTER = new IntentFilter(ACTION_NAME);

	private KeepConnectionReciver mKeepConnectionReciver;

	private static final int BUILD_STATUS = 0;
	private static final int AUTH_STATUS = 1;
	private static final int RESP_STATUS = 2;
	private static final int COMM_STATUS = 3;
	private static final int CLOSE_STATUS = 4;

	/**
	 * Next-state table indexed by the current state: BUILD (0) to AUTH (1), AUTH (1) to RESP (2),
	 * RESP (2) and COMM (3) to COMM (3), CLOSE (4) to BUILD (0); it is consulted only after the
	 * login ack and the auth ack.
	 */
	private static final int[] STATE_LIST = {1, 2, 3, 3, 0, 4};

	/**
	 * TalkListenerThread inserts raw bytes here and the read loop in onBeginConnection takes whole
	 * packets out; endKeepConnection clears it.
	 */
	public static  SocketByteBuffer buffer = new SocketByteBuffer();
	private Socket mSocket = null;
	private OutputStream mOutputStream = null;
	/**
	 * Volatile because it is assigned on the connecting thread and read from TalkListenerThread.
	 */
	volatile InputStream mInputStream = null;

	private ConnectionArgs.SocketArgs mSocketArgs;

	public SocketConnection(ConnectionArgs args)
	{
		super(args);
		mKeepConnectionReciver = new KeepConnectionReciver(this);

		lastRecvTime = System.currentTimeMillis();
		lastSendTime = System.currentTimeMillis();
	}

	/**
	 * Each close runs in its own try block so a failure on one stream does not skip closing the
	 * others or the socket; every exception is printed and swallowed.
	 */
	private void closeAllStreamAndSocket()
	{
		T.v("close all stream and socket");

		try
		{
			if(mOutputStream != null) mOutputStream.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			if(mInputStream != null) mInputStream.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			if(mSocket != null) mSocket.shutdownInput();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			if(mSocket != null) mSocket.shutdownOutput();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			if(mSocket != null) mSocket.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		T.v("close All stream and socket has finished");
	}

	/**
	 * A failure inside onRecvMessages is printed and the packet is dropped.
	 */
	private void processPacketJson(Protocol$Packet packet)
	{
		String jsonStr = packet.getContent().toStringUtf8();
		T.v("Recv Json :%s", jsonStr);

		try
		{
			onRecvMessages(jsonStr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public synchronized void beginKeepConnection()
	{
		Context context = TalkManager.INSTANCE.getContext();

		// The first alarm fires at once, since the start time is the current elapsed realtime,
		// then repeats at the Integer interval stored under key 1 of the socket args.
		SystemService.getAlarmManager().setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 
				SystemClock.elapsedRealtime(), (Integer) mSocketArgs.getValue(Integer.valueOf(1)), PENDING_INTENT);

		T.v("end set AlermManager repeating(time:%d)", mSocketArgs.getValue(Integer.valueOf(1)));

		// Registering and the first heartbeat are best effort: any exception here is swallowed, so
		// a failed first heartbeat does not end the connection.
		try
		{
			context.registerReceiver(mKeepConnectionReciver, FILTER);

			safeWriteByte(ProtocolFactory.getInstance().getHeartBeat().toByteArray());
			T.v("send : heart beat!");
		}
		catch (Exception e)
		{
		}

		// Example: if the last packet arrived 301000 ms ago, 301000 > 300000 and the connection is
		// reported lost.
		if(System.currentTimeMillis() - lastRecvTime > MIN_TIME_OUT )
		{
			onConnectionLost(new Exception("heart beat time out"));
		}
	}

	public synchronized void endKeepConnection()
	{
		// Interrupting the listener breaks its 200 ms sleep, which ends its loop.
		if(listenerThread != null)
			listenerThread.interrupt();

		interrupt();
		// Clearing the shared buffer keeps leftover bytes from being read as the start of a later
		// packet.
		buffer.clearBuffer();

		try
		{
			SystemService.getAlarmManager().cancel(PENDING_INTENT);
			T.v("cancel AlermManager");


			Context context = TalkManager.INSTANCE.getContext();
			if (mKeepConnectionReciver != null) 
			{
				try 
				{
					// unregisterReceiver throws IllegalArgumentException when the receiver is not
					// registered, as when keep-alive never started, so that case is ignored.
					context.unregisterReceiver(mKeepConnectionReciver);
				} 
				catch (IllegalArgumentException e) {}
			}
			T.v("unregisterReceiver");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Written by the packet loop and read by the login timeout runnable on its own HandlerThread.
	 */
	int mCurrentState;
	@Override
	protected void initConnectionArgs(ConnectionArgs args)
	{
		mType = 1;
		mSocketArgs = args.mSocketArgs;
	}

	@Override
	protected void onBeginConnection()
	{
		mCurrentState = BUILD_STATUS;

		try
		{
			T.v("========new Socket(%s:%d) begin======", Config.SOCKET_URL, Config.SOCKET_DEFAULT_PORT);

			InetAddress serverAddress = InetAddress.getByName(Config.SOCKET_URL);
			T.v("========get server addr, %s ======", Config.SOCKET_URL);

			mSocket = new Socket(serverAddress, Config.SOCKET_DEFAULT_PORT);
			// The read timeout is the Integer stored under key 0 of the socket args.
			mSocket.setSoTimeout((Integer) mSocketArgs.getValue(Integer.valueOf(0)));

			T.v("========new Socket finish======");

			mOutputStream = mSocket.getOutputStream();
			mInputStream = mSocket.getInputStream();

			listenerThread = new Thread(new TalkListenerThread(this), "TalkListenerThread");
			listenerThread.start();

			safeWriteByte(ProtocolFactory.getInstance().buildLoginPacket().toByteArray());
			T.v("send: login packet");

			// The timeout check runs on its own HandlerThread so it can fire while this thread
			// sits in the read loop; the thread quits after its one check.
			final HandlerThread thread = new HandlerThread("loginHandlerThread");
			thread.start();

			new Handler(thread.getLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// 超时仍未完成登录认证，视为连接断开
					if(mCurrentState == BUILD_STATUS || mCurrentState == AUTH_STATUS)
					{
						onConnectionLost(new Exception("socket login&auth timeout"));
					}
					thread.quit();
				}
			}, MIN_LOGIN_AND_AUTH_TIME_OUT);

			mCurrentState = BUILD_STATUS;
			// The loop has no normal exit: an InterruptedException ends it quietly, any other
			// exception is reported as a lost connection, and the finally block closes everything
			// either way.
			while(true)
			{
				buffer.readMagicWord();
				int len = buffer.readDataSize();

				// Zero-length frames are skipped and a null parse result is dropped.
				if (len != 0)
				{
					Protocol$Packet p = buffer.readProtocol(len);
					if (p != null)
					{
						processPacket(p);
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			onConnectionLost(e);
		}
		finally
		{
			closeAllStreamAndSocket();
		}

		T.v("stop thread!!!!!!!!!!");
	}

	@Override
	public synchronized void onDisconnect(boolean forceClose)
	{
		T.v("===============socket onDisconnect");
		endKeepConnection();
		closeAllStreamAndSocket();
	}


	@Override
	protected void onSendMessageToNet(List messages)
	{
		// On the first write failure that message and every one not yet sent get status 3, those
		// needing retry go back into sPacketBuffer, and the loss is reported once; each successful
		// write gets status 4.
		Iterator<IMessage2> iter = messages.iterator();
		while (iter.hasNext())
		{
			IMessage2 m = iter.next();
			// A message marked for retry waits 500 ms on the calling thread before being written.
			if(m.needRetry())
			{
				try
				{
					Thread.sleep(500);
				} 
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			try
			{
				safeWriteByte(m.getContent());
				T.v("send: packet");
				m.sendWithStatus(4);
			}
			catch (IOException e)
			{
				m.sendWithStatus(3);
				if(m.needRetry())
				{
					sPacketBuffer.add(m);
				}

				while(iter.hasNext())
				{
					IMessage2 m_next = iter.next();
					m_next.sendWithStatus(3);
					if(m_next.needRetry())
					{
						sPacketBuffer.add(m_next);
					}
				}

				onConnectionLost(e);
				break;
			}
		}
	}

	public void processPacket(Protocol$Packet packet)
	{
		// Any packet, heartbeats included, refreshes the time the keep-alive timeout checks; an
		// encoding other than protobuf, xml or json is otherwise ignored.
		lastRecvTime = System.currentTimeMillis();

		String format = packet.getHeader().getEncoding().toStringUtf8();
		if ("protobuf".equals(format))
		{
			processPacketProtobuf(packet);
		}
		else if ("xml".equals(format))
		{
			processPacketXML(packet);
		}
		else if("json".equals(format))
		{
			processPacketJson(packet);
		}
	}

	public void processPacketProtobuf(Protocol$Packet packet)
	{
		Protocol$DataPacket p;
		try
		{
			p = Protocol$DataPacket.parseFrom(packet.getContent());
			switch (p.getHeader().getPtype())
			{
			case 1:
				// Acted on only in BUILD state, so a later duplicate is ignored; the sid is
				// stored, the random string goes into the auth packet, and the state moves to
				// AUTH.
				if(mCurrentState == BUILD_STATUS)
				{
					Protocol$DataPacket$LoignAck ack = Protocol$DataPacket$LoignAck.parseFrom(p.getContent());
					ProtocolFactory.getInstance().setmSid(ack.getSid());
					T.v("Recv :%s", ProtocolFactory.getInstance().getString(packet));
					safeWriteByte(ProtocolFactory.getInstance().buildAuthPacket(ack.getRandomStr()).toByteArray());
					T.v("send: auth packet");

					mCurrentState = STATE_LIST[mCurrentState];
				}
				break;

			case 3:
				if(mCurrentState == AUTH_STATUS)
				{
					Protocol$DataPacket$AuthAck ack = Protocol$DataPacket$AuthAck.parseFrom(p.getContent());
					T.v("Recv :%s", ProtocolFactory.getInstance().getString(packet));
					T.v("authentication %s!", ack.getAuthResult());

					onConnectReady();

					// STATE_LIST[1] = 2, so the state becomes RESP, which the login timeout no
					// longer treats as pending.
					mCurrentState = STATE_LIST[mCurrentState];
					beginKeepConnection();
				}

				break;


			case 6:
				BusinessPacket bpacket = BusinessPacket.parseFrom(p.getContent());

				if(bpacket.getBheader().getSubType().equals(SubType.TYPE_UNREAD_MSG))
				{
					List<Msg> list = bpacket.getMsg().getUnreadMsg().getMsgList();
					Iterator<Msg> iterator = list.iterator();
					// Example: unread keys 12, 40 and 7 give maxMsgKey 40, so history is requested
					// from key 40; with no messages it stays 0 and nothing is sent.
					long maxMsgKey = 0;
					while(iterator.hasNext())
					{
						Msg m = iterator.next();
						onRecvMessages(m );
						if(m.getMsgkey() > maxMsgKey)
						{
							maxMsgKey = m.getMsgkey();
						}
					}

					if(maxMsgKey > 0L) 
					{
						safeWriteByte(ProtocolFactory.getInstance().buildReqHistory(maxMsgKey).toByteArray());
						T.v("send: req history packet");
					}
				}

				switch(bpacket.getBheader().getSubType().getNumber())
				{
				//session id list record
				case 1:
					onRecvMessages(bpacket.getMsg().getSr());
					break;

				//session recent 
				case 9:
					onRecvMessages(bpacket.getMsg().getLatestResult());
					break;

				// history msg
				case 8:
					onRecvMessages(bpacket.getMsg().getHistoryResult());
					break;

				// send msg result
				case 5:
					onRecvMessages(bpacket.getMsg().getMsg());
					break;

				// send notify result
				case 4:
					onRecvMessages(bpacket.getMsg().getSn());
					break;
				
				default:
					break;
				}

				T.v("Recv :%s",bpacket.toString());
				break;

			case 5:
				T.v("Recv heart beat!");
				break;

			case 7:
				// The header's sid replaces the stored one before the connection is reported lost.
				ProtocolFactory.getInstance().setmSid(p.getHeader().getSid());
				onConnectionLost(new Exception("talk sid error, reconnect socket"));
				break;

			default:
				// Any other packet type is passed on as raw content together with its type number.
				onRecvMessages(p.getContent(), p.getHeader().getPtype());
				break;
			}
		} 
		catch (InvalidProtocolBufferException e)
		{
			T.w("Incorrect packet!!!");
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			onConnectionLost(e);
		}
	}

	public void processPacketXML(Protocol$Packet packet)
	{
		String jsonStr = packet.getContent().toStringUtf8();
		T.v("Recv :%s", jsonStr);

		// The same text is tried as MessageNotify and then as PushMessage, each in its own try, so
		// one failed parse does not stop the other and both may be delivered.
		try
		{
			MessageNotify mn = Utils.parseString(jsonStr, MessageNotify.class);
			onRecvMessages(mn);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			PushMessage pm = Utils.parseString(jsonStr, PushMessage.class);
			onRecvMessages(pm);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so writes from the read loop, the alarm receiver and the send path cannot
	 * interleave on the stream; null or empty input sends nothing and leaves lastSendTime
	 * unchanged.
	 */
	protected synchronized void safeWriteByte(byte[] buffer) throws IOException
	{
		if(buffer == null || buffer.length == 0)
		{
			T.d("Nothing sent to server!");
		}
		else
		{
			if(mOutputStream == null) throw new IOException("mOutputStream is null!!!");

			mOutputStream.write(ProtobufUtils.wrap(buffer));
			mOutputStream.flush();

			T.v("send: success length: " + buffer.length);
			lastSendTime = System.currentTimeMillis();
		}
	}

	public static class KeepConnectionReciver extends BroadcastReceiver
	{
		final SocketConnection connection;

		public  KeepConnectionReciver(SocketConnection conn)
		{
			connection = conn;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Heartbeats go out only while the connection's mStatus is 16; any other status stops
			// the keep-alive instead.
			if(connection.mStatus == 16)
			{
				// Silence beyond MIN_TIME_OUT is reported as lost without trying another
				// heartbeat.
				if(System.currentTimeMillis() - lastRecvTime > MIN_TIME_OUT)
				{
					connection.onConnectionLost(new Exception("heart beat time out"));
					return;
				}

				try
				{
					connection.safeWriteByte(ProtocolFactory.getInstance().getHeartBeat().toByteArray());
					T.v("send : heart beat!");
				}
				catch (Exception e)
				{
					connection.onConnectionLost(e);
				}
			}
			else
			{
				connection.endKeepConnection();
			}
		}
	}

	static class TalkListenerThread implements Runnable
	{
		final SocketConnection connection;
		public TalkListenerThread (SocketConnection conn)
		{
			connection = conn;
		}

		@Override
		public void run()
		{
			byte[] buffer = null;
			try
			{
				// Polls available() instead of blocking in read, sleeping 200 ms between polls;
				// the loop ends on an IOException or an interrupt.
				while(true)
				{
					int len = connection.mInputStream.available();
					if(len > 0)
					{
						buffer = new byte[len];

						int size = connection.mInputStream.read(buffer, 0, len);
						if(size > 0)
						{
							// read may return fewer bytes than available reported, so only the
							// first size bytes are copied into the shared buffer.
							SocketConnection.buffer.insertByte(Arrays.copyOf(buffer, size));
						}
					}

					Thread.sleep(200);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}

		}
	}

}
