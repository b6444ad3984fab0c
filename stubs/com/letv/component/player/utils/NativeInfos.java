// Stand-in for com.letv.component.player.utils.NativeInfos of the Letv video SDK (not served by
// any registry): process-wide flags for the SDK's native decoder. The stand-in bundles no native
// decoder, so the native player is never chosen.
package com.letv.component.player.utils;

public class NativeInfos {
    public static boolean mIfNative = false;
    public static boolean mIfNative3gpOrMp4 = false;
    public static boolean mOffLinePlay = false;
    public static boolean mIsLive = false;

    public static boolean ifNativePlayer() {
        return mIfNative;
    }
}
