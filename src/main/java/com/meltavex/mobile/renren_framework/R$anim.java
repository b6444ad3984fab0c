/*
 * Holds the integer IDs of four pull-to-refresh slide animations, which code passes to Android's
 * resource APIs in place of the names.
 */
package com.meltavex.mobile.renren_framework;

public final class R$anim {
    public static final int ptr_slide_in_bottom = 0x7f040010;
    public static final int ptr_slide_in_top = 0x7f040011;
    public static final int ptr_slide_out_bottom = 0x7f040012;
    public static final int ptr_slide_out_top = 0x7f040013;
}
