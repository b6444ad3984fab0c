/*
 * Collects received socket bytes in a queue so that a reader thread can pull out framed packets.
 * The reader calls readMagicWord to find the two-byte marker, then readDataSize for the two-byte
 * length, then readProtocol to parse that many bytes as a protobuf Protocol$Packet. Each read sets
 * TRIGGER_LEN to the byte count it needs and waits on TRIGGER_LOCK until CURRENT_LEN reaches it.
 * insertByte supplies the bytes and wakes the reader.
 */
package com.meltavex.sdk.talk.messagecenter;

import client.net.Protocol$Packet;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meltavex.sdk.talk.utils.ProtobufUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SocketByteBuffer {
	private ConcurrentLinkedQueue<Byte> inputBuffer = new ConcurrentLinkedQueue<Byte>();

	public final int STAGE_SEEK_IM = 0;
	public final int STAGE_READ_LEN = STAGE_SEEK_IM + 1;
	public final int STAGE_READ_DATA = STAGE_SEEK_IM + 2;

	public Object TRIGGER_LOCK = new Object();
	public final int TRIGGER_IM = 2;
	/**
	 * Short.SIZE / Byte.SIZE is 16 / 8, so the length field is 2 bytes.
	 */
	public final int TRIGGER_DATA_LEN = Short.SIZE / Byte.SIZE;

	public volatile int TRIGGER_LEN = TRIGGER_IM;
	public volatile int CURRENT_LEN = 0;

	private int currentStage = 0;

	public void clearBuffer() {
		synchronized (inputBuffer) {
			inputBuffer.clear();
			CURRENT_LEN = inputBuffer.size();
		}
	}

	/**
	 * 输入数据至描数组
	 * 
	 * @param data
	 */
	public void insertByte(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		synchronized (inputBuffer) {
			for (int i = 0; i < data.length; ++i) {
				inputBuffer.add(data[i]);
			}
			CURRENT_LEN = inputBuffer.size();
		}
		// Waiters are woken only once enough bytes exist for the current read, for example 2 for
		// the marker or protocolLen for the body.
		if (CURRENT_LEN >= TRIGGER_LEN) {
			synchronized (TRIGGER_LOCK) {
				TRIGGER_LOCK.notifyAll();
			}
		}
	}

	/**
	 * 读取数据长度
	 * 
	 * @return
	 * @throws InterruptedException
	 */
	public int readDataSize() throws InterruptedException {
		TRIGGER_LEN = TRIGGER_DATA_LEN;
		synchronized (TRIGGER_LOCK) {
			while (CURRENT_LEN < TRIGGER_LEN) {
				TRIGGER_LOCK.wait();
			}
		}
		byte[] res = new byte[TRIGGER_DATA_LEN];
		synchronized (inputBuffer) {
			// 如果当前队列不是空的
			if (inputBuffer.size() > 0) {
				for (int i = 0; i < TRIGGER_DATA_LEN; ++i) {
					res[i] = inputBuffer.poll();
				}
				CURRENT_LEN -= TRIGGER_DATA_LEN;
				// Masking with 0xffff keeps the result within 0..65535, so a value that comes back
				// as -1 becomes 65535; only 0 reaches the next branch.
				int length = ProtobufUtils.readLength(res, 0) & 0xffff;
				if (length <= 0) {
					length = 0;
				}
				return length;
			}
		}
		return 0;
	}

	/**
	 * 找到消息头
	 * 
	 * @return 是否找到了消息头
	 * @throws InterruptedException
	 */
	public boolean readMagicWord() throws InterruptedException {
		TRIGGER_LEN = TRIGGER_IM;// magic word 长度是2 byte
		while (true) {
			synchronized (TRIGGER_LOCK) {
				while (CURRENT_LEN < TRIGGER_LEN) {
					TRIGGER_LOCK.wait();
				}
			}
			synchronized (inputBuffer) {
				// 如果当前队列不是空的
				if (inputBuffer.size() > 0) {
					// Each pass takes one byte off the queue. A byte that does not start the
					// marker pair is dropped, which skips junk until the marker lines up.
					byte b = inputBuffer.poll();
					--CURRENT_LEN;
					if (b == ProtobufUtils.MAGIC_NUM[0]) {
						// 如果队列第一个元素是我们要找的字
						if (inputBuffer.peek() == ProtobufUtils.MAGIC_NUM[1]) {
							inputBuffer.poll();
							--CURRENT_LEN;
							return true;
						}
					}
					continue;
				}
			}
			// This is reached only when the queue is empty after the wait, and it reports that no
			// marker was found.
			return false;
		}
	}

	/**
	 * 读取protocol数据
	 * 
	 * @throws InterruptedException
	 */
	public Protocol$Packet readProtocol(int protocolLen) throws InterruptedException {
		if (protocolLen <= 0) {
			return null;
		}
		TRIGGER_LEN = protocolLen;
		Protocol$Packet packet = null;
		try {
			synchronized (TRIGGER_LOCK) {
				while (CURRENT_LEN < TRIGGER_LEN) {
					TRIGGER_LOCK.wait();
				}
			}
			byte[] res = new byte[protocolLen];
			synchronized (inputBuffer) {
				for (int i = 0; i < protocolLen; ++i) {
					res[i] = inputBuffer.poll();
				}
				CURRENT_LEN -= protocolLen;
				// The bytes are already removed from the queue, so a parse failure drops the frame
				// and returns null.
				packet = Protocol$Packet.parseFrom(res);
			}
		} catch (InvalidProtocolBufferException ex) {
			ex.printStackTrace();
		}
		return packet;
	}

}
