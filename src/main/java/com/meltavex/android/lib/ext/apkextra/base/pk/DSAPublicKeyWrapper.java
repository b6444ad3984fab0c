package com.meltavex.android.lib.ext.apkextra.base.pk;

import com.meltavex.android.lib.ext.apkextra.base.ApkExtraUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPublicKey;

/**
 * A DSAPublicKey read from a Base64 blob of length-prefixed fields. It keeps no encoded form of
 * its own.
 */
public class DSAPublicKeyWrapper implements DSAPublicKey {
	
	/**
	 * DSA public key(y) value 
	 */
	private BigInteger publicValue;
	
	/**
	 *  DSA public key algorithm parameter
	 */
	private DSAParams params;
	
	/**
	 * DSA public key algorithm
	 */
	private String algorithm;
	
	/**
	 * DSA public key encoded format
	 */
	private String format;

	/**
	 * Constructor
	 * @param base64EncodeKey 
	 * @throws IOException 
	 */
	public DSAPublicKeyWrapper(String base64EncodeKey) throws IOException {
		parseEncoded(base64EncodeKey);
	}
	
	/**
	 * Parse encoded public key
	 * @param base64EncodeKey 
	 * @throws IOException 
	 */
	public void parseEncoded(String base64EncodeKey) throws IOException {
		// A blob that ends before a two-byte length prefix throws EOFException.
		byte[] encodeKey = ApkExtraUtils.base64Decode(base64EncodeKey);
		EncodeInputStream bais = new EncodeInputStream(encodeKey);
		// Field order is fixed: y, then g, p and q, then the algorithm and format strings. Reading
		// in any other order misassigns every value.
		publicValue = bais.readBigInteger();
		//params
		BigInteger g = bais.readBigInteger();
		BigInteger p = bais.readBigInteger();
		BigInteger q = bais.readBigInteger();
		params = new DSAParamsImpl(g, p, q);
		algorithm = bais.readString();
		format = bais.readString();
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.security.Key#getAlgorithm()
	 */
	public String getAlgorithm() {
		return algorithm;
	}

	/*
	 * (non-Javadoc)
	 * @see java.security.Key#getEncoded()
	 */
	public byte[] getEncoded() {
		//unsupport this operation
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see java.security.Key#getFormat()
	 */
	public String getFormat() {
		return format;
	}

	/*
	 * (non-Javadoc)
	 * @see java.security.interfaces.DSAKey#getParams()
	 */
	public DSAParams getParams() {
		return params;
	}

	/*
	 * (non-Javadoc)
	 * @see java.security.interfaces.DSAPublicKey#getY()
	 */
	public BigInteger getY() {
		return publicValue;
	}

}
