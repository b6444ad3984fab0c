package com.meltavex.http_framework;

/**
 * Generated resource ids. The values must match the app's built resource table.
 */
public final class R$string {
    // aapt resource value: 0x7f0b0078
    public static final int app_name = 0x7f0b0078;
}
