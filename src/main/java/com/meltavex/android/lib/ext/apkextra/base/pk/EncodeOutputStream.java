/*
 * An empty ByteArrayOutputStream subclass with only a no-argument constructor.
 */
package com.meltavex.android.lib.ext.apkextra.base.pk;

import java.io.ByteArrayOutputStream;

public class EncodeOutputStream extends ByteArrayOutputStream {
	
	public EncodeOutputStream() {
		super();
	}

}
