package com.meltavex.sdk.talk;

/**
 * Build constants of the talk SDK library. DEBUG is false in the released library: verbose logs
 * (T), the debug chat-host switch (OnTalkAdressChangeReceiver) and ORM logging stay off.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
