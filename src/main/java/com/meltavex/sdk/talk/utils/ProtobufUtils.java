/*
 * Frames a payload as a two-byte MAGIC_NUM, then a two-byte little-endian length, then the
 * payload, and reads or writes such lengths.
 */
package com.meltavex.sdk.talk.utils;

public class ProtobufUtils {
	public static final byte[] MAGIC_NUM;

	static {
		MAGIC_NUM = "IM".getBytes();
	}

	protected static void copyInto(byte[] b, byte[] b1, int j)
	{
		byte abyte1[] = b1;
		int i = abyte1.length;
		int k;
		for (int l = 0; l < i; l = k) {
			b[j] = b1[l];
			j++;
			k = l + 1;
		}
	}

	public static short readLength(byte[] b, int j)
	{
		if (b.length < j + 2) {
			return 0;
		}
		// The low byte is at j and the high byte at j+1, so bytes 0x34 and 0x12 give 0x1234
		// (4660). Returns 0 when fewer than two bytes remain.
		return (short) ((short) b[j + 1] << 8 | (short) (char) (b[j] & 0xff));
	}

	public static byte[] wrap(byte[] b)
	{
		// The length is cast to short. A 5-byte payload gives 9 bytes, with 5 and 0 at offsets 2
		// and 3.
		short s = (short) b.length;
		byte[] ab = new byte[b.length + 4];
		copyInto(ab, MAGIC_NUM, 0);
		writeLength(ab, 2, s);
		copyInto(ab, b, 4);
		return ab;
	}

	public static boolean writeLength(byte[] b, int j, short s)
	{
		if (b.length < j + 2) {
			return false;
		}
		b[j + 1] = (byte) (s >> 8 & 0xff);
		b[j] = (byte) (s & 0xff);
		return true;
	}
}
