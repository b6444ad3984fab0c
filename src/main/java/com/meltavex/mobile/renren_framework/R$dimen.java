/*
 * Gives the dimension resource IDs, in the 0x7f09 range, for tab host and title bar sizes,
 * indicator padding and corner radius, and the header and footer padding of the pull-to-refresh
 * views.
 */
package com.meltavex.mobile.renren_framework;

public final class R$dimen {
    public static final int tabhost_height = 0x7f090056;
    public static final int tabhost_topextra_height = 0x7f090057;
    public static final int titlebar_height = 0x7f09005b;
    public static final int titlebar_imagebtn_width = 0x7f09005c;
    public static final int titlebar_chat_imagebtn_width = 0x7f09005a;
    public static final int titlebar_title_text_size = 0x7f090060;
    public static final int titlebar_rightbtn_text_size = 0x7f09005d;
    public static final int titlebar_rightbtn_text_size_small = 0x7f09005e;
    /**
     * Each int is only a key to a dimension, not a size. The size comes from Resources at runtime,
     * so changing it means editing the dimension resource, not this constant.
     */
    public static final int indicator_internal_padding = 0x7f090036;
    public static final int indicator_right_padding = 0x7f090037;
    public static final int indicator_corner_radius = 0x7f090035;
    public static final int header_footer_top_bottom_padding = 0x7f090034;
    public static final int header_footer_left_right_padding = 0x7f090033;
}
