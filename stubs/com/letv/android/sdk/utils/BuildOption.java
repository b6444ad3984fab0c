// Stand-in for com.letv.android.sdk.utils.BuildOption of the Letv video SDK (not served by any
// registry): build switches. No native "neo" decoder library is bundled with the stand-ins.
package com.letv.android.sdk.utils;

public class BuildOption {
    public static final boolean IS_CONTAIN_NEO_VFP_SO_LIB = false;
}
