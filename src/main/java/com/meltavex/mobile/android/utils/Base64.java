/*
 * Standard Base64 encoding with the '+' and '/' alphabet and '=' padding. encode turns each 3
 * input bytes into 4 table characters, then pads a tail of 1 or 2 bytes. encodeToString wraps that
 * result as a UTF-8 String. A reverse lookup table is also built when the class loads.
 */
package com.meltavex.mobile.android.utils;

import java.io.UnsupportedEncodingException;

public class Base64 {
    private final static byte[] ENCODE_TABLE = 
    {
    (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G', (byte)'H',
    (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P',
    (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X',
    (byte)'Y', (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f',
    (byte)'g', (byte)'h', (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n',
    (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v',
    (byte)'w', (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
    (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+', (byte)'/'
    };
    /**
     * Maps ASCII codes to 6-bit values: 'A'-'Z' to 0-25, 'a'-'z' to 26-51, '0'-'9' to 52-61, '+'
     * to 62 and '/' to 63; every other code is -1.
     */
    private final static byte[] DECODE_TABLE = new byte[128];
    static {
        for (int i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; ++i) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }
        for (int i = 'a'; i <= 'z'; ++i) {
            DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; ++i) {
            DECODE_TABLE[i] = (byte)(i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
    }
    public static byte[] encode(byte[] input){
        int rem = input.length % 3;
        byte[] out = null;
        if(rem == 0){
            // Output length is always a multiple of 4: 5 input bytes give rem 2 and (1+1)*4 = 8,
            // while empty input gives an empty array.
            out = new byte[(input.length * 4) / 3];
        }else{
            out = new byte[((input.length / 3) + 1) * 4];
        }
        int len = input.length - rem;
        int i = 0, n = 0;
        // Each group packs 24 bits into four 6-bit indices. Example: "Man" (77, 97, 110) gives
        // 77>>>2 = 19, which is 'T', then 22, 5 and 46, which are 'W', 'F' and 'u'.
        while (i < len) {
            // The & 0xff undoes sign extension, so bytes above 127 become 128-255 before shifting.
            int i0 = input[i++] & 0xff;
            int i1 = input[i++] & 0xff;
            int i2 = input[i++] & 0xff;
            out[n++] = ENCODE_TABLE[(i0 >>> 2) & 0x3f];
            out[n++] = ENCODE_TABLE[((i0 << 4) | (i1 >>> 4)) & 0x3f];
            out[n++] = ENCODE_TABLE[((i1 << 2) | (i2 >>> 6)) & 0x3f];
            out[n++] = ENCODE_TABLE[i2 & 0x3f];
        }
        switch (rem) {
            case 1: {
                int i0 = input[i++] & 0xff;
                out[n++] = ENCODE_TABLE[(i0 >>> 2) & 0x3f];
                // One leftover byte yields 2 characters, its low 2 bits shifted into the second,
                // plus "==".
                out[n++] = ENCODE_TABLE[(i0 << 4) & 0x3f];
                out[n++] = (byte)'=';
                out[n++] = (byte)'=';
                break;
            }
            case 2: {
                int i0 = input[i++] & 0xff;
                int i1 = input[i++] & 0xff;
                out[n++] = ENCODE_TABLE[(i0 >>> 2) & 0x3f];
                out[n++] = ENCODE_TABLE[((i0 << 4) | (i1 >>> 4)) & 0x3f];
                // Two leftover bytes yield 3 characters plus a single '='.
                out[n++] = ENCODE_TABLE[(i1 << 2) & 0x3f];
                out[n++] = (byte)'=';
                break;
            }
        }
        return out;
    }
    public static String encodeToString(byte[] input){
    	String result=null;
    	// Null input returns null instead of throwing.
    	if(input!=null)
    	{
    		byte[] result_array=Base64.encode(input);
    		try {
    				result=new String(result_array,"UTF-8");
    		} catch (UnsupportedEncodingException e) 
    		{	
    			e.printStackTrace();
    			result=null;
    		}
    	}
    	return result;
    }
}
