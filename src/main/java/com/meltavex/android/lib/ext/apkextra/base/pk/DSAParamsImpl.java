/*
 * Holds the three DSA domain values given at construction and returns them through the standard
 * DSAParams getters, storing the references as given.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;

public class DSAParamsImpl implements DSAParams {
	
	private BigInteger generator;
	
	private BigInteger prime;
	
	private BigInteger subgroupOrder;
	
	/**
	 * The argument order is generator, prime, subgroup order, matching the g, p, q order in which
	 * the key parser reads them.
	 */
	public DSAParamsImpl(BigInteger generator, BigInteger prime, BigInteger subgroupOrder) {
		this.generator = generator;
		this.prime = prime;
		this.subgroupOrder = subgroupOrder;
	}
	
	public BigInteger getG() {
		return generator;
	}

	public BigInteger getP() {
		return prime;
	}

	public BigInteger getQ() {
		return subgroupOrder;
	}

}
