/*
 * Reads values from a byte array in which each value is a two-byte big-endian length followed by
 * that many bytes, decoded as a BigInteger or a platform-charset String.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * A stream for reading simple data(integer, string)
 * from a byte array. 
 */
public class EncodeInputStream extends ByteArrayInputStream {

	public EncodeInputStream(byte[] buf) {
		super(buf);
	}
	
	private byte[] readLengthPrefixedBytes() throws IOException {
		byte[] bytes = new byte[readUnsignedShort()];
		read(bytes);
		return bytes;
	}
	
	private int readUnsignedShort() throws EOFException {
		int ch1 = read();
        int ch2 = read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        // The high byte comes first, so bytes 0x01, 0x02 give 256 + 2 = 258; a -1 from either
        // read() means the array ran out.
        return (ch1 << 8) + (ch2 << 0);
	}
	
	public BigInteger readBigInteger() throws IOException {
		return new BigInteger(readLengthPrefixedBytes());
	}
	
	public String readString() throws IOException {
		return new String(readLengthPrefixedBytes());
	}

}
