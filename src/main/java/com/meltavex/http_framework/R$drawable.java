package com.meltavex.http_framework;

/**
 * Generated resource ids. The values must match the app's built resource table.
 */
public final class R$drawable {
    // aapt resource value: 0x7f020174
    public static final int ic_launcher = 0x7f020174;
}
